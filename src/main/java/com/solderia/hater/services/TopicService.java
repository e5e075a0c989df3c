/*
 * Wraps the topic and answer endpoints of IHaterAPI. Each method builds one RetryingCall, tags it
 * with its request URL and attaches it to the shared CompositeCall. Most methods then enqueue the
 * call with a ResponseCallbackAdapter around the caller's ResultCallback. The two save methods
 * instead execute it and return the raw Response. cancel() cancels everything attached to that
 * CompositeCall, whichever method started it.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.enums.AnswerFilterOption;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.requests.HateTopicSaveRequest;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class TopicService implements com.solderia.hater.services.auth.TopicService {

    private final IHaterAPI api;
    private final CompositeCall calls;

    public TopicService(IHaterAPI api) {
        this.api = api;
        calls = new CompositeCall();
    }

    @Override
    public void fetchRandomIceBreaker(ResultCallback<IceBreaker> callback) {
        final RetryingCall<IceBreaker> getRandomIceBreaker = api.getRandomIceBreaker();
        getRandomIceBreaker.setRequestTag(getRandomIceBreaker.request().url().toString());
        getRandomIceBreaker.attachTo(calls);
        getRandomIceBreaker.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void fetchHateTopics(ResultCallback<List<HateTopic>> callback) {
        final RetryingCall<List<HateTopic>> getHateTopics = api.getHateTopics();
        getHateTopics.setRequestTag(getHateTopics.request().url().toString());
        getHateTopics.attachTo(calls);
        getHateTopics.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    /**
     * Runs synchronously: the calling thread waits for the response, and network failures surface
     * as IOException rather than through a callback.
     */
    @Override
    public Response<String> saveTopHates(List<Integer> topHateIds) throws IOException {
        final Map<String, List<Integer>> body = buildTopHatesBody(topHateIds);
        final RetryingCall<String> saveTopHated = api.saveTopHates(body);
        saveTopHated.setRequestTag(saveTopHated.request().url().toString());
        saveTopHated.attachTo(calls);
        return saveTopHated.execute();
    }


    @Override
    public Response<String> saveAnswers(List<Answer> answers) throws IOException {
        final Map<String, List<HateTopicSaveRequest>> body = buildAnswersBody(answers);
        final RetryingCall<String> saveAnswers = api.saveAnswers(body);
        saveAnswers.setRequestTag(saveAnswers.request().url().toString());
        saveAnswers.attachTo(calls);
        return saveAnswers.execute();
    }

    @Override
    public void fetchTopHatesForUser(int userId, ResultCallback<List<HateTopic>> callback) {
        final RetryingCall<List<HateTopic>> getTopHatesForUser = api.getTopHatesForUser(userId);
        getTopHatesForUser.setRequestTag(getTopHatesForUser.request().url().toString());
        getTopHatesForUser.attachTo(calls);
        getTopHatesForUser.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void fetchAnswersForUser(int userId, PageFilter<AnswerValue> filter, ResultCallback<List<HateTopic>> callback) {
        // The PageFilter supplies the filter's raw value, the page index and the page size as
        // separate arguments.
        final RetryingCall<List<HateTopic>> getAnswersForUser = api.getAnswersForUser(
                userId,
                filter.getFilter().getRawValue(),
                filter.getPageIndex(),
                filter.getPageSize());
        getAnswersForUser.setRequestTag(getAnswersForUser.request().url().toString());
        getAnswersForUser.attachTo(calls);
        getAnswersForUser.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void fetchRandomAnswersForIceBreaker(AnswerFilterOption filter, int count, ResultCallback<List<HateTopic>> callback) {
        // The filter is sent as its raw value, and count is passed through unchanged.
        final RetryingCall<List<HateTopic>> randomAnswersForIceBreaker = api.getRandomAnswersForIceBreaker(
                filter.getRawValue(),
                count);
        randomAnswersForIceBreaker.setRequestTag(randomAnswersForIceBreaker.request().url().toString());
        randomAnswersForIceBreaker.attachTo(calls);
        randomAnswersForIceBreaker.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void createTopic(Topic topic, ResultCallback<com.google.gson.JsonObject> callback) {
        // Sends to a fixed absolute URL given here, and the callback receives a Gson JsonObject
        // rather than a model class.
        RetryingCall<com.google.gson.JsonObject> createTopic = api.createTopic("https://topics.example/topics", topic);
        createTopic.setRequestTag(createTopic.request().url().toString());
        createTopic.attachTo(calls);
        createTopic.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void cancel() {
        calls.cancelAll();
    }

    /**
     * Puts the ids, with their list and order unchanged, under the key topHateIds; for example,
     * [3, 7] becomes {topHateIds: [3, 7]}.
     */
    private Map<String, List<Integer>> buildTopHatesBody(List<Integer> topHateIds) {
        final Map<String, List<Integer>> requestBody = new HashMap<>();
        final String key = "topHateIds";
        requestBody.put(key, topHateIds);
        return requestBody;
    }

    /**
     * Keeps the input order, pairing each answer's id with its answer value under the key answers.
     * An empty list gives an empty array, and answers must not be null because answers.size() is
     * read first.
     */
    private Map<String, List<HateTopicSaveRequest>> buildAnswersBody(List<Answer> answers) {
        final List<HateTopicSaveRequest> saveRequests = new ArrayList<>(answers.size());
        for (Answer answer : answers) {
            saveRequests.add(new HateTopicSaveRequest(answer.getId(),answer.getAnswerValue()));
        }
        final Map<String, List<HateTopicSaveRequest>> requestBody = new HashMap<>();
        final String key = "answers";
        requestBody.put(key,saveRequests);
        return requestBody;
    }
}
