/*
 * Request body that pairs a question id with an answer. The answer enum is stored as its raw int
 * and turned back into the enum when read.
 */
package com.solderia.hater.network.requests;

import com.solderia.hater.models.enums.AnswerValue;

public class HateTopicSaveRequest {
    private final int questionId;
    private final int answer;

    public HateTopicSaveRequest(final int questionId, final AnswerValue answer) {
        this.questionId = questionId;
        // A null answer fails here with a NullPointerException, and toString prints the stored
        // number, not the enum name.
        this.answer = answer.getRawValue();
    }

    public AnswerValue getAnswer() {
        return AnswerValue.fromRawValue(answer);
    }

    public int getQuestionId() {
        return questionId;
    }

    @Override
    public String toString() {
        return "HateTopicSaveRequest{" +
                "questionId=" + questionId +
                ", answer=" + answer +
                '}';
    }
}
