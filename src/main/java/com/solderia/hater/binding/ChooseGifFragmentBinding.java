/*
 * Wraps the GIF picker layout and exposes its toolbar, search field, suggestion and result lists
 * and attribution image as typed fields. The constructor has mapBindings fill six slots, with the
 * root at 0 and the ids in sViewsWithIds at 1 to 5, then casts each slot into a field.
 * invalidateAll marks bit 0x2 and schedules a pass, hasPendingBindings reports whether flags
 * remain, and executeBindings resets them to zero.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.ChooseGifFragment;

public class ChooseGifFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide where mapBindings stores each view; gifList is put in slot 4, so
     * the constructor must read it from bindings[4].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gifSearch, 2);
        sViewsWithIds.put(R.id.gifSuggestions, 3);
        sViewsWithIds.put(R.id.gifList, 4);
        sViewsWithIds.put(R.id.giphyAttribution, 5);
    }

    public final RecyclerView gifList;
    public final EditText gifSearch;
    public final RecyclerView gifSuggestions;
    public final ImageView giphyAttribution;
    public final Toolbar toolbar;
    private final RelativeLayout rootLayout;
    private ChooseGifFragment fragment;

    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChooseGifFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The six slots are the root plus the five ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The casts come in field order rather than slot order; only the index in each bracket has
        // to match the table.
        this.gifList = (RecyclerView) bindings[4];
        this.gifSearch = (EditText) bindings[2];
        this.gifSuggestions = (RecyclerView) bindings[3];
        this.giphyAttribution = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Frees the root's tag from the inflation marker so that setRootTag can store this binding
        // there.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so earlier bits are dropped and only 0x2 remains.
            mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work pending while any flag bit is set, which holds from construction until
            // the first pass.
            return mDirtyFlags != 0;
        }
    }

    public void setFragment(@Nullable ChooseGifFragment aFragment) {
        // Stores the fragment only; no flag changes and no rebind are requested.
        this.fragment = aFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a bit set by another thread after this
            // line survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChooseGifFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChooseGifFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects DataBindingUtil to build this class for fragment_choose_gif; any other
        // type throws ClassCastException.
        return (ChooseGifFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_choose_gif, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the fragment is set through setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observable fields.
        return false;
    }
}
