package com.calroto.sdk.internal.transfer;

import com.calroto.task.core.Task;

/**
 * Pairs a source Task with a target Task.
 */
public interface Source2 {

    Task getSource();
    Task getTarget();
}
