/*
 * Turns chat messages whose first part's MIME type names an icebreaker question or a swipeable
 * icebreaker into list cells. isType decides whether a message qualifies, and parseContent decodes
 * its parts into IceBreakerMetadata. bindCellHolder then resets a recycled holder and picks the
 * unrevealed, image, GIF or video layout from a view model built on that metadata. Every bound
 * holder is remembered by message id in messageCellHolderMap, so when parsing finds a question
 * already answered, revealCell can find an earlier holder and rebind it. A question counts as
 * answered when the client finds another message with the exact same first-part MIME string,
 * limited to the conversation if one was given.
 */
package com.solderia.hater.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.solderia.hater.R;
import com.solderia.hater.models.CustomTopic;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IMediaData;
import com.solderia.hater.models.IceBreakerMetadata;
import com.solderia.hater.models.enums.MIMEType;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.ui.interfaces.TopicCellClickListener;
import com.solderia.hater.ui.viewmodels.IceBreakerMessageViewModel;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.query.CompoundPredicate;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.calroto.sdk.query.Predicate.Operator.EQUAL_TO;
import static com.calroto.sdk.query.Predicate.Operator.NOT_EQUAL_TO;

/**
 * Responsible to create and display an iceBreaker message.
 */

public class IceBreakerMessageCellFactory extends AtlasCellFactory<IceBreakerCellHolder, IceBreakerMetadata> {

  /**
   * Compared with the sender id parsed from each message to set isSentByAppUser.
   */
  private final int appUserId;
  private final LayerClient layerClient;
  /**
   * Null when built with the short constructor; the answer queries then search messages from every
   * conversation.
   */
  private final Conversation layerConversation;
  /**
   * Latest holder bound for each message id, read by revealCell. Entries are overwritten on
   * rebind, and nothing here removes them.
   */
  private final Map<Uri, IceBreakerCellHolder> messageCellHolderMap = new HashMap<>();

  private final JsonConverter jsonHandler;

  /**
   * Null in the short constructor, so tapping a cell then does nothing.
   */
  private final TopicCellClickListener listener;

  /**
   * Half-size blurred still loader, used for the fitted preview image in every media layout;
   * gifRequest loads the animated version.
   */
  private final HaterRequestBuilder<Bitmap> imageRequest;
  private final HaterRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gifRequest;

  /**
   * Variant without a conversation or click listener: answer lookups are not tied to one
   * conversation and clicks are ignored.
   */
  public IceBreakerMessageCellFactory(Context context, LayerClient layerClient, Point maxSize, int userId, JsonConverter jsonHandler) {
    super(0x40000);
    this.layerClient = layerClient;
    this.layerConversation = null;
    this.appUserId = userId;
    this.jsonHandler = jsonHandler;
    this.listener = null;

    this.imageRequest = ThumbnailLoader.loadHalfSizeBlurred(context, maxSize);
    this.gifRequest = ThumbnailLoader.loadAnimatedThumbnail(context, maxSize);


  }

  public IceBreakerMessageCellFactory(Context context, LayerClient layerClient, Conversation conversation, Point maxSize, int userId, JsonConverter jsonHandler, TopicCellClickListener listener) {
    super(0x40000);
    this.layerClient = layerClient;
    this.layerConversation = conversation;
    this.appUserId = userId;
    this.jsonHandler = jsonHandler;
    this.listener = listener;

    this.imageRequest = ThumbnailLoader.loadHalfSizeBlurred(context, maxSize);
    this.gifRequest = ThumbnailLoader.loadAnimatedThumbnail(context, maxSize);


  }


  @Override
  public boolean isBindable(Message message) {
    return isType(message);
  }

  @Override
  public IceBreakerCellHolder createCellHolder(ViewGroup viewGroup, boolean b, LayoutInflater layoutInflater) {
    View v = layoutInflater.inflate(R.layout.listitem_chat_message_media, viewGroup, true);
    return new IceBreakerCellHolder(v);
  }

