/*
 * Carries the authentication handle and the answer string that ChallengeAnswerTask passes to
 * answerChallenge.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.transport.auth.Authentication;

public class ChallengeAnswerArgs {
    final Authentication authentication;
    final String answer;

    public ChallengeAnswerArgs(Authentication authentication, String answer) {
        this.authentication = authentication;
        this.answer = answer;
    }
}
