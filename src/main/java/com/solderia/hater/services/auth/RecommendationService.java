/*
 * Contract for fetching recommendations asynchronously and saving reactions synchronously. Both
 * save methods block, return the raw Response, and throw IOException on network failure.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.network.responses.MatchResponse;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public interface RecommendationService extends Cancelable {

    /*
     * Fetch recommendations
     */
    void fetchRecommendations(final ResultCallback<List<Recommendation>> callback);

    /*
     * Submit all the answers
     */
    Response<MatchResponse> saveReactions(List<Answer> liked) throws IOException;

    /*
     * Submit one answer
     */
    Response<MatchResponse> saveSingleReaction(Answer answer) throws IOException;

}
