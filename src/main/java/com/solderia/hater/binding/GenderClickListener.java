/*
 * Forwards a view click, with the clicked view, to the gender handler of the SettingsActivity
 * given through setActivity.
 */
package com.solderia.hater.binding;

import com.solderia.hater.ui.activities.SettingsActivity;

public class GenderClickListener implements android.view.View.OnClickListener{
    private SettingsActivity activity;

    /**
     * Returns this listener for a non-null activity and null otherwise, so the result can be
     * attached directly.
     */
    public GenderClickListener setActivity(SettingsActivity value) {
        this.activity = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) { 
        this.activity.onGenderClick(view); 
    }
}
