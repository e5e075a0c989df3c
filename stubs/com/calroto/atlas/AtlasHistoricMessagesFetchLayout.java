package com.calroto.atlas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;

/**
 * Stand-in for the messaging UI kit (not served): the frame around a message list that would ask
 * for older messages at its top. The SDK syncs each conversation's history itself, so this keeps
 * the settings and lays out its child.
 */
public class AtlasHistoricMessagesFetchLayout extends FrameLayout {
    private LayerClient layerClient;
    private Conversation conversation;
    private int historicMessagesPerFetch = 20;

    public AtlasHistoricMessagesFetchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AtlasHistoricMessagesFetchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtlasHistoricMessagesFetchLayout(Context context) {
        super(context);
    }

    public AtlasHistoricMessagesFetchLayout init(LayerClient layerClient) {
        this.layerClient = layerClient;
        return this;
    }

    public AtlasHistoricMessagesFetchLayout setHistoricMessagesPerFetch(int count) {
        historicMessagesPerFetch = count;
        return this;
    }

    public AtlasHistoricMessagesFetchLayout setConversation(Conversation conversation) {
        this.conversation = conversation;
        return this;
    }
}
