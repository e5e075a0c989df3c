package com.facebook;

/** Stand-in for the Facebook SDK's GraphResponse: only the error is read. */
public final class GraphResponse {
    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    /** getError: null on success. */
    public FacebookException a() {
        return error;
    }
}
