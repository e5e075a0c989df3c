/*
 * Adds love and hate shares to the basic topic view model, each as an integer percent of their
 * combined count.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.ui.interfaces.IViewModel;
import com.solderia.hater.utils.PercentUtils;

public class HateTopicDetailViewModel extends HateTopicViewModel implements IViewModel {
    public final int topicLoves;
    public final int topicHates;
    private final double percentageBase;

    public HateTopicDetailViewModel(HateTopic hateTopic) {
        super(hateTopic);
        // percentageBase must be assigned before the two percent calls, because both divide by it.
        // Run earlier, they would read the field's default of 0.0. With 3 loves and 1 hate, the
        // base is 4.0, and 3 and 1 are each passed to PercentUtils.ratioPercent against 4.0.
        this.percentageBase = preparePercentageBase(hateTopic);
        this.topicLoves = prepareTopicLoves(hateTopic.getLove());
        this.topicHates = prepareTopicHates(hateTopic.getHate());
    }

    /**
     * The sum of loves and hates, widened to double for the percent helper.
     */
    private double preparePercentageBase(HateTopic hateTopic) {
        return hateTopic.getLove() + hateTopic.getHate();
    }

    private int prepareTopicHates(double hate) {
        return PercentUtils.ratioPercent(hate, percentageBase);
    }

    private int prepareTopicLoves(double love) {
        return PercentUtils.ratioPercent(love, percentageBase);
    }

    @Override
    public String toString() {
        return "HateTopicDetailViewModel{" +
                "topicLabel='" + topicLabel + '\'' +
                ", topicPictureUrl='" + topicPictureUrl + '\'' +
                ", topicLoves=" + topicLoves +
                ", topicHates=" + topicHates +
                ", percentageBase=" + percentageBase +
                '}';
    }
}
