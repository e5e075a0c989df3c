/*
 * Request body for a reaction to a recommendation. The constructor reduces the AnswerValue to its
 * raw int, and getReaction returns that int, not the enum.
 */
package com.solderia.hater.network.requests;

import com.solderia.hater.models.enums.AnswerValue;

public class ReactionsSaveRequest
{
    private final int reaction;
    private final int recommendationId;

    public ReactionsSaveRequest(int recommendationId, AnswerValue reaction)
    {
        this.recommendationId = recommendationId;
        this.reaction = reaction.getRawValue();
    }

    public int getReaction()
    {
        return reaction;
    }

    public int getRecommendationId()
    {
        return recommendationId;
    }

    @Override
    public String toString()
    {
        return "ReactionsSaveRequest{" +
                "reaction=" + reaction +
                ", recommendationId=" + recommendationId +
                '}';
    }
}