  @Override
  public IceBreakerMetadata parseContent(LayerClient layerClient, Message message) {


    // Assumes at least two parts, as isType checks. For questions the first part's MIME type must
    // also contain a '+' segment, or reading the receipt fails.
    List<MessagePart> parts = message.getMessageParts();
    int partsCount = parts.size();

    String mimeType = parts.get(0).getMimeType();
    // Splits on '+': for "type+r1" the first element picks the MIMEType and the second is the
    // receipt.
    String[] mimeParts = mimeType.split("\\+");

    // The first part's UTF-8 text is split on the literal "**!"; "hi**!yes" gives message text
    // "hi" and answer text "yes", and text with no separator gives a null answer.
    String[] traceContent = new String(message.getMessageParts().get(0).getData(), StandardCharsets.UTF_8).split("\\*\\*\\!");
    Uri messageId = message.getId();
    // The sender's user id must be a decimal integer string, otherwise Integer.valueOf throws.
    int sender = Integer.valueOf(message.getSender().getUserId());

    // two parts: custom topic, otherwise: hate topic in the third part
    MessagePart topicMessagePart = partsCount == 2 ? parts.get(1) : parts.get(2);
    String strTopic = new String(topicMessagePart.getData(), StandardCharsets.UTF_8);

    MIMEType messageType = MIMEType.fromRawValue(mimeParts[0]);
    String receipt = messageType == MIMEType.SWIPEABLE_ICEBREAKER ? "" : mimeParts[1]; // swipeable icebreakers carry no receipt
    boolean isSentByAppUser = appUserId == sender;
    String messageText = traceContent[0];
    String messageAnswerText = traceContent.length > 1 ? traceContent[1] : null;

    // Two parts decode the second part as a CustomTopic; three parts decode the third as a
    // HateTopic, and the middle part is not read here.
    Class tClass = partsCount == 2 ? CustomTopic.class : HateTopic.class;
    IMediaData content = (IMediaData) jsonHandler.fromJson(strTopic, (Type) tClass);

    // In the pattern the '.' matches any character, and the alternatives include mp4. So
    // "clip.mp4" also sets isGif, and so does a URL ending in "xgif".
    boolean isGif = content.getMediaMetadata() != null && content.getMediaMetadata().getUrl() != null
            && content.getMediaMetadata().getUrl().matches(".*(.gif|.mp4)");


    // The preview URL and size are filled only for those URLs; any other topic gets null and 0x0.
    String previewImageUrl = isGif ? content.getMediaMetadata().getUrl() : null;

    int messagePreviewWidth = isGif ? content.getMediaMetadata().getWidth() : 0;
    int messagePreviewHeight = isGif ? content.getMediaMetadata().getHeight() : 0;

    // Only questions can be revealed. The check looks for another message whose full MIME string,
    // receipt included, equals this one's.
    boolean messageHasBeenRevealed = messageType == MIMEType.ICEBREAKER_QUESTION && hasIceBreakerAnswerForQuestion(messageId, mimeType);

    if (messageHasBeenRevealed) {
      // Side effect of parsing: an earlier bound cell for the matching message may be rebound
      // right away.
      revealCell(messageId, mimeType);
    }

    return new IceBreakerMetadata(messageId, messageType, receipt, isSentByAppUser, messageText, messageAnswerText, isGif, previewImageUrl,
            messagePreviewWidth, messagePreviewHeight, messageHasBeenRevealed);
  }

  @Override
  public void bindCellHolder(IceBreakerCellHolder cellHolder, IceBreakerMetadata content, final Message message, CellHolderSpecs specs) {
    // The same recycled holder can end up stored under several ids, which is why revealCell checks
    // the holder's current metadata id.
    messageCellHolderMap.put(content.getMessageId(), cellHolder);

    cellHolder.setIceBreakerMetadata(content);
    cellHolder.setMessage(message);
    // The lambda captures this call's content, so each rebind replaces what a click reports.
    cellHolder.getLayout().setOnClickListener(v -> {
      if (listener != null) {
        this.listener.onTopicClick(content);
      }
    });

    final IceBreakerMessageViewModel viewModel = new IceBreakerMessageViewModel(content);

    //reset
    cellHolder.getActionTextView().setText("");
    // Holders are recycled, so every optional view is hidden and cleared first and each layout
    // below turns on only what it needs.
    cellHolder.getFittedImageView().setImageResource(0);
    cellHolder.getFittedImageView().setVisibility(View.GONE);
    cellHolder.getImageView().setVisibility(View.GONE);
    cellHolder.getImageView().setImageResource(0);
    cellHolder.getVideoView().setVisibility(View.GONE);
    cellHolder.getOverlay().setVisibility(View.GONE);

    //rebind
    cellHolder.getTextView().setText(viewModel.messageText);

    // A revealed cell gets its action prompt here and still goes through the media chain below.
    if (viewModel.isRevealed) {
      bindAsReveleadCell(cellHolder, viewModel);
    }

    // Unrevealed cells show only the text prompt. Revealed cells fall to image, GIF or video in
    // that order, and a revealed media message that is neither GIF nor MP4 throws.
    if (!viewModel.isRevealed) {
      bindAsUnrevealedCell(cellHolder, viewModel);
    } else if (!viewModel.isMediaMessage) {
      bindAsImageCell(cellHolder, viewModel);
    } else if (viewModel.isGif) {
      bindAsGifCell(cellHolder, viewModel);
    } else if (viewModel.isMp4) {
      bindAsVideoCell(cellHolder, viewModel);
    } else {
      throw new IllegalArgumentException("UNKNOWN:" + viewModel);
    }
  }

