/*
 * The adapter's messages are a snapshot list that is replaced whole by refresh, which needs a
 * query from setQuery and an authenticated client. The refresher, registered with the client in
 * the constructor, is what calls refresh after syncs, so onDestroy must be called to unregister
 * it. getItemViewType packs the chosen factory's index and the side of the row into one int.
 * onCreateViewHolder unpacks it to build the row and the factory's cell holder, and
 * onBindViewHolder unpacks it again to bind the message. An optional footer view takes one extra
 * position after the last message.
 */
package com.solderia.hater.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calroto.atlas.adapters.AtlasBaseAdapter;
import com.calroto.atlas.adapters.RefreshOnSync;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.messagetypes.MessageStyle;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Query;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of one conversation for CustomAtlasMessagesRecyclerView: each message is drawn by
 * the first cell factory that can bind it, on the right for the app user's messages and on the
 * left for the partner's. The list is read again after each sync pass of the client, and the
 * partner's messages are marked read as they are shown.
 */
public class CustomAtlasMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AtlasBaseAdapter<Message> {

    /**
     * Called from refresh only when the list's last message has a different id than before the
     * re-read.
     */
    public interface OnMessageAppendListener {
        void onMessageAppend(CustomAtlasMessagesAdapter adapter, Message message);
    }

    /**
     * Negative view types cannot collide with factory types, which are index * 2 or index * 2 + 1
     * and so zero or above.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_UNBOUND = -2;

    private final Context context;
    private final LayerClient layerClient;
    private final Picasso picasso;
    private final List<AtlasCellFactory> cellFactories = new ArrayList<>();
    /**
     * Built around this adapter and registered with the client in the constructor; it stays
     * registered until onDestroy.
     */
    private final RefreshOnSync refresher = new RefreshOnSync(this);
    /**
     * Starts empty rather than null, so getItemCount, getItem and refresh's last-message check
     * work before any query has run.
     */
    private List<Message> messages = Collections.emptyList();
    private Query<Message> query;
    private RecyclerView recyclerView;
    private OnMessageAppendListener appendListener;
    private MessageStyle style;
    private View footerView;
    /**
     * When true, onBindViewHolder marks each partner message read as its row is bound.
     */
    private boolean readReceiptsEnabled = true;
    private boolean showAvatarInOneOnOne;
    private boolean showAvatarPresence = true;

