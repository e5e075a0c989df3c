package com.calroto.atlas;

/**
 * Stand-in for the messaging UI kit's R (not served): its styleables are declared in the app's
 * res/values/attrs_chat.xml, so they take the app's generated ids, as a merged library's would.
 */
public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] AtlasConversationsRecyclerView = com.solderia.hater.R.styleable.AtlasConversationsRecyclerView;
        public static final int[] AtlasMessagesRecyclerView = com.solderia.hater.R.styleable.AtlasMessagesRecyclerView;

        private styleable() {
        }
    }
}
