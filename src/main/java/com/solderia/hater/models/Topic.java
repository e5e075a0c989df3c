package com.solderia.hater.models;

/**
 * A topic a user creates: the body sent to the topic service.
 */
public class Topic {
    private final Creator creator;
    private final String text;
    private final String picture;

    public Topic(Creator creator, String text, String picture) {
        this.creator = creator;
        this.text = text;
        this.picture = picture;
    }

    public Creator getCreator() { return creator; }

    public String getText() { return text; }

    public String getPicture() { return picture; }
}
