/*
 * Wraps the dater mode screen layout and exposes its empty view, swipe card view, left and right
 * indicators, mode switch and loading view as typed fields. The constructor has mapBindings fill
 * seven slots, with the RelativeLayout root at 0 and the six ids at 1 to 6, then casts each into
 * its field. The remaining members only track dirty flags: invalidateAll sets 0x2 and schedules a
 * pass, and executeBindings clears the flags.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.DaterModeFragment;
import com.solderia.hater.ui.views.EmptyView;
import com.solderia.hater.ui.views.GlobalModeSwitchView;
import com.solderia.hater.ui.views.LoadingView;
import com.solderia.swipecardview.SwipeCardView;

public class DaterModeFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot; note that indicatorRight takes slot 3 and indicatorLeft slot 4,
     * so the constructor must read them from those indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.swipeView, 2);
        sViewsWithIds.put(R.id.indicatorRight, 3);
        sViewsWithIds.put(R.id.indicatorLeft, 4);
        sViewsWithIds.put(R.id.globalModeSwitch, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }

    public final EmptyView emptyView;
    public final GlobalModeSwitchView globalModeSwitch;
    public final LinearLayout indicatorLeft;
    public final LinearLayout indicatorRight;
    public final LoadingView loadingView;
    public final SwipeCardView swipeView;
    private final RelativeLayout rootLayout;
    private DaterModeFragment fragment;

    /**
     * All bits start set, but the invalidateAll call at the end of the constructor replaces them
     * with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DaterModeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: one for the root and six for the ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyView = (EmptyView) bindings[1];
        this.globalModeSwitch = (GlobalModeSwitchView) bindings[5];
        // The left indicator is read from slot 4 and the right one from slot 3, following the
        // table rather than their order on screen.
        this.indicatorLeft = (LinearLayout) bindings[4];
        this.indicatorRight = (LinearLayout) bindings[3];
        this.loadingView = (LoadingView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag used during inflation so that setRootTag can attach this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.swipeView = (SwipeCardView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the single bit 0x2 instead of OR-ing it in.
            mDirtyFlags = 0x2L;
        }
        // Schedules the pass outside the lock; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a requested pass has not yet run.
            return mDirtyFlags != 0;
        }
    }

    public void setFragment(@Nullable DaterModeFragment aFragment) {
        // The fragment is stored without setting a flag, so no rebind follows this call.
        this.fragment = aFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing together under the lock means bits set after this line stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaterModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component of DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaterModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Casts the generic result; a layout that yields another binding class would throw
        // ClassCastException.
        return (DaterModeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dater_mode, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so the fragment is passed through setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so this always reports no
        // change.
        return false;
    }
}
