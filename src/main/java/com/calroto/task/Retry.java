package com.calroto.task;

/**
 * The retrying of a Task, as reported to a RetryListener.
 */
public class Retry {
}
