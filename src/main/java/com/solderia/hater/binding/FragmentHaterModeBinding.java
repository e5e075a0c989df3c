/*
 * Data-binding class for the fragment_hater_mode layout. It exposes eight views, holds a
 * HaterModeFragment and routes clicks on createTopicButton to it. Dirty bit 0x1 marks a fragment
 * set through setFragment, and bit 0x2 marks full invalidation. executeBindings attaches the click
 * listener only when 0x2 is set, which the constructor's invalidateAll guarantees for the first
 * pass. Clicks come back through _internalCallbackOnClick, which reads the fragment at click time.
 */
package com.solderia.hater.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.views.EmptyView;
import com.solderia.hater.ui.views.LoadingView;
import com.solderia.swipecardview.SwipeCardView;

public class FragmentHaterModeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Maps layout ids to binding indices 2 to 8. Index 0, the root, and index 1,
     * createTopicButton, are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds =
    new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.swipeView, 3);
        sViewsWithIds.put(R.id.indicatorTextView, 4);
        sViewsWithIds.put(R.id.indicatorRightIcon, 5);
        sViewsWithIds.put(R.id.indicatorLeftIcon, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }
    // views
    public final ImageView createTopicButton;
    public final EmptyView emptyView;
    public final ImageView indicatorLeftIcon;
    public final ImageView indicatorRightIcon;
    public final TextView indicatorText;
    public final LoadingView loadingView;
    public final ImageView logo;
    public final SwipeCardView swipeView;
    // variables
    private HaterModeFragment fragment;
    private final RelativeLayout root;

    // listeners
    private final android.view.View.OnClickListener createTopicListener;

    public FragmentHaterModeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 to 8: the table above plus the root and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.createTopicButton = (ImageView) bindings[1];
        this.createTopicButton.setTag(null);
        this.emptyView = (EmptyView) bindings[2];
        this.indicatorLeftIcon = (ImageView) bindings[6];
        this.indicatorRightIcon = (ImageView) bindings[5];
        this.indicatorText = (TextView) bindings[4];
        this.loadingView = (LoadingView) bindings[8];
        this.logo = (ImageView) bindings[7];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.swipeView = (SwipeCardView) bindings[3];

        // Uses the constructor parameter root, not the RelativeLayout field of the same name.
        this.setRootTag(root);
        // listeners
        createTopicListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x1. The listener already attached reads the fragment field when clicked, so it
     * does not have to be set again.
     */
    public void setFragment(HaterModeFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HaterModeFragment Fragment = fragment;
        // Only full invalidation attaches the listener, so later setFragment calls leave it in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createTopicButton.setOnClickListener(createTopicListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        HaterModeFragment Fragment;
        // Clicks that arrive before setFragment, or after the fragment is set to null, do nothing.
        boolean Fragmentnull = (Fragment = fragment) != null;
        if (Fragmentnull) {
            Fragment.onCreateTopicClicked();
        }
    }
    public static FragmentHaterModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHaterModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentHaterModeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_hater_mode,
        root, attachToRoot, bindingComponent);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
