/*
 * Callback through which a network request returns its decoded result or an APIError.
 */
package com.news.network;

/**
 * Result of one API request: the decoded response or an error.
 */
public interface APIRequestCallback {
    void onResponse(Object response);

    void onErrorResponse(APIError error);
}
