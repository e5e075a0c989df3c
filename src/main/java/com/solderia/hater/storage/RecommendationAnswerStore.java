/*
 * Process-wide store for recommendation answers, built like the hate-topic store but using the
 * storage name recommendation_answers.dat with AnswerStorage. Every method passes its arguments on
 * under that name; saves and removals of null items or null or empty lists return early and leave
 * storage untouched. getInstance creates the single instance lazily under a class lock, and the
 * class is package-private, so StoreProvider is how other packages obtain it.
 */
package com.solderia.hater.storage;

import android.content.Context;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.settings.contracts.ListStore;
import com.solderia.hater.utils.AnswerStorage;

import java.util.List;

class RecommendationAnswerStore implements ListStore<Answer, AnswerValue> {
    /**
     * volatile lets threads that skip the lock in getInstance see a fully constructed instance.
     */
    private static volatile RecommendationAnswerStore instance;

    private RecommendationAnswerStore() {
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once created, and the locked
     * recheck stops a second construction by a racing thread.
     */
    public static RecommendationAnswerStore getInstance() {
        if (instance == null) {
            synchronized (RecommendationAnswerStore.class) {
                if (instance == null) {
                    instance = new RecommendationAnswerStore();
                }
            }
        }
        return instance;
    }

    @Override
    public List<Answer> loadAll(Context context) {
        return AnswerStorage.getAnswers(context, "recommendation_answers.dat");
    }

    public List<Answer> loadByValue(Context context, AnswerValue answer) {
        return AnswerStorage.getAnswersByValue(context, "recommendation_answers.dat", answer);
    }

    @Override
    public List<Answer> loadFiltered(Context context, AnswerValue answer) {
        return loadByValue(context, answer);
    }

    @Override
    public void saveAll(Context context, List<Answer> allItems, boolean keepHistory) {
        // Null or empty input is a no-op rather than clearing the stored answers.
        if (allItems == null || allItems.isEmpty()) return;
        AnswerStorage.saveAnswers(context, "recommendation_answers.dat", allItems, keepHistory);
    }

    @Override
    public void saveItem(Context context, Answer item, boolean keepHistory) {
        // A null answer is dropped silently instead of being passed to AnswerStorage.
        if (item == null) {
            return;
        }
        AnswerStorage.saveAnswer(context, "recommendation_answers.dat", item, keepHistory);
    }

    @Override
    public void removeItem(Context context, Answer item) {
        if (item != null) {
            AnswerStorage.removeAnswer(context, "recommendation_answers.dat", item);
        }
    }

    @Override
    public void removeAll(Context context, List<Answer> toRemove) {
        if (toRemove == null || toRemove.isEmpty()) return;
        AnswerStorage.removeAnswers(context, "recommendation_answers.dat", toRemove);
    }

    @Override
    public void clearAll(Context context) {
        AnswerStorage.clearAnswers(context, "recommendation_answers.dat");
    }
}
