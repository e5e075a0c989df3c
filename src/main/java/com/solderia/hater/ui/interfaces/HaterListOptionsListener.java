/*
 * Callbacks for actions on a hate topic list item: answer it, remove it, or mark it as a top hate,
 * each with a flag for how a checkbox is shown.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.HateTopic;

public interface HaterListOptionsListener {
    void onAnswerTopicClick(HateTopic item, boolean showCheckedTopHate);
    void onRemoveTopicClick(HateTopic item);
    void onTopHateClick(HateTopic item, boolean showCheckbox);
}
