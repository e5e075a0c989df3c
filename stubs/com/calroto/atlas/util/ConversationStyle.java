package com.calroto.atlas.util;

import android.graphics.Color;
import android.graphics.Typeface;

/** Stand-in for the messaging UI kit (not served): look of a conversation row, read or unread. */
public class ConversationStyle {
    int titleTextColor = Color.DKGRAY, titleTextStyle = Typeface.NORMAL;
    int titleUnreadTextColor = Color.BLACK, titleUnreadTextStyle = Typeface.BOLD;
    int subtitleTextColor = Color.DKGRAY, subtitleTextStyle = Typeface.NORMAL;
    int subtitleUnreadTextColor = Color.BLACK, subtitleUnreadTextStyle = Typeface.NORMAL;
    int cellBackgroundColor = Color.TRANSPARENT, cellUnreadBackgroundColor = Color.TRANSPARENT, dateTextColor = Color.GRAY;
    Typeface titleTextTypeface, titleUnreadTextTypeface, subtitleTextTypeface, subtitleUnreadTextTypeface;
    AvatarStyle avatarStyle = new AvatarStyle.Builder().build();

    public int getTitleTextColor(boolean unread) { return unread ? titleUnreadTextColor : titleTextColor; }
    public int getTitleTextStyle(boolean unread) { return unread ? titleUnreadTextStyle : titleTextStyle; }
    public Typeface getTitleTextTypeface(boolean unread) { return unread ? titleUnreadTextTypeface : titleTextTypeface; }
    public int getSubtitleTextColor(boolean unread) { return unread ? subtitleUnreadTextColor : subtitleTextColor; }
    public int getSubtitleTextStyle(boolean unread) { return unread ? subtitleUnreadTextStyle : subtitleTextStyle; }
    public Typeface getSubtitleTextTypeface(boolean unread) { return unread ? subtitleUnreadTextTypeface : subtitleTextTypeface; }
    public int getCellBackgroundColor(boolean unread) { return unread ? cellUnreadBackgroundColor : cellBackgroundColor; }
    public int getDateTextColor() { return dateTextColor; }
    public AvatarStyle getAvatarStyle() { return avatarStyle; }

    public static class Builder {
        private final ConversationStyle s = new ConversationStyle();

        public Builder titleTextColor(int v) { s.titleTextColor = v; return this; }
        public Builder titleTextStyle(int v) { s.titleTextStyle = v; return this; }
        public Builder titleTextTypeface(Typeface v) { s.titleTextTypeface = v; return this; }
        public Builder titleUnreadTextColor(int v) { s.titleUnreadTextColor = v; return this; }
        public Builder titleUnreadTextStyle(int v) { s.titleUnreadTextStyle = v; return this; }
        public Builder titleUnreadTextTypeface(Typeface v) { s.titleUnreadTextTypeface = v; return this; }
        public Builder subtitleTextColor(int v) { s.subtitleTextColor = v; return this; }
        public Builder subtitleTextStyle(int v) { s.subtitleTextStyle = v; return this; }
        public Builder subtitleTextTypeface(Typeface v) { s.subtitleTextTypeface = v; return this; }
        public Builder subtitleUnreadTextColor(int v) { s.subtitleUnreadTextColor = v; return this; }
        public Builder subtitleUnreadTextStyle(int v) { s.subtitleUnreadTextStyle = v; return this; }
        public Builder subtitleUnreadTextTypeface(Typeface v) { s.subtitleUnreadTextTypeface = v; return this; }
        public Builder cellBackgroundColor(int v) { s.cellBackgroundColor = v; return this; }
        public Builder cellUnreadBackgroundColor(int v) { s.cellUnreadBackgroundColor = v; return this; }
        public Builder dateTextColor(int v) { s.dateTextColor = v; return this; }
        public Builder avatarStyle(AvatarStyle v) { s.avatarStyle = v; return this; }

        public ConversationStyle build() { return s; }
    }
}
