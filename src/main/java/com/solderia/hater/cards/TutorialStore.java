/*
 * Supplies a tutorial deck of card view models through the CardPresenter contract, using HaterList
 * as the cursor. A new store builds two hard-coded cards at once, and addRecommendation can append
 * one real recommendation a single time. The cardsAdded flag that enforces this is saved in the
 * Bundle as a byte beside the JSON list and is read back by restoreValue. Cards are inserted with
 * addAllForced, addItems does nothing, goBack only returns the current card, answers go only to
 * the list and are never queued to a service, and refresh throws.
 */
package com.solderia.hater.cards;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.settings.contracts.CardPresenter;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.HaterList;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.ui.viewmodels.TutorialUserDetailViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutorialStore implements CardPresenter {

    /**
     * Prefix for the Bundle key, so the key differs from the one RecommendationStore writes.
     */
    private static final String PACKAGE_NAME = "com.solderia.hater.c.b";
    private static final Type TUTORIAL_TYPE = new TypeToken<HaterList<TutorialUserDetailViewModel>>() {
    }.getType();
    private static final String HATERLIST_KEY = PACKAGE_NAME + "_HATERLIST_TUTORIAL";

    private final HaterList<TutorialUserDetailViewModel> tutorialCards;
    private final JsonConverter serializer;
    /**
     * False on a new store; set by the first addRecommendation call and carried across saveState
     * and restore.
     */
    private boolean cardsAdded;

    /**
     * A new store starts with the two tutorial cards already loaded; the restoring constructor
     * skips this and relies on the saved list.
     */
    public TutorialStore(JsonConverter serializer) {
        this.serializer = serializer;
        tutorialCards = new HaterList<>();
        addTutorialCards();
    }

    public TutorialStore(JsonConverter serializer,
            Bundle savedInstance) throws IllegalArgumentException {
        this.serializer = serializer;
        // restoreValue also sets cardsAdded as a side effect, so this constructor gets the flag
        // through the same call.
        tutorialCards = restoreValue(savedInstance, HATERLIST_KEY, TUTORIAL_TYPE);
    }

    /**
     * Builds two cards, each a Recommendation wrapped in a view model. The deprecated Date(int,
     * int, int) constructor takes the year minus 1900 and a zero-based month.
     */
    private void addTutorialCards() {
        List<TutorialUserDetailViewModel> cards = new ArrayList<>();
        User user = new User(2, "", "Team Hater", "", null, new Date(2017 - 1900, 1, 20), null, 1,
                18, 65, 0, 0, 0.0d, 0.0d, 0.0d, true, 99);
        List<Picture> pictures = new ArrayList<>();
        pictures.add(new Picture("https://cdn.example/tutorial/dater/love/R1.png"));
        pictures.add(new Picture("https://cdn.example/tutorial/dater/love/R2.png"));
        pictures.add(new Picture("https://cdn.example/tutorial/dater/love/R3.png"));
        pictures.add(new Picture("https://cdn.example/tutorial/dater/love/R4.png"));
        pictures.add(new Picture("https://cdn.example/tutorial/dater/love/R5.png"));
        user.setPictures(pictures);

        cards.add(new TutorialUserDetailViewModel(new Recommendation(2, 0.9d, user, true)));

        // user and pictures are reassigned to new objects, so the first card, which already holds
        // the earlier ones, is not changed.
        user = new User(1, "", "Kim Jong-un", "", null, new Date(1980 - 1900, 1, 20), null, 37,
                4, 65, 0, 0, 0.0d, 0.0d, 0.0d, true, 11);
        user.setWorst(new HateTopic(1, "USA", null));
        pictures = new ArrayList<>();
        pictures.add(new Picture(
                "https://cdn.example/tutorial/dater/hate/L1.png"));
        user.setPictures(pictures);

        cards.add(new TutorialUserDetailViewModel(new Recommendation(1, 0.1d, user, false)));

        setItems(cards);
    }

    /**
     * Only the first call adds a card; later calls return at once, even with a different
     * recommendation, and this holds across a save and restore.
     */
    public void addRecommendation(Recommendation recommendation) {
        if (cardsAdded){
            return;
        }
        List<TutorialUserDetailViewModel> cards = new ArrayList<>();
        cards.add(new TutorialUserDetailViewModel(recommendation));
        setItems(cards);
        cardsAdded = true;
    }

    @Override
    public void saveState(Bundle instanceState) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(HATERLIST_KEY, serializer.toJson(tutorialCards));
        // The flag is written as 1 or 0 under its own key outside the HATERLIST_KEY prefix; the
        // restore reads it with a default of 0, so a Bundle without it means false.
        instanceState.putByte("extras.cards_added", (byte)(cardsAdded ? 1: 0));

        for (Map.Entry<String, String> stringStringEntry : dataMap.entrySet()) {
            instanceState.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
    }

    public <T> T restoreValue(Bundle savedInstanceState, String key,
            Type type)
            throws IllegalArgumentException {
        // The flag is read before the key check, so it is updated even when the list key is
        // missing and the call throws.
        cardsAdded = savedInstanceState.getByte("extras.cards_added", (byte) 0) != 0;
        if (!savedInstanceState.containsKey(key)) {
            throw new IllegalArgumentException("BundleKey not found:" + key);
        }
        return serializer.fromJson(savedInstanceState.getString(key), type);
    }

    @Override
    public void setItems(List items) {
        // addAllForced is used here instead of the plain add that RecommendationStore uses.
        tutorialCards.addAllForced(items);
    }

    @Override
    public void addItems(List items) {
        // No-op
    }

    @Override
    public void handleNotification(PushNotification pushNotification) {
        // Other push types are ignored; recommendation pushes decode into items that are passed to
        // setItems.
        if (pushNotification.getPushType() != PushType.RECOMMENDATIONS) {
            return;
        }
        setItems(serializer.fromJson(pushNotification.getMessage(),
                PushNotification.RECOMMENDATIONS_MESSAGE_TYPE));
    }

    @Override
    public void reset() {
        tutorialCards.removeRemaining();
    }

    @Override
    public boolean hasPrevious() {
        return tutorialCards.hasPrevious();
    }

    @Override
    public boolean hasCurrent() {
        return tutorialCards.hasCurrent();
    }

    @Override
    public boolean hasNext() {
        return tutorialCards.hasNext();
    }

    @Override
    public TutorialUserDetailViewModel getCurrent() {
        return tutorialCards.getCurrent();
    }

    @Override
    public TutorialUserDetailViewModel getNext() {
        return tutorialCards.getNext();
    }

    @Override
    public TutorialUserDetailViewModel goBack(Context context) {
        // Neither the context nor the cursor is used to step back; the call returns whatever is
        // current.
        return tutorialCards.getCurrent();
    }

    @Override
    public TutorialUserDetailViewModel advanceWithAnswer(Context context, AnswerValue answerValue) {
        // The answer is passed only to the list, with nothing queued to a service.
        return tutorialCards.next(answerValue);
    }


    @Override
    public void refresh(Context context, boolean checkIfNeeded) {
        // Callers must not call refresh on this store, because it always throws.
        throw new UnsupportedOperationException("Currently no need");
    }

    @Override
    public Date getLastUpdated() {
        return tutorialCards.getTimestampLastUpdate();
    }

    @Override
    public int getCount() {
        return tutorialCards.remainingSize();
    }

}
