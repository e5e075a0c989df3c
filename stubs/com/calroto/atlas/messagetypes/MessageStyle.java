package com.calroto.atlas.messagetypes;

import android.graphics.Color;
import android.graphics.Typeface;

/** Stand-in for the messaging UI kit (not served): text and bubble look of my and other messages. */
public class MessageStyle {
    private int myTextColor = Color.WHITE, myTextStyle = Typeface.NORMAL, myTextSize;
    private int otherTextColor = Color.BLACK, otherTextStyle = Typeface.NORMAL, otherTextSize;
    private int myBubbleColor = Color.BLUE, otherBubbleColor = Color.LTGRAY;
    private Typeface myTextTypeface, otherTextTypeface;

    public int getMyTextColor() { return myTextColor; }
    public int getMyTextStyle() { return myTextStyle; }
    public int getMyTextSize() { return myTextSize; }
    public Typeface getMyTextTypeface() { return myTextTypeface; }
    public int getOtherTextColor() { return otherTextColor; }
    public int getOtherTextStyle() { return otherTextStyle; }
    public int getOtherTextSize() { return otherTextSize; }
    public Typeface getOtherTextTypeface() { return otherTextTypeface; }
    public int getMyBubbleColor() { return myBubbleColor; }
    public int getOtherBubbleColor() { return otherBubbleColor; }

    public void setMyTextTypeface(Typeface typeface) { myTextTypeface = typeface; }
    public void setOtherTextTypeface(Typeface typeface) { otherTextTypeface = typeface; }

    public static class Builder {
        private final MessageStyle style = new MessageStyle();

        public Builder myTextColor(int v) { style.myTextColor = v; return this; }
        public Builder myTextStyle(int v) { style.myTextStyle = v; return this; }
        public Builder myTextTypeface(Typeface v) { style.myTextTypeface = v; return this; }
        public Builder myTextSize(int v) { style.myTextSize = v; return this; }
        public Builder otherTextColor(int v) { style.otherTextColor = v; return this; }
        public Builder otherTextStyle(int v) { style.otherTextStyle = v; return this; }
        public Builder otherTextTypeface(Typeface v) { style.otherTextTypeface = v; return this; }
        public Builder otherTextSize(int v) { style.otherTextSize = v; return this; }
        public Builder myBubbleColor(int v) { style.myBubbleColor = v; return this; }
        public Builder otherBubbleColor(int v) { style.otherBubbleColor = v; return this; }

        public MessageStyle build() { return style; }
    }
}
