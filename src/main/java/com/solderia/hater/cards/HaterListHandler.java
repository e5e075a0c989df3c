package com.solderia.hater.cards;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.settings.contracts.CardPresenter;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.HaterList;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.services.HaterModeService;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaterListHandler implements CardPresenter {

    private static final String TAG = "com.solderia.hater.c.e";
    /**
     * The TypeToken keeps the generic element type, which is lost to erasure, for deserializing.
     */
    private static final Type HATER_LIST_TYPE = new TypeToken<HaterList<HateTopic>>(){}.getType();

    private static final String HATER_LIST_KEY = TAG + "_HATERLIST";

    private final HaterList<HateTopic> haterList;
    private final JsonConverter serializer;

    /**
     * for new instances.
     * @param serializer for building the complex objects
     */
    public HaterListHandler(JsonConverter serializer) {
        this.serializer = serializer;
        this.haterList = new HaterList<>();
    }

    /**
     * For recycled instances.
     * @param serializer for building the complex objects
     * @param recycledBundle savedInstanceState data
     */
    public HaterListHandler(JsonConverter serializer, Bundle recycledBundle) throws IllegalArgumentException {
        this.serializer = serializer;
        // Throws IllegalArgumentException when the bundle was not written by saveState.
        this.haterList = getFromBundle(recycledBundle, HATER_LIST_KEY, HATER_LIST_TYPE);
    }

    @Override
    public void saveState(Bundle saveTarget) {
        // dispose old HateTopics that have not been answered, but are still in the list
        haterList.removeEntriesExceedingMaxRemainingCount();
        Map<String, String> objectsToSave = new HashMap<>();
        objectsToSave.put(HATER_LIST_KEY, serializer.toJson(haterList));

        for (Map.Entry<String, String> entry : objectsToSave.entrySet()) {
            saveTarget.putString(entry.getKey(), entry.getValue());
        }
    }

    public <T> T getFromBundle(Bundle bundle, String bundleKey, Type type) throws IllegalArgumentException {
        if(!bundle.containsKey(bundleKey)) {
            throw new IllegalArgumentException("BundleKey not found:" + bundleKey);
        }
        // The value is stored as a JSON string under the key.
        return serializer.fromJson(bundle.getString(bundleKey), type);
    }

    @Override
    public void setItems(List items) {
        // Each call adds to the list. Nothing already held is replaced.
        haterList.addAll(items);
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
        return haterList.hasPrevious();
    }

    @Override
    public boolean hasCurrent() {
        return haterList.hasCurrent();
    }

    @Override
    public boolean hasNext() {
        return haterList.hasNext();
    }

    /**
     * Shortcut to view the element ready to be returned by <code>goBack</code>
     * @return the hateTopic that will be returned by when calling our <code>goBack</code>
     */
    public HateTopic getPrevious() {
        return haterList.getPrevious();
    }

    /**
     * Shortcut to view the current hateTopic
     * @return the hateTopic that will be answered when calling <code>advanceWithAnswer</code>
     */
    @Override
    public HateTopic getCurrent() {
        return haterList.getCurrent();
    }

    /**
     * Shortcut to view the next hateTopic to be returned in the internal list
     * @return the hateTopic that will be returned next by <code>advanceWithAnswer</code>
     */
    @Override
    public HateTopic getNext() {
        return haterList.getNext();
    }

    /**
     * Goes back to the previous answered topic.
     * removes the old Answer before going.
     */
    @Override
    public HateTopic goBack(Context context) {
        // The stored answer is removed only when there is a previous topic. previous() is still
        // called either way.
        if(hasPrevious()) {
            // remove old answer
            HateTopic current = getPrevious();
            HaterModeService.enqueueLocalAnswerRemoval(context, new Answer(current.getId(), AnswerValue.NEUTRAL));
        }
        return haterList.previous();
    }

    /**
     * answers using the provided <code>answerValue</code>,
     * and advances to the next <code>HateTopic</code>
     * @param answerValue - the answer for the current hateTopic that is being answered.
     */
    @Override
    public HateTopic advanceWithAnswer(Context context, AnswerValue answerValue) {
        // An answer is saved only while there is a current topic, before the list moves on.
        if(hasCurrent()) {
            HateTopic current = getCurrent();
            HaterModeService.enqueueLocalAnswerSave(context, new Answer(current.getId(), answerValue), true);
        }
        return haterList.next(answerValue);
    }

    @Override
    public void refresh(Context context, boolean isJustEnteringHaterMode) {
        HaterModeService.enqueueSaveAnswers(context, isJustEnteringHaterMode);
    }

    @Override
    public Date getLastUpdated() {
        throw new UnsupportedOperationException("no need for this!");
    }

    @Override
    public int getCount() {
        return haterList.remainingSize();
    }
}
