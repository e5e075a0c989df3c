/*
 * Host contract for a top-hates list: it fetches answers and topics per AnswerValue, reports item
 * clicks, and exposes a read-only flag and the user id.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.enums.AnswerValue;

import java.util.List;

public interface TopHaterListListener {
    void getAnswersForUser(AnswerValue answerValue);

    List<HateTopic> getListByAnswerValue(AnswerValue answerValue);

    void onItemClick(int id, HateTopic usersTopHate, AnswerValue addItemAnswerValue);

    boolean isReadOnly();

    int getUserId();
}
