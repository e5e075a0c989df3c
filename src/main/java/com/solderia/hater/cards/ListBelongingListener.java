/*
 * Callback reporting that a topic moved from one answer list to another.
 */
package com.solderia.hater.cards;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.enums.AnswerValue;

public interface ListBelongingListener {
    void onListBelongingChanged(AnswerValue from, AnswerValue to, HateTopic hateTopic);
}
