/*
 * Runs the gesture tutorial as a HaterList of cards, which starts with two swipe cards;
 * addTapCards can append two tap cards once. advanceWithAnswer steps forward and records when no
 * card follows. A goBack after that point ends the tutorial, so getCurrent then returns a fixed
 * success card that reuses the last card's picture, and hasNext turns false. saveState writes the
 * card list, the three flags and the final image URL to a Bundle, and the Bundle constructor
 * restores them all through getFromBundle.
 */
package com.solderia.hater.cards;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.settings.contracts.CardPresenter;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.HaterList;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.ui.viewmodels.TutorialHateTopicViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutorialListHandler implements CardPresenter {

    private static final String TAG = "com.solderia.hater.c.f";
    private static final Type TUTORIAL_TYPE = new TypeToken<HaterList<TutorialHateTopicViewModel>>(){}.getType();

    private static final String TUTORIAL_KEY = TAG + "_HATERLIST_TUTORIAL";

    private final HaterList<TutorialHateTopicViewModel> cards;
    private final JsonConverter serializer;
    /**
     * Set by addTapCards so that the tap cards are appended at most once, even across restores.
     */
    private boolean cardsAdded;
    /**
     * Becomes true once advancing leaves no following card, and is never reset.
     */
    private boolean lastCardReached;
    /**
     * Once true, getCurrent returns the success card and hasNext reports false.
     */
    private boolean endOfTutorial;
    /**
     * Null until goBack ends the tutorial, then the picture URL of the card returned there.
     */
    private String finalImageUrl;

    /**
     * for new instances.
     * @param serializer for building the complex objects
     */
    public TutorialListHandler(JsonConverter serializer) {
        this.serializer = serializer;
        this.cards = new HaterList<>();
        this.cardsAdded = false;
        // Must run after cards is assigned, since setItems appends to it.
        addInitialCards();
    }

    /**
     * For recycled instances.
     * @param serializer for building the complex objects
     * @param recycledBundle savedInstanceState data
     */
    public TutorialListHandler(JsonConverter serializer, Bundle recycledBundle) throws IllegalArgumentException {
        this.serializer = serializer;
        // getFromBundle also restores the three flags and finalImageUrl as a side effect, so this
        // constructor depends on it for those fields too.
        this.cards = getFromBundle(recycledBundle, TUTORIAL_KEY, TUTORIAL_TYPE);
    }

    private void addInitialCards() {
        List<TutorialHateTopicViewModel> initialCards = new ArrayList<>();
        // Cards use fixed ids 1 and 2 here, 3 and 4 for the tap cards and 5 for the success card;
        // codePointToString appends a single Unicode character to each caption.
        initialCards.add(new TutorialHateTopicViewModel(
                new HateTopic(1, "Swipe Left", "https://media4.giphy.com/media/3o84sBXiiBVvLxCeze/200w_s.gif"),
                "to Hate a Topic " + codePointToString(128545),
                "rightToLeftSwipe",
                "leftSwipe"));
        initialCards.add(new TutorialHateTopicViewModel(
                new HateTopic(2, "Swipe Right", "https://media4.giphy.com/media/XrJpcNVbBJ9Yc/200w_s.gif"),
                "to Love a Topic " + codePointToString(128525),
                "leftToRightSwipe",
                "rightSwipe"));
        setItems(initialCards);
    }

    /**
     * The tap cards reuse the picture URLs of the two topics passed in.
     */
    public void addTapCards(HateTopic middle, HateTopic left) {
        if(cardsAdded) {
            return;
        }
        List<TutorialHateTopicViewModel> tapCards = new ArrayList<>();
        HateTopic tapRight = new HateTopic(3, "Tap", middle.getUrl());
        HateTopic tapLeft = new HateTopic(4, "Tap", left.getUrl());

        tapCards.add(new TutorialHateTopicViewModel(
                tapRight,
                "to Skip a Topic \n (Neutral)",
                "tapGesture",
                "rightTap"));
        tapCards.add(new TutorialHateTopicViewModel(
                tapLeft,
                "to Go Backwards",
                "tapGesture",
                "leftTap"));
        setItems(tapCards);
        cardsAdded = true;
    }

    @Override
    public void saveState(Bundle saveTarget) {
        Map<String, String> objectsToSave = new HashMap<>();
        objectsToSave.put(TUTORIAL_KEY, serializer.toJson(cards));

        // Booleans are stored as the bytes 1 or 0; getFromBundle treats any nonzero byte as true.
        saveTarget.putByte("extras.cards_added", (byte) (cardsAdded ? 1 : 0));
        saveTarget.putByte("extras.last_card_reached", (byte) (lastCardReached ? 1 : 0));
        saveTarget.putByte("extras.end_of_tutorial", (byte) (endOfTutorial ? 1 : 0));
        saveTarget.putString("extras.final_image_url", finalImageUrl);

        for (Map.Entry<String, String> entry : objectsToSave.entrySet()) {
            saveTarget.putString(entry.getKey(), entry.getValue());
        }
    }

    public <T> T getFromBundle(Bundle bundle, String bundleKey, Type type) throws IllegalArgumentException {
        // Flags are read before the key check and default to false when absent; a missing card
        // list still throws below.
        cardsAdded = (bundle.getByte("extras.cards_added", (byte) 0) != 0);
        lastCardReached = bundle.getByte("extras.last_card_reached", (byte) 0) != 0;
        endOfTutorial = bundle.getByte("extras.end_of_tutorial", (byte) 0) != 0;
        finalImageUrl = bundle.getString("extras.final_image_url", null);

        if(!bundle.containsKey(bundleKey)) {
            throw new IllegalArgumentException("BundleKey not found:" + bundleKey);
        }
        return serializer.fromJson(bundle.getString(bundleKey), type);
    }

    @Override
    public void setItems(List items) {
        // Always appends; the tutorial never replaces its cards.
        cards.addAllForced(items);
    }

    @Override
    public void addItems(List items) {
        // no support for this, just set
    }

    @Override
    public void handleNotification(PushNotification notification) {
        if(notification.getPushType() != PushType.TOPICS) {
            return;
        }
        List<HateTopic> topics = serializer.fromJson(notification.getMessage(), PushNotification.TOPICS_MESSAGE_TYPE);
        setItems(topics);
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("no need for this!");
    }

    @Override
    public boolean hasPrevious() {
        return cards.hasPrevious();
    }

    @Override
    public boolean hasCurrent() {
        return cards.hasCurrent();
    }

    @Override
    public boolean hasNext() {
        // Depends only on the end flag, not on whether the card list has a following card.
        return !endOfTutorial;
    }

    /**
     * Shortcut to view the current card, or the success card once the tutorial has ended.
     */
    @Override
    public TutorialHateTopicViewModel getCurrent() {
        if(endOfTutorial) {
            // A new success card is built on every call while the tutorial has ended.
            return new TutorialHateTopicViewModel(
                    new HateTopic(5, "You Got It!", finalImageUrl),
                    "Now swipe on some topics, so we can find you some Haters...",
                    "successCheckmark",
                    "top");
        } else {
            return cards.getCurrent();
        }
    }

    /**
     * Shortcut to view the next card to be returned in the internal list
     * @return the card that will be returned next by <code>advanceWithAnswer</code>
     */
    @Override
    public TutorialHateTopicViewModel getNext() {
        return cards.getNext();
    }

    /**
     * Goes back to the previous card.
     * Going back after the last card was reached ends the tutorial.
     */
    @Override
    public TutorialHateTopicViewModel goBack(Context context) {
        TutorialHateTopicViewModel lastCard = cards.previous();
        // A null result, meaning there was no card to go back to, does not end the tutorial.
        if(lastCardReached && lastCard != null) {
            endOfTutorial = true;
            finalImageUrl = lastCard.topicPictureUrl;
        }
        return lastCard;
    }

    /**
     * answers using the provided <code>answerValue</code>,
     * and advances to the next card
     * @param answerValue - the answer for the current card that is being answered.
     */
    @Override
    public TutorialHateTopicViewModel advanceWithAnswer(Context context, AnswerValue answerValue) {
        TutorialHateTopicViewModel next = cards.next(answerValue);
        // Checked after advancing, so the flag turns on as soon as the newly current card is the
        // last one.
        if(!cards.hasNext()) {
            lastCardReached = true;
        }
        return next;
    }

    @Override
    public void refresh(Context context, boolean isJustEnteringHaterMode) {
        throw new UnsupportedOperationException("Currently no need");
    }

    @Override
    public Date getLastUpdated() {
        throw new UnsupportedOperationException("no need for this!");
    }

    @Override
    public int getCount() {
        return cards.remainingSize();
    }

    private String codePointToString(int codePoint) {
        // Character.toChars gives two chars for code points above the Basic Multilingual Plane, so
        // the resulting string holds the whole character.
        return new String(Character.toChars(codePoint));
    }
}
