/*
 * Single access point for the three list stores, each returned as its shared instance. The two
 * answer stores are package-private, so code outside this package reaches them only through here,
 * typed as ListStore.
 */
package com.solderia.hater.storage;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.settings.contracts.ListStore;

public class StoreProvider {
    public static ListStore<Answer, AnswerValue> getHateTopicAnswers() {
        return HateTopicAnswerStore.getInstance();
    }

    public static ListStore<Answer, AnswerValue> getRecommendationAnswers() {
        return RecommendationAnswerStore.getInstance();
    }

    public static ListStore<Match, Match> getMatches() {
        return MatchStore.getInstance();
    }
}
