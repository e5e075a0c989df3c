package com.calroto.atlas.messagetypes;

import android.content.Context;
import android.net.Uri;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Message;

/**
 * Stand-in for the messaging UI kit (not served): makes and binds the cell of one kind of message.
 * Parsed content is cached per message, up to the byte budget given to the constructor.
 */
public abstract class AtlasCellFactory<H extends AtlasCellFactory.CellHolder, C extends AtlasCellFactory.ParsedContent> {

    private final LruCache<Uri, C> cache;
    private MessageStyle style = new MessageStyle.Builder().build();

    public AtlasCellFactory(int cacheBytes) {
        cache = new LruCache<Uri, C>(cacheBytes) {
            @Override
            protected int sizeOf(Uri key, C value) {
                return value.sizeOf();
            }
        };
    }

    public abstract boolean isBindable(Message message);

    public abstract H createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater);

    public abstract C parseContent(LayerClient layerClient, Message message);

    public abstract void bindCellHolder(H cellHolder, C cached, Message message, CellHolderSpecs specs);

    public abstract String getPreviewText(Context context, Message message);

    public abstract boolean isType(Message message);

    /** The cached content of the message, parsed on first use. */
    public C getParsedContent(LayerClient layerClient, Message message) {
        C content = cache.get(message.getId());
        if (content == null) {
            content = parseContent(layerClient, message);
            if (content != null) cache.put(message.getId(), content);
        }
        return content;
    }

    public void onScrollStateChanged(int newState) {
    }

    public MessageStyle getStyle() {
        return style;
    }

    public void setStyle(MessageStyle style) {
        if (style != null) this.style = style;
    }

    public static abstract class CellHolder {
        private Message message;

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }
    }

    /** Where a cell is shown: whose message it is, its position in the list and the room it has. */
    public static class CellHolderSpecs {
        public boolean isMe;
        public int position;
        public int maxWidth;
        public int maxHeight;
    }

    public interface ParsedContent {
        int sizeOf();
    }
}
