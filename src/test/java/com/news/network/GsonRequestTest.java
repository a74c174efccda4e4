/*
 * Puts a GsonRequest for Feed[] on a Volley queue whose network answers every request with the
 * same JSON object, then waits for the callback's error.
 */
package com.news.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.news.TestUtil;
import com.news.database.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;

/**
 * A body that Gson can't read as the asked class reaches the callback as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    @Test
    public void bodyOfAnotherShapeReportsAnError() {
        RequestQueue queue = new RequestQueue(new NoCache(),
                request -> new NetworkResponse("{\"error\":\"maintenance\"}".getBytes(StandardCharsets.UTF_8)));
        queue.start();
        // A one-element array, so the anonymous callback can hand the error back to the test.
        APIError[] error = new APIError[1];
        queue.add(new GsonRequest<>(Request.Method.GET, "http://localhost:8089/api/feeds", Feed[].class, null,
                new APIRequestCallback() {
                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public void onErrorResponse(APIError apiError) {
                        error[0] = apiError;
                    }
                }));
        TestUtil.waitFor(() -> error[0] != null);
        // A parse failure must not be taken for an expired token.
        assertFalse(error[0].isTokenExpired);
        queue.stop();
    }
}
