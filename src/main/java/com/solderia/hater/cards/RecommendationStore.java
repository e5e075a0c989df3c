/*
 * Keeps the recommendation cards in a HaterList and exposes it through the MatchPresenter contract
 * as a cursor over previous, current and next cards. Cards arrive through setItems, through
 * recommendation push notifications, or through addItems as high-priority entries. saveState
 * serializes the list to JSON in a Bundle under one key, and the second constructor reads it back.
 * Moving forward or back queues a local answer save or removal on DaterModeService, and refresh,
 * clear and saveMatch only queue service work.
 */
package com.solderia.hater.cards;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.settings.contracts.MatchPresenter;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.HaterList;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.services.DaterModeService;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendationStore implements MatchPresenter {

    /**
     * Prefix for the Bundle key, so the key differs from the one TutorialStore writes.
     */
    private static final String PACKAGE_NAME = "com.solderia.hater.c.a";
    /**
     * The anonymous TypeToken keeps the full HaterList<Recommendation> type, which fromJson needs
     * to rebuild the elements; a plain class literal would lose the element type to erasure.
     */
    private static final Type RECOMMENDATIONS_TYPE = new TypeToken<HaterList<Recommendation>>() {
    }.getType();
    private static final String HATERLIST_KEY = PACKAGE_NAME + "_HATERLIST";

    private final HaterList<Recommendation> recommendations;
    private final JsonConverter serializer;

    public RecommendationStore(JsonConverter serializer) {
        this.serializer = serializer;
        recommendations = new HaterList<>();
    }

    /**
     * The serializer must be assigned before restoreValue runs, because restoreValue decodes with
     * it; a Bundle without the key makes this constructor throw IllegalArgumentException.
     */
    public RecommendationStore(JsonConverter serializer,
            Bundle savedInstance) throws IllegalArgumentException {
        this.serializer = serializer;
        recommendations = restoreValue(savedInstance, HATERLIST_KEY, RECOMMENDATIONS_TYPE);
    }

    @Override
    public void saveState(Bundle instanceState) {
        // The list is trimmed before it is serialized, so a restored store holds only what this
        // call leaves.
        recommendations.removeEntriesExceedingMaxRemainingCount();

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(HATERLIST_KEY, serializer.toJson(recommendations));

        // With the single entry above, this loop amounts to one putString of the JSON under
        // HATERLIST_KEY.
        for (Map.Entry<String, String> stringStringEntry : dataMap.entrySet()) {
            instanceState.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
    }

    /**
     * T is inferred from the assignment target. The key is checked first, so a missing entry fails
     * with IllegalArgumentException instead of passing the null that getString would return to
     * fromJson.
     */
    public <T> T restoreValue(Bundle savedInstanceState, String key,
            Type type)
            throws IllegalArgumentException {
        if (!savedInstanceState.containsKey(key)) {
            throw new IllegalArgumentException("BundleKey not found:" + key);
        }
        return serializer.fromJson(savedInstanceState.getString(key), type);
    }

    /**
     * The raw List is appended without element checks, so the caller must pass Recommendation
     * objects.
     */
    @Override
    public void setItems(List items) {
        recommendations.addAll(items);
    }

    @Override
    public void handleNotification(PushNotification pushNotification) {
        // Notifications of any other push type are ignored; the message of a recommendation push
        // is decoded as JSON and appended.
        if (pushNotification.getPushType() != PushType.RECOMMENDATIONS) {
            return;
        }
        setItems(serializer.fromJson(pushNotification.getMessage(),
                PushNotification.RECOMMENDATIONS_MESSAGE_TYPE));
    }

    @Override
    public void addItems(List items) {
        // Unlike setItems, new items go through addHighPriorityItems rather than a plain append.
        recommendations.addHighPriorityItems(items, 2);
    }

    @Override
    public void reset() {
        recommendations.removeRemaining();
    }

    @Override
    public boolean hasPrevious() {
        return recommendations.hasPrevious();
    }

    @Override
    public boolean hasCurrent() {
        return recommendations.hasCurrent();
    }

    @Override
    public boolean hasNext() {
        return recommendations.hasNext();
    }

    @Override
    public Recommendation getCurrent() {
        return recommendations.getCurrent();
    }

    @Override
    public Recommendation getNext() {
        return recommendations.getNext();
    }

    @Override
    public Recommendation goBack(Context context) {
        // Only when a previous entry exists is that card's stored answer queued for
        // removal, after the list steps back to it.
        boolean hadPrevious = hasPrevious();
        // hasPrevious is read before previous() moves the cursor, because afterwards it would
        // describe a different card.
        Recommendation previous = recommendations.previous();
        if (hadPrevious) {
            // After stepping back, getCurrent is the card being revisited; its stored answer is
            // queued for removal, with NEUTRAL as the value.
            Recommendation removed = getCurrent();
            DaterModeService.enqueueLocalAnswerRemoval(context,
                    new Answer(removed.getId(), AnswerValue.NEUTRAL));
        }
        return previous;
    }

    @Override
    public Recommendation advanceWithAnswer(Context context, AnswerValue answerValue) {
        // The answer is queued for the card being left before next moves the cursor; with no
        // current card nothing is queued, but next is still called.
        if (hasCurrent()) {
            Recommendation removed = getCurrent();
            DaterModeService.enqueueLocalAnswerSave(context, new Answer(removed.getId(), answerValue),
                    true);
        }
        return recommendations.next(answerValue);
    }

    @Override
    public void refresh(Context context, boolean checkIfNeeded) {
        DaterModeService.enqueueSaveAnswers(context, AnswerValue.HATE, checkIfNeeded);
    }

    @Override
    public Date getLastUpdated() {
        return recommendations.getTimestampLastUpdate();
    }

    /**
     * Counts only the entries still remaining in the list, not its full size.
     */
    @Override
    public int getCount() {
        return recommendations.remainingSize();
    }

    @Override
    public void clear(Context context) {
        // clear and saveMatch only queue work on DaterModeService; the local list is left as it
        // is.
        DaterModeService.enqueueLoadMatches(context);
    }

    @Override
    public void saveMatch(Context context, Match match) {
        DaterModeService.enqueueMatchRemoval(context, match);
    }

}
