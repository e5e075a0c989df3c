/*
 * Starts a push on the transport client from its args. Any exception is wrapped in a
 * LayerException of type UNKNOWN that keeps the original as its cause.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.task.core.ArgsTask;

public class PushBeginTask extends ArgsTask<PushBeginArgs, Void> {

    public PushBeginTask(Listener listener, PushBeginArgs args) {
        super(listener, args);
    }

    @Override
    protected Void execute(PushBeginArgs args) throws Exception {
        try {
            args.client.beginPush();
            return null;
        } catch (Exception e) {
            throw new LayerException(LayerException.Type.UNKNOWN, "Could not begin push", e);
        }
    }

}
