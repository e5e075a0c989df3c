/*
 * Response value that pairs a Match with a flag saying whether one was found. Both are fixed at
 * construction, and the constructor does not tie the flag to whether the match is null.
 */
package com.solderia.hater.network.responses;

import com.solderia.hater.models.Match;

public class MatchResponse
{
    private final Match match;
    private final boolean matchFound;

    public MatchResponse(Match match, boolean matchFound)
    {
        this.match = match;
        this.matchFound = matchFound;
    }

    public Match getMatch()
    {
        return match;
    }

    public boolean isMatchFound()
    {
        return matchFound;
    }

    @Override
    public String toString()
    {
        return "MatchResponse{" +
                "match=" + match +
                ", matchFound=" + matchFound +
                '}';
    }
}
