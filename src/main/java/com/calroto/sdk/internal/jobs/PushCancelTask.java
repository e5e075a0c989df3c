/*
 * Cancels a push on the transport client from its args and returns null on success. Any exception
 * is wrapped as an UNKNOWN LayerException with the original as its cause.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.task.core.ArgsTask;

public class PushCancelTask extends ArgsTask<PushCancelArgs, Void> {

    public PushCancelTask(Listener listener, PushCancelArgs args) {
        super(listener, args);
    }

    @Override
    protected Void execute(PushCancelArgs args) {
        try {
            args.client.cancelPush();
            return null;
        } catch (Exception e) {
            throw new LayerException(LayerException.Type.UNKNOWN, "Could not cancel push", e);
        }
    }

}
