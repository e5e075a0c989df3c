/*
 * Builds the final display data for a fill-in-the-blank ice breaker once, in the constructor: the
 * prompt text with its blank marked, and the selectable topics with the hated object's name placed
 * first.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.ui.interfaces.IViewModel;

import java.util.ArrayList;
import java.util.List;

public class FillTheBlankViewModel implements IViewModel {
    public final String iceBreakerText;

    public final List<HateTopic> iceBreakerHateTopics;

    public FillTheBlankViewModel(IceBreaker iceBreaker, String hatedObjectName, List<HateTopic> hateTopics) {
        this.iceBreakerText = prepareIceBreakerText(iceBreaker.getText());

        this.iceBreakerHateTopics = prepareIceBreakerHateTopics(hatedObjectName, hateTopics);
    }

    private String prepareIceBreakerText(String iceBreakerText) {
        if (iceBreakerText.contains("**?")) {
            return iceBreakerText.split("\\*\\*\\?")[0];
        }
        return iceBreakerText
                .replaceAll("\\|\\|[\\w\\d ]+\\|\\|", "______");
    }

    private List<HateTopic> prepareIceBreakerHateTopics(String hatedObjectName, List<HateTopic> hateTopics) {
        if (hateTopics == null) {
            hateTopics = new ArrayList<>(1);
        }
        // The name goes in at index 0 so it is listed first. A non-null input list is changed in
        // place and returned.
        hateTopics.add(0, new HateTopic(hatedObjectName, null));
        return hateTopics;
    }

    @Override
    public String toString() {
        return "FillTheBlankViewModel{" +
                "iceBreakerText='" + iceBreakerText + '\'' +
                ", iceBreakerHateTopics=" + iceBreakerHateTopics +
                '}';
    }
}
