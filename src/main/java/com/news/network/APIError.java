package com.news.network;

/**
 * Error reported to an APIRequestCallback.
 */
public class APIError {
    /**
     * True when the server answered 403, i.e. the stored token is no longer valid.
     */
    public boolean isTokenExpired;
}
