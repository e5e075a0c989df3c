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

    void fetchIceBreaker(Callback2<IceBreaker> callback);

	/**
	 * Delivers a com.google.gson.n value instead of a mapped model, so callers read fields
	 * themselves.
	 */
	void fetchTopicDetails(Topic topic, Callback2<com.google.gson.n> callback);

    void fetchFilteredHateTopics(AnswerFilterOption filterOption, int pageCount, Callback2<List<HateTopic>> callback);

    void fetchHateTopics(int pageCount, PageFilter<AnswerValue> pageFilter, Callback2<List<HateTopic>> callback);

    /*
     * Fetch given hate topic page and pass it to callback
     */
    void fetchHateTopicsPage(int pageCount, Callback2<List<HateTopic>> callback);

	/**
	 * Takes no page argument, unlike the other hate topic fetches.
	 */
	void fetchRandomHateTopics(Callback2<List<HateTopic>> callback);

	/*
     * Submit your topic IDs
     */
	Response<String> sendTopicIds(List<Integer> topicIds) throws IOException;

	/*
     * Submit your hate topic answers
     */
	Response<String> saveAnswers(List<Answer> answers) throws IOException;

}
