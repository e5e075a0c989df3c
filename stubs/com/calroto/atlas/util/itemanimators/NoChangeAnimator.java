package com.calroto.atlas.util.itemanimators;

import android.support.v7.widget.DefaultItemAnimator;

/** Stand-in for the messaging UI kit (not served): animates inserts and removals, not changes. */
public class NoChangeAnimator extends DefaultItemAnimator {
    public NoChangeAnimator() {
        setSupportsChangeAnimations(false);
    }
}
