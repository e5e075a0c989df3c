package com.calroto.atlas.messagetypes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;

/**
 * Stand-in for the messaging UI kit (not served): the composer's way of sending one kind of
 * message into its conversation through the SDK.
 */
public abstract class MessageSender {

    /** Sees each message before it is sent; returning false drops it. */
    public interface SenderCallback {
        boolean beforeSend(MessageSender sender, LayerClient client, Conversation conversation, Message message);
    }

    private Context context;
    private LayerClient layerClient;
    private Conversation conversation;
    private SenderCallback callback;

    public void init(Context context, LayerClient layerClient) {
        this.context = context;
        this.layerClient = layerClient;
    }

    public void setConversation(Conversation conversation) { this.conversation = conversation; }

    public void setCallback(SenderCallback callback) { this.callback = callback; }

    protected Context getContext() { return context; }

    protected LayerClient getLayerClient() { return layerClient; }

    protected Conversation getConversation() { return conversation; }

    /** Hands the message to the conversation, after the callback agreed; false when nothing was sent. */
    protected boolean send(Message message) {
        if (conversation == null) return false;
        if (callback != null && !callback.beforeSend(this, layerClient, conversation, message)) return false;
        conversation.send(message);
        return true;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
