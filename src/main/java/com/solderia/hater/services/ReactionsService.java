/*
 * Implements recommendation fetching and reaction saving on top of IHaterAPI. Every call it
 * creates is tagged with its request URL and attached to one CompositeCall, so cancel() reaches
 * all of them. Fetching is asynchronous and reports through the callback. Saving blocks in
 * execute() and returns the raw response.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.requests.ReactionsSaveRequest;
import com.solderia.hater.network.responses.MatchResponse;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.RecommendationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ReactionsService implements RecommendationService {

    private final IHaterAPI api;
    /**
     * Shared by every call made here. A call can only be cancelled through cancel() once attachTo
     * has run, so attach before enqueue or execute.
     */
    private final CompositeCall compositeCall;

    public ReactionsService(IHaterAPI api) {
        this.api = api;
        this.compositeCall = new CompositeCall();
    }

    @Override
    public void fetchRecommendations(ResultCallback<List<Recommendation>> callback) {
        RetryingCall<List<Recommendation>> call = api.getRecommendations();
        String tag = call.request().url().toString();
        call.setRequestTag(tag);
        call.attachTo(compositeCall);
        // The adapter wraps the ResultCallback so the enqueued call can report to it.
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public Response<MatchResponse> saveReactions(List<Answer> answers) throws IOException {
        Map<String, List<ReactionsSaveRequest>> map = buildReactionsMap(answers);
        RetryingCall<MatchResponse> call = api.saveReactions(map);
        String tag = call.request().url().toString();
        call.setRequestTag(tag);
        call.attachTo(compositeCall);
        // Blocks until the response arrives. Network failures reach the caller as IOException.
        return call.execute();
    }

    @Override
    public Response<MatchResponse> saveSingleReaction(Answer answer) throws IOException {
        // Reuses the batch path with a one-element list.
        return saveReactions(Collections.singletonList(answer));
    }

    @Override
    public void cancel() {
        compositeCall.cancelAll();
    }

    /**
     * Returns a map whose only key "reactions" holds one request per answer, built from its id and
     * answer value in input order. For example, two answers give a list of two requests, and an
     * empty list gives an empty list under the same key.
     */
    private Map<String, List<ReactionsSaveRequest>> buildReactionsMap(List<Answer> answers) {
        // Build the request body for the reactions
        List<ReactionsSaveRequest> reactions = new ArrayList<>(answers.size());

        for (Answer answer: answers) {
            ReactionsSaveRequest rsr = new ReactionsSaveRequest(
                    answer.getId(), answer.getAnswerValue()
            );
            reactions.add(rsr);
        }

        Map<String, List<ReactionsSaveRequest>> map = new HashMap<>();
        map.put("reactions", reactions);

        return map;
    }
}
