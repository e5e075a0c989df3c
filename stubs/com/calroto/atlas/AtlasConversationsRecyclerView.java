package com.calroto.atlas;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.calroto.atlas.adapters.AtlasConversationsAdapter;
import com.calroto.atlas.adapters.RefreshOnSync;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.util.itemanimators.NoChangeAnimator;
import com.calroto.atlas.util.views.SwipeableItem;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.squareup.picasso.Picasso;

/**
 * Stand-in for the messaging UI kit (not served): the list of conversations, kept current after
 * each sync pass of the client.
 */
public class AtlasConversationsRecyclerView extends RecyclerView {
    private AtlasConversationsAdapter adapter;
    private LayerClient layerClient;
    private RefreshOnSync refresher;
    private ItemTouchHelper swipeHelper;

    public AtlasConversationsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AtlasConversationsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtlasConversationsRecyclerView(Context context) {
        super(context);
    }

    public AtlasConversationsRecyclerView init(LayerClient layerClient, Picasso picasso) {
        this.layerClient = layerClient;
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setItemAnimator(new NoChangeAnimator());
        adapter = new AtlasConversationsAdapter(getContext(), layerClient, picasso);
        refresher = new RefreshOnSync(adapter);
        layerClient.registerSyncListener(refresher);
        super.setAdapter(adapter);
        return this;
    }

    public AtlasConversationsRecyclerView setInitialHistoricMessagesToFetch(int count) {
        adapter.setInitialHistoricMessagesToFetch(count);
        return this;
    }

    public AtlasConversationsRecyclerView setOnConversationClickListener(AtlasConversationsAdapter.OnConversationClickListener listener) {
        adapter.setOnConversationClickListener(listener);
        return this;
    }

    public AtlasConversationsRecyclerView setOnConversationSwipeListener(SwipeableItem.OnSwipeListener<Conversation> listener) {
        if (swipeHelper != null) swipeHelper.attachToRecyclerView(null);
        swipeHelper = null;
        if (listener != null) {
            listener.setBaseAdapter(adapter);
            swipeHelper = new ItemTouchHelper(listener);
            swipeHelper.attachToRecyclerView(this);
        }
        return this;
    }

    public AtlasConversationsRecyclerView addCellFactories(AtlasCellFactory... factories) {
        adapter.addCellFactories(factories);
        return this;
    }

    public AtlasConversationsRecyclerView setShouldShowAvatarPresence(boolean show) {
        adapter.setShouldShowAvatarPresence(show);
        return this;
    }

    public AtlasConversationsRecyclerView refresh() {
        if (adapter != null) adapter.refresh();
        return this;
    }

    public void onDestroy() {
        if (layerClient != null) layerClient.unregisterSyncListener(refresher);
    }
}
