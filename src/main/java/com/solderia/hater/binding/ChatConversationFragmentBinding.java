/*
 * Wraps the inflated chat conversation layout and exposes its toolbar, title, history fetch
 * layout, message list and composer as typed fields. The constructor has mapBindings collect the
 * views into a six-slot array, with the root at slot 0 and slots 1 to 5 taken from the id table,
 * then casts each slot into its field. The dirty flags follow the library's rebind cycle:
 * invalidateAll marks work, requestRebind schedules it, and executeBindings takes the flags and
 * clears them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.ui.fragments.ChatConversationFragment;
import com.solderia.hater.ui.views.CustomAtlasMessagesRecyclerView;
import com.calroto.atlas.AtlasHistoricMessagesFetchLayout;
import com.calroto.atlas.AtlasMessageComposer;

public class ChatConversationFragmentBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array returned by mapBindings, and the numbers
     * must agree with the casts in the constructor; for example, message_composer is put in slot 5
     * and read back as bindings[5].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chatConversationToolbar, 1);
        sViewsWithIds.put(R.id.chatConversationToolbarTitle, 2);
        sViewsWithIds.put(R.id.historic_sync_layout, 3);
        sViewsWithIds.put(R.id.messages_list, 4);
        sViewsWithIds.put(R.id.message_composer, 5);
    }

    public final AtlasHistoricMessagesFetchLayout historicSyncLayout;
    public final AtlasMessageComposer messageComposer;
    public final CustomAtlasMessagesRecyclerView messagesList;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private final LinearLayout rootLayout;
    private ChatConversationFragment fragment;

    /**
     * Field initializers run after super() returns, so this value is set first and then
     * overwritten with 0x2 by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ChatConversationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is six: the root plus the five ids above. A slot the layout does not fill
        // stays null, and its field below would be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.historicSyncLayout = (AtlasHistoricMessagesFetchLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the binding library placed on the root during inflation; setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        this.messageComposer = (AtlasMessageComposer) bindings[5];
        this.messagesList = (CustomAtlasMessagesRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, so any earlier bits are replaced by this
            // one bit.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings for a later pass
        // instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until an executeBindings pass resets the flags to zero.
            return mDirtyFlags != 0;
        }
    }

    public void setFragment(@Nullable ChatConversationFragment aFragment) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.fragment = aFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing happen under one lock, so bits set by another thread after this
            // point remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChatConversationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatConversationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects DataBindingUtil to return this class for fragment_chat_conversation;
        // any other type would throw ClassCastException.
        return (ChatConversationFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat_conversation, root, attachToRoot, bindingComponent);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so the fragment can only be supplied through setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
