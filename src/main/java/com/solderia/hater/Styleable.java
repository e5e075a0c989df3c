package com.solderia.hater;

/**
 * Attribute sets that the app's own views read, indexed in the order of their declare-styleable.
 */
public final class Styleable {
    public static final int[] EmptyView = R.styleable.EmptyView;

    private Styleable() {
    }
}
