/*
 * Forwards each click, with its view, to the held profile fragment's onShowSettingsClick;
 * setFragment returns null for a null fragment, so its result can clear a handler.
 */
package com.solderia.hater.binding;

import com.solderia.hater.ui.fragments.ProfileFragment;

public class ProfileSettingsClickListener implements android.view.View.OnClickListener{
    private ProfileFragment fragment;

    public ProfileSettingsClickListener setFragment(ProfileFragment value) {
        this.fragment = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
        this.fragment.onShowSettingsClick(view);
    }
}
