package com.solderia.hater.services.auth;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.enums.AnswerFilterOption;
import com.solderia.hater.models.enums.AnswerValue;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public interface TopicService extends Cancelable {

    void fetchRandomIceBreaker(ResultCallback<IceBreaker> callback);

	/**
	 * Delivers a JsonObject value instead of a mapped model, so callers read fields
	 * themselves.
	 */
	void createTopic(Topic topic, ResultCallback<com.google.gson.JsonObject> callback);

    void fetchRandomAnswersForIceBreaker(AnswerFilterOption filterOption, int pageCount, ResultCallback<List<HateTopic>> callback);

    void fetchAnswersForUser(int userId, PageFilter<AnswerValue> pageFilter, ResultCallback<List<HateTopic>> callback);

    /*
     * Fetch given hate topic page and pass it to callback
     */
    void fetchTopHatesForUser(int userId, ResultCallback<List<HateTopic>> callback);

	/**
	 * Takes no page argument, unlike the other hate topic fetches.
	 */
	void fetchHateTopics(ResultCallback<List<HateTopic>> callback);

	/*
     * Submit your topic IDs
     */
	Response<String> saveTopHates(List<Integer> topicIds) throws IOException;

	/*
     * Submit your hate topic answers
     */
	Response<String> saveAnswers(List<Answer> answers) throws IOException;

}