    public CustomAtlasMessagesAdapter(Context context, LayerClient layerClient, Picasso picasso) {
        this.context = context;
        this.layerClient = layerClient;
        this.picasso = picasso;
        layerClient.registerSyncListener(refresher);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnMessageAppendListener(OnMessageAppendListener listener) {
        this.appendListener = listener;
    }

    /**
     * Pushes the style to every factory already added; factories added later get it in
     * addCellFactories, so the two calls can come in either order.
     */
    public void setStyle(MessageStyle style) {
        this.style = style;
        for (AtlasCellFactory factory : cellFactories) factory.setStyle(style);
    }

    /**
     * Returns the live list, and view types are indices into it, so changing it directly shifts
     * the types of existing rows.
     */
    public List<AtlasCellFactory> getCellFactories() {
        return cellFactories;
    }

    public void addCellFactories(AtlasCellFactory... factories) {
        for (AtlasCellFactory factory : factories) {
            factory.setStyle(style);
            cellFactories.add(factory);
        }
        // Needed because a new factory can change which factory, and so which view type, each
        // message gets.
        notifyDataSetChanged();
    }

    /**
     * Only stores the query; nothing is shown until refresh runs it.
     */
    public CustomAtlasMessagesAdapter setQuery(Query<Message> query) {
        this.query = query;
        return this;
    }

    /** Reads the query again; a new last message is reported to the append listener. */
    @Override
    public void refresh() {
        // Without a query or an authenticated user, the old list and rows stay as they are.
        if (query == null || !layerClient.isAuthenticated()) return;
        // Example: old list ends with message A and the new one ends with B, so the listener gets
        // B; if it still ends with A there is no call; if the new list is empty, newLast is null
        // and there is no call either.
        Message oldLast = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        messages = layerClient.executeQueryForObjects(query);
        notifyDataSetChanged();
        Message newLast = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        if (appendListener != null && newLast != null
                && (oldLast == null || !oldLast.getId().equals(newLast.getId()))) {
            appendListener.onMessageAppend(this, newLast);
        }
    }

    public void setReadReceiptsEnabled(boolean enabled) {
        readReceiptsEnabled = enabled;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public boolean getShouldShowAvatarInOneOnOneConversations() {
        return showAvatarInOneOnOne;
    }

    public void setShouldShowAvatarInOneOnOneConversations(boolean show) {
        showAvatarInOneOnOne = show;
    }

    public boolean getShouldShowAvatarPresence() {
        return showAvatarPresence;
    }

    public void setShouldShowAvatarPresence(boolean show) {
        showAvatarPresence = show;
    }

    /**
     * Undoes the registration from the constructor; without it the client keeps the refresher and
     * this adapter.
     */
    public void onDestroy() {
        layerClient.unregisterSyncListener(refresher);
    }

    @Override
    public Message getItem(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition can be NO_POSITION (-1) or the footer's position (messages.size());
        // both give null.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return messages.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position messages.size() only exists when a footer is set, because getItemCount adds it
        // only then.
        if (position == messages.size()) return TYPE_FOOTER;
        Message message = messages.get(position);
        for (int i = 0; i < cellFactories.size(); i++) {
            // The first factory that can bind the message wins. Example: factory 2 gives 5 for the
            // user's own message and 4 for the partner's.
            if (cellFactories.get(i).isBindable(message)) return i * 2 + (isMe(message) ? 1 : 0);
        }
        return TYPE_UNBOUND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            return new RecyclerView.ViewHolder(frame) { };
        }
        // Parity gives the side: 5 % 2 == 1 is the user's own message. TYPE_UNBOUND is -2, and -2
        // % 2 == 0 in Java, so unbound rows are placed on the left.
        boolean isMe = viewType % 2 == 1;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(isMe ? Gravity.END : Gravity.START);
        FrameLayout cell = new FrameLayout(parent.getContext());
        row.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Halving undoes the packing: 5 / 2 == 2 picks factory 2.
        AtlasCellFactory.CellHolder cellHolder = viewType == TYPE_UNBOUND ? null
                : cellFactories.get(viewType / 2).createCellHolder(cell, isMe, LayoutInflater.from(parent.getContext()));
        return new CellViewHolder(row, cellHolder, isMe);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Clears the frame in case it is recycled; the footer is then detached from any old
            // parent, since a view can only have one parent.
            frame.removeAllViews();
            if (footerView.getParent() instanceof ViewGroup) ((ViewGroup) footerView.getParent()).removeView(footerView);
            frame.addView(footerView);
            return;
        }
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        Message message = messages.get(position);
        // Runs before the null-holder return, so partner messages without a matching factory are
        // still marked read.
        if (!cellViewHolder.isMe && readReceiptsEnabled) message.markAsRead();
        if (cellViewHolder.cellHolder == null) return;
        AtlasCellFactory factory = cellFactories.get(holder.getItemViewType() / 2);
        AtlasCellFactory.CellHolderSpecs specs = new AtlasCellFactory.CellHolderSpecs();
        specs.isMe = cellViewHolder.isMe;
        specs.position = position;
        // Without setRecyclerView, maxWidth and maxHeight keep the CellHolderSpecs defaults.
        if (recyclerView != null) {
            specs.maxWidth = recyclerView.getWidth();
            specs.maxHeight = recyclerView.getHeight();
        }
        cellViewHolder.cellHolder.setMessage(message);
        factory.bindCellHolder(cellViewHolder.cellHolder, factory.getParsedContent(layerClient, message), message, specs);
    }

    private boolean isMe(Message message) {
        Identity me = layerClient.getAuthenticatedUser();
        Identity sender = message.getSender();
        // False when no user is signed in or the sender is missing, so such messages go on the
        // partner's side.
        return me != null && sender != null && me.getUserId().equals(sender.getUserId());
    }

    /**
     * The side and the cell holder are fixed when the holder is created from its view type; the
     * cell holder is null for TYPE_UNBOUND rows.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {
        private final AtlasCellFactory.CellHolder cellHolder;
        private final boolean isMe;

        CellViewHolder(View itemView, AtlasCellFactory.CellHolder cellHolder, boolean isMe) {
            super(itemView);
            this.cellHolder = cellHolder;
            this.isMe = isMe;
        }

        public AtlasCellFactory.CellHolder getCellHolder() {
            return cellHolder;
        }
    }
}
