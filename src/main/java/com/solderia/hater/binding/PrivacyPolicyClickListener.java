/*
 * Forwards a view click to the privacy-policy handler of the SettingsActivity given through
 * setActivity.
 */
package com.solderia.hater.binding;

import com.solderia.hater.ui.activities.SettingsActivity;

public class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
    private SettingsActivity activity;

    /**
     * Returns this listener for a non-null activity and null otherwise, so the result can go
     * straight to setOnClickListener.
     */
    public PrivacyPolicyClickListener setActivity(SettingsActivity value) {
        this.activity = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) { 
        this.activity.onPrivacyPolicyClick(view); 
    }
}
