package com.calroto.atlas.messagetypes.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;

/**
 * Stand-in for the messaging UI kit (not served): the fallback cell for a message no other factory
 * takes; it lists each part's MIME type and size.
 */
public class GenericCellFactory extends AtlasCellFactory<GenericCellFactory.Holder, GenericCellFactory.Info> {

    public GenericCellFactory() {
        super(32 * 1024);
    }

    @Override
    public boolean isBindable(Message message) {
        return true;
    }

    @Override
    public boolean isType(Message message) {
        return true;
    }

    @Override
    public Holder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater) {
        TextView text = new TextView(cellView.getContext());
        cellView.addView(text);
        return new Holder(text);
    }

    @Override
    public Info parseContent(LayerClient layerClient, Message message) {
        StringBuilder sb = new StringBuilder();
        for (MessagePart part : message.getMessageParts()) {
            if (sb.length() > 0) sb.append(", ");
            byte[] data = part.getData();
            sb.append(part.getMimeType()).append(" (").append(data == null ? 0 : data.length).append(" bytes)");
        }
        return new Info(sb.toString());
    }

    @Override
    public void bindCellHolder(Holder cellHolder, Info cached, Message message, CellHolderSpecs specs) {
        cellHolder.setMessage(message);
        cellHolder.text.setText(cached.text);
    }

    @Override
    public String getPreviewText(Context context, Message message) {
        return parseContent(null, message).text;
    }

    public static class Holder extends AtlasCellFactory.CellHolder {
        final TextView text;

        Holder(TextView text) {
            this.text = text;
        }
    }

    public static class Info implements AtlasCellFactory.ParsedContent {
        final String text;

        Info(String text) {
            this.text = text;
        }

        @Override
        public int sizeOf() {
            return text.length() * 2;
        }
    }
}
