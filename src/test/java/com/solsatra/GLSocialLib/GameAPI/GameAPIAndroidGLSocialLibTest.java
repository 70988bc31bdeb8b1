/*
 * Robolectric tests for the GameAPI REST path, using a real HTTP server on loopback. setUp builds
 * MainActivity and starts the first plug-in that SdkPlugins names. It then starts a server that
 * records each request's Authorization header and answers 401 for /denied, 500 for /broken and 200
 * otherwise, always with the same JSON body. Each test marks EngineCalls before acting and keeps
 * only the engine calls prefixed "GameAPIAndroidGLSocialLib.". The static getRest is polled
 * because it completes on another thread, while RestManager.getRest is checked right after it
 * returns.
 */
package com.solsatra.GLSocialLib.GameAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.SdkPlugins;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAPIAndroidGLSocialLibTest {
    private HttpServer server;
    /**
     * Set on the server's dispatcher thread and read on the test thread, so it is held in an
     * AtomicReference rather than a plain field.
     */
    private final AtomicReference<String> authorization = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started as PluginManager starts the plug-ins that SdkPlugins names.
        ((Plugin) Class.forName(SdkPlugins.classNames[0]).newInstance()).onPluginStart(activity, null);
        // Port 0 lets the system pick a free port, which url() reads back, and backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            String path = exchange.getRequestURI().getPath();
            int status = path.equals("/denied") ? 401 : path.equals("/broken") ? 500 : 200;
            byte[] body = "{\"player\":\"p1\"}".getBytes(StandardCharsets.UTF_8);
            // Must come before writing the body; passing body.length sends a fixed Content-Length
            // that matches the bytes written next.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the listener at once without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void engineRestCallRunsOffTheUiThreadAndReturnsTheBody() throws Exception {
        EngineCalls engine = EngineCalls.mark();
        GameAPIAndroidGLSocialLib.getRest(url("/games/v1/players/me"), "token-1");
        // Polls every 20 ms for up to 10 seconds until any call with the GameAPI prefix is
        // recorded; if none arrives, the asserts below fail.
        long end = System.currentTimeMillis() + 10000;
        while (!engine.has("GameAPIAndroidGLSocialLib.") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The token reaches the server prefixed with "OAuth ".
        assertEquals("OAuth token-1", authorization.get());
        // A singleton list means a successful call produces exactly one completion call carrying
        // the raw body and no error report.
        assertEquals(Collections.singletonList("GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(\"{\"player\":\"p1\"}\", false, (nil))"), gameApiCalls(engine));
    }

    @Test
    public void rejectedTokenIsInvalidatedAndReportedOnceAsError() {
        EngineCalls engine = EngineCalls.mark();
        new RestManager(activity).getRest(url("/denied"), "token-2");
        // A 401 answer puts the token into GoogleAuthUtil.invalidatedTokens before getRest
        // returns.
        assertTrue(GoogleAuthUtil.invalidatedTokens.contains("token-2"));
        List<String> calls = gameApiCalls(engine);
        assertEquals(1, calls.size());
        // The error text includes the HTTP status line, so the status code can be matched at a
        // fixed place in the message.
        assertTrue(calls.get(0).startsWith("GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(\"Rest Error:Error HTTP/1.1 401"));

        // Any other failed status is an error too, and keeps the token.
        engine = EngineCalls.mark();
        new RestManager(activity).getRest(url("/broken"), "token-3");
        assertFalse(GoogleAuthUtil.invalidatedTokens.contains("token-3"));
        calls = gameApiCalls(engine);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(\"Rest Error:Error HTTP/1.1 500"));
    }

    private static List<String> gameApiCalls(EngineCalls engine) {
        return engine.calls().stream().filter(c -> c.startsWith("GameAPIAndroidGLSocialLib.")).collect(Collectors.toList());
    }
}
