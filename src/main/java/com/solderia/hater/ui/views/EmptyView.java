/*
 * A ConstraintLayout placeholder that shows an icon, a text and an optional action button
 * configured from XML attributes. The three-argument constructor reads the attributes into fields
 * and inflates the bound layout; onFinishInflate then copies icon and text into the binding and
 * calls showActionButton. setActionButtonEnabled changes the flag and calls showActionButton
 * again, so the button's visibility follows the latest flag.
 */
package com.solderia.hater.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.Styleable;
import com.solderia.hater.binding.ImageTextButtonBinding;

public class EmptyView extends ConstraintLayout {

    private int iconResource;

    private String text;

    private final ImageTextButtonBinding binding;

    private String actionButtonText;

    /**
     * -1 marks that no button icon was given; showActionButton then leaves the button's drawables
     * untouched.
     */
    private int actionButtonIconResource = -1;

    private boolean actionButtonEnabled;

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.EmptyView);

        try {
            // Attributes are read by index into Styleable.EmptyView; the icon falls back to the
            // default empty-state drawable when unset.
            iconResource = a.getResourceId(3, R.drawable.ic_hater_empty_state);
            text = a.getString(4);

            actionButtonEnabled = a.getBoolean(0, false);
            // Button text and icon are read only when the XML enables the button, so a view
            // enabled later through setActionButtonEnabled gets a null text and no icon.
            if (actionButtonEnabled) {
                actionButtonText = a.getString(2);
                actionButtonIconResource = a.getResourceId(1, -1);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        // attachToRoot is true, so the layout's views become children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.empty_view, this, true);

    }

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setActionButtonEnabled(boolean active) {
        this.actionButtonEnabled = active;
        showActionButton();
    }

    public void setActionButtonClickListener(OnClickListener listener) {
        if (binding == null) {
            return;
        }
        binding.actionButton.setOnClickListener(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (binding == null) {
            return;
        }

        // The framework calls onFinishInflate only for views inflated from XML, so a view built
        // with the one-argument constructor does not get its icon and text set here.
        binding.imageView.setImageResource(iconResource);
        binding.textView.setText(text);

        showActionButton();

    }

    private void showActionButton() {
        if (actionButtonEnabled) {
            binding.actionButton.setText(actionButtonText);
            // The icon goes in the start-side compound drawable slot, sized to its intrinsic
            // bounds.
            if (actionButtonIconResource != -1) {
                Drawable drawable = getContext().getResources().getDrawable(actionButtonIconResource);
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }
}
