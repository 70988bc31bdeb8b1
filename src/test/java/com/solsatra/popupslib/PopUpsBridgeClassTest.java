/*
 * Robolectric tests for the pop-up bridge, which shows a WebView page over the game's root layout
 * and reports view states, errors, scripts and links to the engine. Each test builds MainActivity,
 * which binds the PopUpsManager singleton to the activity and its root layout. The pages are not
 * really loaded: the tests call the WebView client's start, finish and error callbacks themselves.
 * View states seen here are 2 when shown, 1 when hidden and -1 after destroy.
 */
package com.solsatra.popupslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.SdkPlugins;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PopUpsBridgeClassTest {
    private static final String PAGE = "http://127.0.0.1/popup.html";
    private MainActivity activity;
    private ViewGroup root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The root is the first child of the content view, the layout MainActivity set up.
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private WebView webView() {
        // Read through the singleton each time, since the view component can change between calls.
        return PopUpsManager.GetInstance().getViewComponent().webView;
    }

    /** Shows the page before any SetPopUpsViewSize, and lets it load as the WebView would. */
    private WebViewClient showLoadedPage() {
        assertTrue(PopUpsBridgeClass.InitPopUps());
        assertEquals(0, PopUpsBridgeClass.ShowPopUpsView(PAGE));
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        client.onPageStarted(webView(), PAGE, null);
        client.onPageFinished(webView(), PAGE);
        return client;
    }

    @Test
    public void launchAndPluginStartTheBridgeOnTheRootLayout() throws Exception {
        // Launching MainActivity is enough to bind the manager to the activity and its root
        // layout.
        assertSame(activity, PopUpsManager.GetInstance().getActivity());
        assertSame(root, PopUpsManager.GetInstance().getLayout());
        RelativeLayout other = new RelativeLayout(activity);
        ((Plugin) Class.forName(SdkPlugins.classNames[1]).newInstance()).onPluginStart(activity, other);
        assertSame(other, PopUpsManager.GetInstance().getLayout());
    }

    @Test
    public void showResizeHideAndDestroyReportViewStates() {
        EngineCalls engine = EngineCalls.mark();
        WebViewClient client = showLoadedPage();
        WebView shown = webView();
        assertEquals(PAGE, shadowOf(shown).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(2, PopUpsBridgeClass.PopUpsViewState());
        // A second page finish must not report state 2 again; exactly one such call is expected.
        client.onPageFinished(shown, PAGE);
        assertEquals(1, engine.calls().stream().filter(c -> c.equals("PopUpsBridgeClass.nativeOnViewState(2)")).count());
        ShadowLooper.idleMainLooper();
        View container = (View) shown.getParent();
        // A view added after the pop-up still ends up under it once the looper runs, so the pop-up
        // container stays on top.
        root.addView(new View(activity));
        ShadowLooper.idleMainLooper();
        assertSame(container, root.getChildAt(root.getChildCount() - 1));

        // Position becomes the container's left and top padding; width and height go to the
        // WebView's layout params.
        PopUpsBridgeClass.SetPopUpsViewSize(40, 60, 300, 200);
        // The parent is read again rather than reusing container.
        View moved = (View) shown.getParent();
        assertEquals(40, moved.getPaddingLeft());
        assertEquals(60, moved.getPaddingTop());
        assertEquals(300, shown.getLayoutParams().width);
        assertEquals(200, shown.getLayoutParams().height);

        PopUpsBridgeClass.HidePopUpsView();
        assertTrue(engine.has("PopUpsBridgeClass.nativeOnViewState(1)"));
        assertEquals(1, PopUpsBridgeClass.PopUpsViewState());
        assertEquals(View.GONE, webView().getVisibility());

        // Captured before destroy, so its removal from the root can be checked afterwards.
        View hidden = (View) webView().getParent();
        // A load with the progress flag set shows the dialog that destroy is expected to dismiss.
        PopUpsManager.GetInstance().loadUrl("Loading", true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        PopUpsBridgeClass.DestroyPopUps();
        assertFalse(progress.isShowing());
        assertEquals(-1, PopUpsBridgeClass.PopUpsViewState());
        assertEquals(-1, root.indexOfChild(hidden));
        // Calls made after destroy must return normally; the test fails if they throw.
        PopUpsBridgeClass.SetBackgroundColor(255, 0, 0, 0);
        PopUpsBridgeClass.OnControllerEvent(3, 0.5);
    }

    @Test
    public void loadErrorReportsErrorAndNoVisibleState() {
        assertTrue(PopUpsBridgeClass.InitPopUps());
        PopUpsBridgeClass.ShowPopUpsView(PAGE);
        WebView view = webView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Marked after the page is shown, so only calls from this load count.
        EngineCalls engine = EngineCalls.mark();
        client.onPageStarted(view, PAGE, null);
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", PAGE);
        client.onPageFinished(view, PAGE);
        // A failed load reports -1 as an error and, even with the page finish that follows, the
        // view stays gone with no visible state.
        assertTrue(engine.has("PopUpsBridgeClass.nativeOnErrorMessage(-1)"));
        assertFalse(engine.has("PopUpsBridgeClass.nativeOnViewState(2)"));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void scriptsResultsNavigationAndExternalLinks() {
        WebViewClient client = showLoadedPage();
        WebView view = webView();
        ShadowWebView shadow = shadowOf(view);
        EngineCalls engine = EngineCalls.mark();

        // The id 7 is passed back to the engine with the script's result, "2" here.
        PopUpsBridgeClass.EvaluateJavascript("1+1", 7L);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:1+1", shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        assertTrue(engine.has("PopUpsBridgeClass.nativeOnJavaScriptEvaluation(\"2\", 7)"));

        // The value keeps its decimal point whatever the device's locale.
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma, so this checks that the value is still written as
        // 0.500000.
        Locale.setDefault(Locale.GERMANY);
        try {
            PopUpsBridgeClass.OnControllerEvent(3, 0.5);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("javascript:onControllerEvent(3, 0.500000)", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebChromeClient().onConsoleMessage(new ConsoleMessage("hello", "page.js", 12, ConsoleMessage.MessageLevel.LOG)));
        // A log-level console message is forwarded as level 1, with its line number appended to
        // the text.
        assertTrue(engine.has("PopUpsBridgeClass.nativeLog(1, \"hello -- From line 12\""));

        // A link that is not http is taken over: it goes to the engine as asset tracking, and the
        // pop-up hides with state 1.
        assertTrue(client.shouldOverrideUrlLoading(view, "reward:gems"));
        assertTrue(engine.has("PopUpsBridgeClass.nativeOnAssetTracking(\"reward:gems\")"));
        assertTrue(engine.has("PopUpsBridgeClass.nativeOnViewState(1)"));
        assertFalse(PopUpsManager.IsPopupShow());

        // External links open through an ACTION_VIEW intent started from the activity.
        PopUpsBridgeClass.OpenBrowser("http://127.0.0.1/store");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/store", started.getDataString());
    }

    @Test
    public void backKeyGoesToThePageAndScreenSizeToTheEngine() {
        showLoadedPage();
        EngineCalls engine = EngineCalls.mark();
        assertTrue(PopUpsManager.IsPopupShow());
        // While the pop-up is showing, the back key returns false and is passed to the page as its
        // exit redirect.
        assertFalse(PopUpsManager.handleBackKey());
        assertEquals("javascript:redir('exit:');", shadowOf(webView()).getLastLoadedUrl());
        PopUpsBridgeClass.onScreenSizeChanged();
        assertTrue(engine.has("PopUpsBridgeClass.nativeOnScreenSizeChanged()"));
    }
}
