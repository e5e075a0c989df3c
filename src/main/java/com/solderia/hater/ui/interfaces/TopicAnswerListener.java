/*
 * Callback reporting which AnswerValue the user gave for a hate topic.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.enums.AnswerValue;

public interface TopicAnswerListener {

    void onAnswered(HateTopic hateTopic, AnswerValue answerValue);
}
