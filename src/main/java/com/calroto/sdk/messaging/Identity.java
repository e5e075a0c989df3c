package com.calroto.sdk.messaging;

import android.net.Uri;

import com.calroto.sdk.query.Queryable;

import java.util.Date;

/**
 * Information about a participant in a Conversation, as well as other LayerClient Users.
 *
 */
public interface Identity extends LayerObject, Queryable {

    @Override
    Uri getId();

    /**
     * @return a user's remotely accessible id
     */
    String getUserId();

    /**
     * @return a user's display name
     */
    String getDisplayName();

    /**
     * @return a user's first name
     */
    String getFirstName();

    /**
     * @return a user's last name
     */
    String getLastName();

    /**
     * @return a user's email address
     */
    String getEmailAddress();

    /**
     * @return a user's phone number
     */
    String getPhoneNumber();

    /**
     * @return a user's avatar display url
     */
    String getAvatarImageUrl();

    String getPublicKey();

    Metadata getMetadata();

    /**
     * @return the user's last reported presence status as an enumerated type
     */
    Presence.PresenceStatus getPresenceStatus();

    /**
     * @return date/time that this user's presence was last updated
     */
    Date getLastSeenAt();

    /**
     * Returns true if the current user is following this identity; false otherwise.
     *
     * @return true if the current user is following this identity; false otherwise.
     */
    boolean isFollowed();

    /**
     * Start following this identity.
     */
    void follow();

    /**
     * Stop following this identity.
     */
    void unFollow();

    // Query flag bits: 1 = equality, 2 = inclusion, 4 = relational, 8 = pattern
    enum Property implements com.calroto.sdk.query.Queryable.Property {
        /**
         * Flags combine the bits above: 3 allows equality and inclusion, 1 allows equality alone.
         */
        ID(false, 3),
        USER_ID(false, 3),
        /**
         * 11 = 1 + 2 + 8, so these sortable text fields also accept pattern queries.
         */
        DISPLAY_NAME(true, 11),
        FIRST_NAME(true, 11),
        LAST_NAME(true, 11),
        PHONE_NUMBER(false, 3),
        EMAIL_ADDRESS(true, 11),
        AVATAR_IMAGE_URL(false, 3),
        PUBLIC_KEY(false, 3),
        FOLLOWED(false, 1),
        METADATA(false, 3),
        PRESENCE_STATUS(false, 3),
        /**
         * 7 = 1 + 2 + 4, the only relational property here, with no pattern matching.
         */
        LAST_SEEN_AT(true, 7);

        private final boolean sortable;
        private final int queryFlags;

        /**
         * Each query check tests one bit of queryFlags, so the int must stay a sum of 1, 2, 4 and
         * 8.
         */
        Property(boolean sortable, int queryFlags) {
            this.sortable = sortable;
            this.queryFlags = queryFlags;
        }

        @Override
        public boolean isSortable() {
            return sortable;
        }

        @Override
        public boolean isEqualityQueryable() {
            return (queryFlags & 1) != 0;
        }

        @Override
        public boolean isRelativeQueryable() {
            // Relative queries use the relational bit 4.
            return (queryFlags & 4) != 0;
        }

        @Override
        public boolean isInclusionQueryable() {
            return (queryFlags & 2) != 0;
        }

        @Override
        public boolean isPatternQueryable() {
            return (queryFlags & 8) != 0;
        }
    }
}
