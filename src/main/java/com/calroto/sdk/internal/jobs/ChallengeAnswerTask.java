/*
 * Sends a challenge answer through the Authentication held in its args and returns null on
 * success. Debug lines bracket the call when debug logging is on. Any exception from the call is
 * logged at error level and replaced by a LayerException of type UNKNOWN, so callers see a single
 * failure type.
 */
package com.calroto.sdk.internal.jobs;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.core.ArgsTask;

public class ChallengeAnswerTask extends ArgsTask<ChallengeAnswerArgs, Void> {

    private static final LogTag log = SdkLog.tag(ChallengeAnswerTask.class);

    public ChallengeAnswerTask(Listener listener, ChallengeAnswerArgs args) {
        super(listener, args);
    }

    @Override
    protected Void execute(ChallengeAnswerArgs args) throws Exception {
        try {
            if (SdkLog.isDebugEnabled()) SdkLog.debug("Sending challenge answer request");
            args.authentication.answerChallenge(args.answer);
            if (SdkLog.isDebugEnabled()) SdkLog.debug("Challenge answer request succeeded");
            return null;
        } catch (Exception e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Could not answer challenge", e);
            throw new LayerException(LayerException.Type.UNKNOWN, "Could not answer challenge");
        }
    }

}
