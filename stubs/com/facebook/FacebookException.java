package com.facebook;

/** Stand-in for the Facebook SDK's login/Graph error (Facebook is not reachable here). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
