/*
 * Forwards each click, with its view, to the held sign-up fragment's onInterestInClick;
 * setFragment returns null for a null fragment, so its result can clear a handler.
 */
package com.solderia.hater.binding;

import com.solderia.hater.ui.fragments.SignUpFragment;

public class SignUpInterestClickListener implements android.view.View.OnClickListener{
    private SignUpFragment fragment;

    public SignUpInterestClickListener setFragment(SignUpFragment value) {
        this.fragment = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
        this.fragment.onInterestInClick(view);
    }
}