  @Override
  public boolean isType(Message message) {
    // Only two or three parts are accepted, the two shapes parseContent can read a topic from.
    if (message == null || (message.getMessageParts().size() != 2 && message.getMessageParts().size() != 3))
      return false;


    MIMEType type;
    try {
      // Any exception while reading the first part's type prefix makes the message non-matching
      // instead of breaking the list.
      type = MIMEType.fromRawValue(message.getMessageParts().get(0).getMimeType().split("\\+")[0]);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return type == MIMEType.ICEBREAKER_QUESTION || type == MIMEType.SWIPEABLE_ICEBREAKER;

  }

  @Override
  public String getPreviewText(Context context, Message message) {
    // Runs the full parseContent, including the answer count query and a possible rebind of
    // another cell.
    IceBreakerMetadata content = parseContent(layerClient, message);
    IceBreakerMessageViewModel viewModel = new IceBreakerMessageViewModel(content);
    return viewModel.messageText;
  }

  /**
   * Takes the first message returned by the answer query. If a holder is still bound to that
   * message and not yet answered, it is marked answered and rebound with null specs.
   */
  private void revealCell(Uri answerMessageId, String myReceipt) {
    Uri messageId = getIceBreakerQuestionForAnswer(answerMessageId, myReceipt).get(0).getId();
    if (messageId != null && messageCellHolderMap.containsKey(messageId)) {
      IceBreakerCellHolder holder = messageCellHolderMap.get(messageId);
      // The stored holder may since have been recycled for a different message, so its current
      // metadata id must still match.
      if (holder != null && holder.getIceBreakerMetadata() != null && messageId.equals(holder.getIceBreakerMetadata().getMessageId())
              && !holder.getIceBreakerMetadata().isAnswered()) {
        // Set before rebinding, so later parses find it answered and skip the rebind.
        holder.getIceBreakerMetadata().setAnswered(true);

        bindCellHolder(holder, holder.getIceBreakerMetadata(), holder.getMessage(), null);
      }
    }
  }

  /**
   * Only swipeable icebreakers get a prompt once revealed; questions keep the cleared action text.
   */
  private void bindAsReveleadCell(IceBreakerCellHolder cellHolder, IceBreakerMessageViewModel viewModel) {
    if (viewModel.messageType == null)
      return;

    switch (viewModel.messageType) {
      case SWIPEABLE_ICEBREAKER:
        cellHolder.getActionTextView().setText(cellHolder.getActionTextView().getContext().getString(R.string.action_tap_to_swipe));
        break;
      case ICEBREAKER_QUESTION:
        break;
    }

  }

  @SuppressLint("SetTextI18n")
  private void bindAsUnrevealedCell(IceBreakerCellHolder cellHolder, IceBreakerMessageViewModel viewModel) {
    // leading line break for spacing
    cellHolder.getTextView().setText("\n" + cellHolder.getTextView().getText());
    if (viewModel.messageType == null)
      return;

    switch (viewModel.messageType) {
      case SWIPEABLE_ICEBREAKER:
        cellHolder.getActionTextView().setText(cellHolder.getActionTextView().getContext().getString(R.string.action_tap_to_swipe));
        break;
      case ICEBREAKER_QUESTION:
        cellHolder.getActionTextView().setText(cellHolder.getActionTextView().getContext().getString(R.string.action_tap_to_play));
        break;
    }
  }

  /**
   * Uses the view model's preview URL, which parseContent fills only for GIF or MP4 topics, and
   * loads it with Glide's IMMEDIATE priority.
   */
  private void bindAsImageCell(IceBreakerCellHolder cellHolder, IceBreakerMessageViewModel viewModel) {
    cellHolder.getFittedImageView().setVisibility(View.VISIBLE);
    cellHolder.getOverlay().setVisibility(View.VISIBLE);

    imageRequest.loadPath(viewModel.messagePreviewImageUrl)
            .priority(Priority.IMMEDIATE)
            .into(cellHolder.getFittedImageView());
  }

  /**
   * The same URL is loaded twice: a blurred still into the fitted view at IMMEDIATE priority and
   * the animation into the image view at HIGH priority. Without media metadata the views stay
   * visible but empty.
   */
  private void bindAsGifCell(IceBreakerCellHolder cellHolder, IceBreakerMessageViewModel viewModel) {
    cellHolder.getFittedImageView().setVisibility(View.VISIBLE);
    cellHolder.getImageView().setVisibility(View.VISIBLE);
    cellHolder.getOverlay().setVisibility(View.VISIBLE);

    if (viewModel.messageMediaMetadata == null)
      return;

    imageRequest.loadPath(viewModel.messageMediaMetadata.getUrl())
            .priority(Priority.IMMEDIATE)
            .into(cellHolder.getFittedImageView());

    gifRequest.loadPath(viewModel.messageMediaMetadata.getUrl())
            .priority(Priority.HIGH)
            .into(cellHolder.getImageView());
  }

  /**
   * Shows the blurred still as a poster and hands the same URL to the video view.
   */
  private void bindAsVideoCell(IceBreakerCellHolder cellHolder, IceBreakerMessageViewModel viewModel) {
    cellHolder.getFittedImageView().setVisibility(View.VISIBLE);
    cellHolder.getVideoView().setVisibility(View.VISIBLE);
    cellHolder.getOverlay().setVisibility(View.VISIBLE);

    if (viewModel.messageMediaMetadata == null)
      return;

    imageRequest.loadPath(viewModel.messageMediaMetadata.getUrl())
            .priority(Priority.IMMEDIATE)
            .into(cellHolder.getFittedImageView());

    cellHolder.getVideoView().setVideoUrl(viewModel.messageMediaMetadata.getUrl());
  }

  /**
   * Returns every other message with the identical full MIME string, in the conversation if one
   * was given.
   */
  private List<Message> getIceBreakerQuestionForAnswer(Uri tracerMessageId, String mimeType) {
    List<Predicate> predicates = new ArrayList<>();
    predicates.add(new Predicate(Message.Property.ID, NOT_EQUAL_TO, tracerMessageId));
    predicates.add(new Predicate(Message.Property.PART_MIME_TYPE, EQUAL_TO, mimeType));

    if (layerConversation != null) {
      predicates.add(new Predicate(Message.Property.CONVERSATION, EQUAL_TO, layerConversation));
    }

    Query query = Query.builder(Message.class)
            .predicate(new CompoundPredicate(CompoundPredicate.Type.AND, predicates))
            .build();
    // Execute query
    // noinspection unchecked
    return (List<Message>) layerClient.executeQueryForObjects(query);
  }

  /**
   * Same predicates as getIceBreakerQuestionForAnswer, but only counts the matches; any match
   * means the question is answered.
   */
  private boolean hasIceBreakerAnswerForQuestion(Uri messageId, String mimeType) {
    List<Predicate> predicates = new ArrayList<>();
    predicates.add(new Predicate(Message.Property.ID, NOT_EQUAL_TO, messageId));
    predicates.add(new Predicate(Message.Property.PART_MIME_TYPE, EQUAL_TO, mimeType));

    if (layerConversation != null) {
      predicates.add(new Predicate(Message.Property.CONVERSATION, EQUAL_TO, layerConversation));
    }

    Query query = Query.builder(Message.class)
            .predicate(new CompoundPredicate(CompoundPredicate.Type.AND, predicates))
            .build();
    // Execute query and count results
    return layerClient.executeQueryForCount(query) > 0;
  }
}
