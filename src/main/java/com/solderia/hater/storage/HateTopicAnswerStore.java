/*
 * Process-wide store for hate-topic answers, passing every call to AnswerStorage under the storage
 * name hatetopic_answers.dat. Filtering is by AnswerValue. Bulk and single saves and removals
 * return early on null or empty input before touching storage, while clearAll always reaches
 * storage. The class is package-private, so outside code gets it through StoreProvider.
 */
package com.solderia.hater.storage;

import android.content.Context;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.settings.contracts.ListStore;
import com.solderia.hater.utils.AnswerStorage;

import java.util.List;

class HateTopicAnswerStore implements ListStore<Answer, AnswerValue> {
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HateTopicAnswerStore instance;

    private HateTopicAnswerStore() {
    }

    public static HateTopicAnswerStore getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // keeps two threads that both passed the first check from each creating one.
        if (instance == null) {
            synchronized (HateTopicAnswerStore.class) {
                if (instance == null) {
                    instance = new HateTopicAnswerStore();
                }
            }
        }
        return instance;
    }

    @Override
    public List<Answer> loadAll(Context context) {
        return AnswerStorage.getAnswers(context, "hatetopic_answers.dat");
    }

    public List<Answer> loadByValue(Context context, AnswerValue answer) {
        return AnswerStorage.getAnswersByValue(context, "hatetopic_answers.dat", answer);
    }

    @Override
    public List<Answer> loadFiltered(Context context, AnswerValue answer) {
        // Filtering by answer value is the same call as loadByValue.
        return loadByValue(context, answer);
    }


    @Override
    public void saveAll(Context context, List<Answer> allItems, boolean keepHistory) {
        // An empty list writes nothing, so it cannot be used to replace stored answers with none;
        // clearAll does that.
        if (allItems == null || allItems.isEmpty()) return;
        AnswerStorage.saveAnswers(context, "hatetopic_answers.dat", allItems, keepHistory);
    }

    @Override
    public void saveItem(Context context, Answer item, boolean keepHistory) {
        if (item == null) {
            return;
        }
        AnswerStorage.saveAnswer(context, "hatetopic_answers.dat", item, keepHistory);
    }

    @Override
    public void removeItem(Context context, Answer item) {
        if (item != null) {
            AnswerStorage.removeAnswer(context, "hatetopic_answers.dat", item);
        }
    }

    @Override
    public void removeAll(Context context, List<Answer> toRemove) {
        if (toRemove == null || toRemove.isEmpty()) return;
        AnswerStorage.removeAnswers(context, "hatetopic_answers.dat", toRemove);
    }

    @Override
    public void clearAll(Context context) {
        AnswerStorage.clearAnswers(context, "hatetopic_answers.dat");
    }
}
