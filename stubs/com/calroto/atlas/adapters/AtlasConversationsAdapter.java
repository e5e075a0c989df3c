package com.calroto.atlas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.util.ConversationStyle;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the messaging UI kit (not served): the authenticated user's conversations, newest
 * first, each with the other participants' names, the last message's preview and the unread count.
 */
public class AtlasConversationsAdapter extends RecyclerView.Adapter<AtlasConversationsAdapter.ViewHolder>
        implements AtlasBaseAdapter<Conversation> {

    public interface OnConversationClickListener {
        void onConversationClick(AtlasConversationsAdapter adapter, Conversation conversation);

        boolean onConversationLongClick(AtlasConversationsAdapter adapter, Conversation conversation);
    }

    private final Context context;
    private final LayerClient layerClient;
    private final Picasso picasso;
    private final Set<AtlasCellFactory> cellFactories = new LinkedHashSet<>();
    private List<Conversation> conversations = Collections.emptyList();
    private OnConversationClickListener clickListener;
    private ConversationStyle style = new ConversationStyle.Builder().build();
    private boolean shouldShowAvatarPresence = true;
    private int initialHistoricMessagesToFetch;

    public AtlasConversationsAdapter(Context context, LayerClient layerClient, Picasso picasso) {
        this.context = context;
        this.layerClient = layerClient;
        this.picasso = picasso;
        setHasStableIds(false);
    }

    public void setStyle(ConversationStyle style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public void setOnConversationClickListener(OnConversationClickListener listener) {
        this.clickListener = listener;
    }

    public void addCellFactories(AtlasCellFactory... factories) {
        Collections.addAll(cellFactories, factories);
    }

    public Set<AtlasCellFactory> getCellFactories() {
        return cellFactories;
    }

    public void setShouldShowAvatarPresence(boolean show) {
        shouldShowAvatarPresence = show;
    }

    public boolean getShouldShowAvatarPresence() {
        return shouldShowAvatarPresence;
    }

    public void setInitialHistoricMessagesToFetch(int count) {
        initialHistoricMessagesToFetch = count;
    }

    public int getInitialHistoricMessagesToFetch() {
        return initialHistoricMessagesToFetch;
    }

    /**
     * Re-reads the conversations; does nothing while the client has no authenticated user. The same rows in the same
     * order keep their positions (a row being swiped stays swipeable).
     */
    @Override
    public void refresh() {
        if (!layerClient.isAuthenticated()) return;
        List<Conversation> read = layerClient.executeQueryForObjects(Query.builder(Conversation.class)
                .sortDescriptor(new SortDescriptor(Conversation.Property.CREATED_AT, SortDescriptor.Order.DESCENDING))
                .build());
        List<Conversation> live = new ArrayList<>();
        for (Conversation c : read) {
            if (!c.isDeleted()) live.add(c);
        }
        boolean sameRows = live.equals(conversations);
        conversations = live;
        if (sameRows) notifyItemRangeChanged(0, live.size());
        else notifyDataSetChanged();
    }

    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public Conversation getItem(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION || position >= conversations.size() ? null : conversations.get(position);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        Integer unreadCount = conversation.getTotalUnreadMessageCount();
        boolean unread = unreadCount != null && unreadCount > 0;
        holder.title.setText(getTitle(conversation));
        holder.title.setTextColor(style.getTitleTextColor(unread));
        holder.title.setTypeface(style.getTitleTextTypeface(unread), style.getTitleTextStyle(unread));
        holder.subtitle.setText(getLastMessagePreview(conversation));
        holder.subtitle.setTextColor(style.getSubtitleTextColor(unread));
        holder.subtitle.setTypeface(style.getSubtitleTextTypeface(unread), style.getSubtitleTextStyle(unread));
        holder.unread.setText(unread ? String.valueOf(unreadCount) : "");
        holder.unread.setVisibility(unread ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundColor(style.getCellBackgroundColor(unread));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onConversationClick(this, conversation);
        });
        holder.itemView.setOnLongClickListener(v -> clickListener != null && clickListener.onConversationLongClick(this, conversation));
    }

    /** The other participants' names, or their user ids where they have none. */
    private String getTitle(Conversation conversation) {
        Identity me = layerClient.getAuthenticatedUser();
        StringBuilder sb = new StringBuilder();
        for (Identity participant : conversation.getParticipants()) {
            if (me != null && me.getUserId().equals(participant.getUserId())) continue;
            String name = participant.getDisplayName();
            if (name == null || name.isEmpty()) name = participant.getUserId();
            if (sb.length() > 0) sb.append(", ");
            sb.append(name);
        }
        return sb.toString();
    }

    private String getLastMessagePreview(Conversation conversation) {
        List<Message> last = layerClient.executeQueryForObjects(Query.builder(Message.class)
                .predicate(new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversation))
                .sortDescriptor(new SortDescriptor(Message.Property.POSITION, SortDescriptor.Order.DESCENDING))
                .build());
        if (last.isEmpty()) return "";
        Message message = last.get(0);
        for (AtlasCellFactory factory : cellFactories) {
            if (factory.isBindable(message)) return factory.getPreviewText(context, message);
        }
        return "";
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final TextView unread;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            subtitle = new TextView(context);
            subtitle.setMaxLines(1);
            texts.addView(title);
            texts.addView(subtitle);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            unread = new TextView(context);
            unread.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(unread);
        }
    }
}
