/*
 * Base for activities that show a single fragment: it sets a layout and places the subclass's
 * fragment into R.id.frame.
 */
package com.solderia.hater.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solderia.hater.R;

public abstract class FrameActivity extends ConnectivityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentLayout());

        // Only on first creation, because after recreation the fragment manager restores the
        // fragment and a second replace would discard it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame, getFragment())
                    .commit();
        }
    }

    /**
     * Subclasses may swap the layout, but it must still contain R.id.frame.
     */
    protected int getContentLayout() {
        return  R.layout.activity_frame;
    }

    public abstract Fragment getFragment();
}
