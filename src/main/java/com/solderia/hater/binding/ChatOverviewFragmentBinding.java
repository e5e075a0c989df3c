/*
 * Wraps the chat overview layout, which has a FrameLayout root, and exposes its toolbar, title,
 * conversations list and loading view as typed fields. mapBindings fills five slots: the root at 0
 * and the ids from sViewsWithIds at 1 to 4, each cast into its field in the constructor. The
 * binding keeps only dirty-flag bookkeeping: invalidateAll sets bit 0x2 and schedules a pass, and
 * executeBindings swaps the flags back to zero without updating any view.
 */
package com.solderia.hater.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.ChatFragment;
import com.solderia.hater.ui.views.HateCircleLoader;
import com.calroto.atlas.AtlasConversationsRecyclerView;

public class ChatOverviewFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id is given the array slot that the constructor reads it from, e.g. loadingView is
     * put in slot 4 and cast from bindings[4] into the HateCircleLoader field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chatOverviewToolbar, 1);
        sViewsWithIds.put(R.id.chatOverviewToolbarTitle, 2);
        sViewsWithIds.put(R.id.conversations_list, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
    }

    public final AtlasConversationsRecyclerView conversationsList;
    public final HateCircleLoader loadingView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private final FrameLayout rootLayout;
    private ChatFragment fragment;

    /**
     * Every bit starts set; the constructor's invalidateAll replaces this with 0x2 before the
     * binding is handed out.
     */
    private long mDirtyFlags = -1L;

    public ChatOverviewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots because the id table uses 1 to 4 and slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.conversationsList = (AtlasConversationsRecyclerView) bindings[3];
        this.loadingView = (HateCircleLoader) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the inflation tag from the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any previous flags with the single bit 0x2.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass; the lock above is already released here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a pass has been requested but has not yet run.
            return mDirtyFlags != 0;
        }
    }

    public void setFragment(@Nullable ChatFragment aFragment) {
        // The fragment is stored without touching mDirtyFlags, so this call schedules no rebind.
        this.fragment = aFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the same lock means bits set concurrently after this line
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChatOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Casts the generic binding from DataBindingUtil; this fails with ClassCastException if
        // fragment_chat_overview yields another binding class.
        return (ChatOverviewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat_overview, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so a caller must use setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passed 0 to super, so there
        // is nothing to react to.
        return false;
    }
}
