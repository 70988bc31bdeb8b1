/*
 * Tests which HTTP statuses the two status checks accept, and how a guarded, retrying GET network
 * treats unanswered and answered requests. The network helper wires a Platform whose transport
 * counts each call and answers with the next queued status. failure runs one request and returns
 * the RootAPIException it must throw.
 */
package com.helpshift.common.domain.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.helpshift.account.domainmodel.AccountRepository;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.status.AcceptAllStatus;
import com.helpshift.common.domain.status.SuccessStatusCheck;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.platform.network.RequestData;
import com.helpshift.common.platform.network.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
public class StatusCheckNetworkTest {

    /**
     * Every transport call takes one status from the queue, so it must hold one per expected call;
     * status 0 marks a request that got no response.
     */
    private static Network network(final Deque<Integer> statuses, final int[] calls) {
        Domain domain = new Domain(new AccountRepository());
        Platform platform = new Platform((method, path, body) -> {
            calls[0]++;
            return new Response(statuses.poll(), "answer");
        }, domain);
        // The guard wraps the retry, which wraps the GET on "/conversations/".
        return new GuardedNetwork(new RetryNetwork(new GETNetwork("/conversations/", domain, platform), platform));
    }

    private static RootAPIException failure(Network network) {
        try {
            network.makeRequest(new RequestData(Collections.<String, String>emptyMap()));
        } catch (RootAPIException e) {
            return e;
        }
        // fail always throws, so the null return is never reached.
        fail("request was accepted");
        return null;
    }

    @Test
    public void statusChecksAcceptSuccessAndAllowListButNeverTheExcludedCode() {
        SuccessStatusCheck success = new SuccessStatusCheck();
        // 204 and 304 pass the success check, while 302 and 500 do not.
        assertTrue(success.isAccepted(204));
        assertTrue(success.isAccepted(304));
        assertFalse(success.isAccepted(302));
        assertFalse(success.isAccepted(500));
        AcceptAllStatus all = new AcceptAllStatus();
        assertTrue(all.isAccepted(500));
        assertFalse(all.isAccepted(NetworkConstants.EXCLUDED_STATUS_CODE));
    }

    @Test
    public void noResponseIsRetriedButAnAnsweredFailureIsNot() {
        int[] calls = {0};
        // Two empty answers are retried and the third returns 200, so three transport calls.
        Network network = network(new ArrayDeque<>(Arrays.asList(0, 0, 200)), calls);
        assertEquals("answer", network.makeRequest(new RequestData(Collections.<String, String>emptyMap())).body);
        assertEquals(3, calls[0]);

        calls[0] = 0;
        // 409 is an answer, so it is not retried: one call, and the queued 200 stays unread.
        RootAPIException archived = failure(network(new ArrayDeque<>(Arrays.asList(409, 200)), calls));
        assertEquals(NetworkException.CONVERSATION_ARCHIVED, archived.exceptionType);
        assertEquals(1, calls[0]);

        calls[0] = 0;
        // The first case needs at least three attempts and this one, which leaves 200 unread, at
        // most three, so together they fix ATTEMPTS at 3.
        RootAPIException offline = failure(network(new ArrayDeque<>(Arrays.asList(0, 0, 0, 200)), calls));
        assertEquals(NetworkException.NO_CONNECTION, offline.exceptionType);
        assertEquals(RetryNetwork.ATTEMPTS, calls[0]);
    }
}
