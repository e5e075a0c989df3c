package com.calroto.atlas.messagetypes.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.messagetypes.MessageStyle;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Message;

import java.nio.charset.StandardCharsets;

/** Stand-in for the messaging UI kit (not served): a text/plain message as a coloured bubble. */
public class TextCellFactory extends AtlasCellFactory<TextCellFactory.Holder, TextCellFactory.TextInfo> {
    public static final String MIME_TYPE = "text/plain";

    public TextCellFactory() {
        super(256 * 1024);
    }

    @Override
    public boolean isBindable(Message message) {
        return isType(message);
    }

    @Override
    public boolean isType(Message message) {
        return message != null && !message.getMessageParts().isEmpty()
                && MIME_TYPE.equals(message.getMessageParts().get(0).getMimeType());
    }

    @Override
    public Holder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater) {
        Context context = cellView.getContext();
        TextView text = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        text.setPadding(pad, pad / 2, pad, pad / 2);
        MessageStyle style = getStyle();
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(pad * 1.5f);
        bubble.setColor(isMe ? style.getMyBubbleColor() : style.getOtherBubbleColor());
        text.setBackground(bubble);
        text.setTextColor(isMe ? style.getMyTextColor() : style.getOtherTextColor());
        int size = isMe ? style.getMyTextSize() : style.getOtherTextSize();
        if (size > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        text.setTypeface(isMe ? style.getMyTextTypeface() : style.getOtherTextTypeface(),
                isMe ? style.getMyTextStyle() : style.getOtherTextStyle());
        cellView.addView(text);
        return new Holder(text);
    }

    @Override
    public TextInfo parseContent(LayerClient layerClient, Message message) {
        byte[] data = message.getMessageParts().get(0).getData();
        return new TextInfo(data == null ? "" : new String(data, StandardCharsets.UTF_8));
    }

    @Override
    public void bindCellHolder(Holder cellHolder, TextInfo cached, Message message, CellHolderSpecs specs) {
        cellHolder.setMessage(message);
        cellHolder.text.setText(cached.text);
    }

    @Override
    public String getPreviewText(Context context, Message message) {
        return parseContent(null, message).text;
    }

    public static class Holder extends AtlasCellFactory.CellHolder {
        public final TextView text;

        Holder(TextView text) {
            this.text = text;
        }
    }

    public static class TextInfo implements AtlasCellFactory.ParsedContent {
        public final String text;

        TextInfo(String text) {
            this.text = text;
        }

        @Override
        public int sizeOf() {
            return text.length() * 2;
        }
    }
}
