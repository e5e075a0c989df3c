package com.solderia.hater.models;

import com.solderia.hater.models.enums.AnswerValue;

/**
 * Interface representing an answer to a hot take or ice breaker.
 */
public interface IAnswer {
    /**
     * Gets id of question which was answered.
     *
     * @return Id of hot take question.
     */
    int getId();

    /**
     * Gets value of question answer.
     *
     * @return The answer to a queried question.
     */
    AnswerValue getAnswerValue();
}
