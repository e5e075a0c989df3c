/*
 * Renders a placeholder cell for messages whose first part carries the empty-message MIME type,
 * shown only while the conversation holds at most one message. parseContent reads the
 * conversation's total message count into a MessageCountInfo, and bindCellHolder uses that count
 * to show or hide the cell and to attach or clear its tap handler. Taps go through this factory's
 * own onClick, which forwards them to whichever listener was last supplied by the constructor or
 * by setOnClickListener.
 */
package com.solderia.hater.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.R;
import com.solderia.hater.models.enums.MIMEType;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Message;

public class EmptyMessageCellFactory
        extends AtlasCellFactory<EmptyMessageCellFactory.CellHolder, EmptyMessageCellFactory.MessageCountInfo>
        implements View.OnClickListener {

    private static final String TAG = EmptyMessageCellFactory.class.getName();

    private View.OnClickListener listener;

    public EmptyMessageCellFactory(View.OnClickListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public boolean isBindable(Message message) {
        return isType(message);
    }

    @Override
    public CellHolder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater) {
        // Because attachToRoot is true, inflate returns cellView itself rather than the inflated
        // layout's root, so the holder keeps the whole cell container and the visibility changes
        // in bindCellHolder show or hide all of it.
        View v = layoutInflater.inflate(R.layout.view_empty_message_cell, cellView, true);
        return new CellHolder(v);
    }

    @Override
    public MessageCountInfo parseContent(LayerClient client, Message message) {
        // The count belongs to the conversation, not to this message, and is captured at parse
        // time; for example a total of 1 gives a visible cell, and a total of 2 hides it.
        int messageCount = message.getConversation().getTotalMessageCount();
        return new MessageCountInfo(messageCount);
    }

    @Override
    public void bindCellHolder(CellHolder cellHolder, MessageCountInfo cellInfo,
                               Message message, CellHolderSpecs specs) {

        // Covers both 0 and 1 messages.
        if(cellInfo.messageCount <= 1) {
            cellHolder.view.setVisibility(View.VISIBLE);
            // The factory itself is registered rather than the stored listener, so a later
            // setOnClickListener call takes effect without rebinding.
            cellHolder.view.setOnClickListener(this);
        } else {
            cellHolder.view.setVisibility(View.GONE);
            cellHolder.view.setOnClickListener(null);
        }
    }

    @Override
    public String getPreviewText(Context context, Message message) {
        return "";
    }

    @Override
    public boolean isType(Message message) {
        // A null message or one without parts is never claimed; only the first part's MIME type is
        // checked.
        if (message == null || message.getMessageParts().isEmpty())
            return false;

        String mimeType = MIMEType.EMPTY_MESSAGE.getRawValue();
        return message.getMessageParts().get(0).getMimeType().equals(mimeType);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    static class CellHolder extends AtlasCellFactory.CellHolder {

        final View view;

        CellHolder(View view) {
            this.view = view;
        }
    }

    // Message Info

    static class MessageCountInfo implements ParsedContent {
        final int messageCount;
        private final int size;

        MessageCountInfo(int messageCount) {
            this.messageCount = messageCount;
            // Fixed at 4 for every instance, whatever the message count, and returned as is by
            // sizeOf.
            this.size = 4;
        }

        @Override
        public int sizeOf() {
            return size;
        }

        @Override
        public String toString() {
            return "IceBreakerMessageInfo{" +
                    "messageCount=" + messageCount +
                    ", size=" + size +
                    '}';
        }
    }
}
