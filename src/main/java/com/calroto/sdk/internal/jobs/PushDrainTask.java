/*
 * Asks the transport client to drain pushes. If the pending count is known, it then waits in 10 ms
 * sleeps until that count reaches zero.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.task.core.ArgsTask;

import java.util.concurrent.TimeUnit;

public class PushDrainTask extends ArgsTask<PushDrainArgs, Void> {

    public PushDrainTask(Listener listener, PushDrainArgs args) {
        super(listener, args);
    }

    @Override
    protected Void execute(PushDrainArgs args) {
        // Exceptions thrown by drainPush itself propagate unwrapped.
        args.client.drainPush();

        // A null count skips the wait entirely. A null returned later inside the loop fails on
        // unboxing, and that NullPointerException leaves as an UNKNOWN LayerException.
        java.lang.Integer polls = args.client.getPendingPushCount();
        if (polls != null) {
            try {
                // Wait until no pushes are pending
                while (args.client.getPendingPushCount() > 0) {
                    // Polls every 10 ms with no upper limit. An interrupt restores the flag and
                    // stops waiting.
                    try {
                        TimeUnit.MILLISECONDS.sleep(10L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            } catch (NullPointerException e) {
                throw new LayerException(LayerException.Type.UNKNOWN, e);
            }
        }
        return null;
    }

}
