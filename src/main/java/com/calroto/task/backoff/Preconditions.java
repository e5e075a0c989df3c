/*
 * Throws an IllegalArgumentException with no message when the given condition is false.
 */
package com.calroto.task.backoff;

final class Preconditions {
    private Preconditions() {}

    static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
