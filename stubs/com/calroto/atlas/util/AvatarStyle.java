package com.calroto.atlas.util;

import android.graphics.Color;

/** Stand-in for the messaging UI kit (not served): colours of the initials avatar. */
public class AvatarStyle {
    private int avatarTextColor = Color.WHITE, avatarBackgroundColor = Color.GRAY, avatarBorderColor = Color.WHITE;

    public int getAvatarTextColor() { return avatarTextColor; }
    public int getAvatarBackgroundColor() { return avatarBackgroundColor; }
    public int getAvatarBorderColor() { return avatarBorderColor; }

    public static class Builder {
        private final AvatarStyle style = new AvatarStyle();

        public Builder avatarTextColor(int v) { style.avatarTextColor = v; return this; }
        public Builder avatarBackgroundColor(int v) { style.avatarBackgroundColor = v; return this; }
        public Builder avatarBorderColor(int v) { style.avatarBorderColor = v; return this; }

        public AvatarStyle build() { return style; }
    }
}
