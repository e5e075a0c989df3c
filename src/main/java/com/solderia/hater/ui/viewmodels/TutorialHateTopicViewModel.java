/*
 * Tutorial version of a hate-topic card model. It builds on HateTopicViewModel with the given
 * topic, and the constructor sets the overlay text, the overlay animation name and the card style
 * strings once.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.Identifiable;
import com.solderia.hater.ui.interfaces.IViewModel;

public class TutorialHateTopicViewModel extends HateTopicViewModel implements Identifiable, IViewModel {

    public final String overlayText;
    public final String overlayAnimationName;
    public final String cardStyle;

    public TutorialHateTopicViewModel(HateTopic hateTopic, String overlayText, String overlayAnimationName, String cardStyle) {
        super(hateTopic);
        this.overlayText = overlayText;
        this.overlayAnimationName = overlayAnimationName;
        this.cardStyle = cardStyle;
    }

    @Override
    public String toString() {
        return "TutorialHateTopicViewModel{" +
                "topicLabel='" + topicLabel + '\'' +
                ", topicPictureUrl='" + topicPictureUrl + '\'' +
                ", overlayText=" + overlayText +
                ", overlayAnimationName=" + overlayAnimationName +
                ", cardStyle=" + cardStyle +
                '}';
    }

    /**
     * Uses the inherited topicId as the Identifiable id, so a tutorial card and its topic share
     * one id.
     */
    @Override
    public int getId() {
        return topicId;
    }
}
