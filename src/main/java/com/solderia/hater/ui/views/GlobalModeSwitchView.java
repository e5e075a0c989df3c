/*
 * Inflates the mode switch layout into this frame and relays its checked changes through a single
 * listener. settingByCode is the only state shared by the change handler and setGlobalModeEnabled.
 */
package com.solderia.hater.ui.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solderia.hater.R;
import com.solderia.hater.binding.ModeSwitchBinding;
import com.solderia.hater.ui.interfaces.GlobalModeListener;

/**
 * Local/global switch of dater mode. A toggle by the user is reported to the listener; a state set
 * by code through setGlobalModeEnabled is not.
 */
public class GlobalModeSwitchView extends FrameLayout {

    private final ModeSwitchBinding binding;
    private GlobalModeListener listener;
    /**
     * True only while setGlobalModeEnabled calls setChecked; the change listener runs
     * synchronously inside that call and sees the flag.
     */
    private boolean settingByCode;

    public GlobalModeSwitchView(Context context) {
        this(context, null);
    }

    public GlobalModeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_global_mode_switch, this, true);
        binding.modeSwitch.setOnCheckedChangeListener((button, checked) -> {
            // When no listener is set, user toggles go unreported.
            if (!settingByCode && listener != null) {
                listener.onGlobalModeChanged(checked);
            }
        });
    }

    public void setGlobalModeListener(GlobalModeListener listener) {
        this.listener = listener;
    }

    public void setGlobalModeEnabled(boolean enabled) {
        // The flag has to be raised before setChecked and lowered after it, or the programmatic
        // change would reach the listener.
        settingByCode = true;
        binding.modeSwitch.setChecked(enabled);
        settingByCode = false;
    }
}
