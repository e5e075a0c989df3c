package com.calroto.atlas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.calroto.atlas.messagetypes.AttachmentSender;
import com.calroto.atlas.messagetypes.MessageSender;
import com.calroto.atlas.messagetypes.text.TextSender;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging UI kit (not served): a text field with a send button, and a "+"
 * button whose menu lists the attachment senders. Messages go into the conversation through the SDK.
 */
public class AtlasMessageComposer extends LinearLayout {
    private final EditText textField;
    private final Button sendButton;
    private final Button attachButton;
    private final List<AttachmentSender> attachmentSenders = new ArrayList<>();
    private LayerClient layerClient;
    private Conversation conversation;
    private TextSender textSender;
    private MessageSender.SenderCallback senderCallback;

    public AtlasMessageComposer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        attachButton = new Button(context);
        attachButton.setText("+");
        attachButton.setContentDescription("attach");
        attachButton.setOnClickListener(v -> showAttachmentMenu());
        textField = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setContentDescription("send");
        sendButton.setOnClickListener(v -> sendText());
        addView(attachButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(textField, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateEnabled();
    }

    public AtlasMessageComposer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtlasMessageComposer(Context context) {
        this(context, null);
    }

    public AtlasMessageComposer init(LayerClient layerClient) {
        this.layerClient = layerClient;
        return this;
    }

    public AtlasMessageComposer setTextSender(TextSender textSender) {
        this.textSender = textSender;
        prepare(textSender);
        return this;
    }

    public AtlasMessageComposer addAttachmentSenders(AttachmentSender... senders) {
        for (AttachmentSender sender : senders) {
            attachmentSenders.add(sender);
            prepare(sender);
        }
        updateEnabled();
        return this;
    }

    public AtlasMessageComposer setMessageSenderCallback(MessageSender.SenderCallback callback) {
        this.senderCallback = callback;
        if (textSender != null) textSender.setCallback(callback);
        for (AttachmentSender sender : attachmentSenders) sender.setCallback(callback);
        return this;
    }

    public AtlasMessageComposer setConversation(Conversation conversation) {
        this.conversation = conversation;
        if (textSender != null) textSender.setConversation(conversation);
        for (AttachmentSender sender : attachmentSenders) sender.setConversation(conversation);
        updateEnabled();
        return this;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AttachmentSender sender : attachmentSenders) {
            if (sender.onActivityResult(activity, requestCode, resultCode, data)) return;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AttachmentSender sender : attachmentSenders) {
            sender.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void prepare(MessageSender sender) {
        sender.init(getContext(), layerClient);
        sender.setConversation(conversation);
        sender.setCallback(senderCallback);
    }

    private void sendText() {
        if (textSender != null && textSender.requestSend(textField.getText().toString())) {
            textField.setText("");
        }
    }

    private void showAttachmentMenu() {
        PopupMenu menu = new PopupMenu(getContext(), attachButton);
        for (int i = 0; i < attachmentSenders.size(); i++) {
            menu.getMenu().add(0, i, i, attachmentSenders.get(i).getTitle());
        }
        menu.setOnMenuItemClickListener(item -> attachmentSenders.get(item.getItemId()).requestSend());
        menu.show();
    }

    private void updateEnabled() {
        sendButton.setEnabled(conversation != null);
        attachButton.setEnabled(!attachmentSenders.isEmpty());
    }
}
