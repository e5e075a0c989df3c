/*
 * Holds a single free-text feedback string; it has no getters, so only toString exposes it.
 */
package com.solderia.hater.models;

public class Feedback {

    private final String text;

    public Feedback(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Feedback{" +
                "text='" + text + '\'' +
                '}';
    }
}
