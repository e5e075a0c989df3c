package com.calroto.atlas.messagetypes;

/**
 * Stand-in for the messaging UI kit (not served): an entry of the composer's attachment menu.
 */
public abstract class AttachmentSender extends MessageSender {
    private final String title;
    private final Integer icon;

    public AttachmentSender(String title, Integer icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() { return title; }

    public Integer getIcon() { return icon; }

    /** Called when the entry is chosen; true when a message was sent. */
    public abstract boolean requestSend();
}
