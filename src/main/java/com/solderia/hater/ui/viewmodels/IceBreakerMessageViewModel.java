/*
 * Turns an ice breaker message into final display fields, hiding the answer blank until the
 * message counts as revealed. The metadata constructor computes fields in dependency order:
 * isRevealed first, then the text that reads it; isMediaMessage first, then isGif and isMp4 that
 * read it. The plain-text constructor always produces a hidden, media-free message.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.IceBreakerMetadata;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.enums.MIMEType;
import com.solderia.hater.ui.interfaces.IViewModel;

public class IceBreakerMessageViewModel implements IViewModel {
    public final boolean isRevealed;

    public final MIMEType messageType;

    public final String messageText;
    public final String messagePreviewImageUrl;

    public final boolean isMediaMessage;
    public final boolean isGif;
    public final boolean isMp4;
    public final MediaMetadata messageMediaMetadata;

    /**
     * isRevealed is false here, so prepareMessageText masks every ||...|| span. All media fields
     * are off or null.
     */
    public IceBreakerMessageViewModel(String messageText) {
        this.isRevealed = false;

        this.messageType = null;

        this.messageText = prepareMessageText(messageText);
        this.messagePreviewImageUrl = null;

        this.isMediaMessage = false;
        this.isGif = false;
        this.isMp4 = false;
        this.messageMediaMetadata = null;
    }

    public IceBreakerMessageViewModel(IceBreakerMetadata iceBreakerMetadata) {
        // Must run before prepareMessageText, which reads isRevealed. If the order were swapped,
        // the final field would still read false and the text would always be masked.
        this.isRevealed = prepareIsRevealed(iceBreakerMetadata);

        this.messageType = prepareMessageType(iceBreakerMetadata);

        this.messageText = prepareMessageText(iceBreakerMetadata.getText());
        this.messagePreviewImageUrl = prepareMessageImageUrl(iceBreakerMetadata);

        // Must precede isGif and isMp4, which both read this field. If placed after them, both
        // flags would always be false.
        this.isMediaMessage = prepareIsMediaMessage(iceBreakerMetadata);
        this.isGif = prepareIsGif(iceBreakerMetadata);
        this.isMp4 = prepareIsMp4(iceBreakerMetadata);
        this.messageMediaMetadata = prepareMessageMediaMetadata(iceBreakerMetadata);
    }

    /**
     * Revealed if the current user sent it, if it is not an icebreaker question, or if it has been
     * answered. Only an unanswered question from someone else stays hidden.
     */
    private boolean prepareIsRevealed(IceBreakerMetadata iceBreakerMetadata) {
        return iceBreakerMetadata.isSenderMe()
                || iceBreakerMetadata.getMimeType() != MIMEType.ICEBREAKER_QUESTION
                || iceBreakerMetadata.isAnswered();
    }

    private MIMEType prepareMessageType(IceBreakerMetadata iceBreakerMetadata) {
        return iceBreakerMetadata.getMimeType();
    }

    private String prepareMessageText(String messageText) {
        String result = messageText.replaceAll("\\*\\*\\?", "");
        if (isRevealed) {
            result = result.replaceAll("\\|\\||", "");
        } else {
            result = result.replaceAll("\\|\\|[\\w\\d ]+\\|\\|", "______");
            result = result.replaceAll("\\?\\n______", "?");
        }
        return result;
    }

    /**
     * Unlike isRevealed, the MIME type is ignored here. An unanswered message from another user
     * therefore has no preview even if it is not a question.
     */
    private String prepareMessageImageUrl(IceBreakerMetadata iceBreakerMetadata) {
        if (iceBreakerMetadata.isSenderMe() || iceBreakerMetadata.isAnswered()) {
            return iceBreakerMetadata.getImageUrl();
        }
        return null;
    }

    /**
     * Needs both the gif flag and a non-null URL. isGif and isMp4 then split this case by a
     * case-sensitive file extension; any other extension leaves both false.
     */
    private boolean prepareIsMediaMessage(IceBreakerMetadata iceBreakerMetadata) {
        return iceBreakerMetadata.isGif() && iceBreakerMetadata.getGifUrl() != null;
    }

    private boolean prepareIsGif(IceBreakerMetadata iceBreakerMetadata) {
        return isMediaMessage && iceBreakerMetadata.getGifUrl() != null
                && iceBreakerMetadata.getGifUrl().endsWith(".gif");
    }

    private boolean prepareIsMp4(IceBreakerMetadata iceBreakerMetadata) {
        return isMediaMessage && iceBreakerMetadata.getGifUrl() != null
                && iceBreakerMetadata.getGifUrl().endsWith(".mp4");
    }

    /**
     * Created even when there is no media, so its URL may be null. isMediaMessage tells whether it
     * should be used.
     */
    private MediaMetadata prepareMessageMediaMetadata(IceBreakerMetadata iceBreakerMetadata) {
        return new MediaMetadata(iceBreakerMetadata.getGifUrl(),
                iceBreakerMetadata.getGifWidth(), iceBreakerMetadata.getGifHeight());
    }

    @Override
    public String toString() {
        return "IceBreakerMessageViewModel{" +
                "isRevealed=" + isRevealed +
                ", messageType=" + messageType +
                ", messageText='" + messageText + '\'' +
                ", messagePreviewImageUrl='" + messagePreviewImageUrl + '\'' +
                ", isMediaMessage=" + isMediaMessage +
                ", isGif=" + isGif +
                ", isMp4=" + isMp4 +
                ", messageMediaMetadata=" + messageMediaMetadata +
                '}';
    }
}
