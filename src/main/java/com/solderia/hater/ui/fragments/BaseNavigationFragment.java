/*
 * Base for fragments that can ask a NavigationListener, taken from the parent fragment or else the
 * host context, to change the navigation bar's visibility or select a tab.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solderia.hater.ui.interfaces.NavigationListener;

public abstract class BaseNavigationFragment extends Fragment {
    private NavigationListener navigationListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface is tolerated: the cast failure is swallowed and the
        // listener stays null.
        try {
            if (getParentFragment() != null) {
                navigationListener = (NavigationListener) getParentFragment();
            } else {
                navigationListener = (NavigationListener) context;
            }
        } catch (ClassCastException e) {
            // The navigation listener is optional
        }
    }

    /**
     * Both helpers do nothing while no listener is set, so subclasses can call them whatever their
     * host is.
     */
    void setNavigationBarVisibility(int visibility) {
        if (navigationListener != null)
            navigationListener.onNavigationBarVisibilityChanged(visibility);
    }


    void selectNavigationTab(int tabId) {
        if (navigationListener != null)
            navigationListener.onNavigationTabSelected(tabId);
    }
}
