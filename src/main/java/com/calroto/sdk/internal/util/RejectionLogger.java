/*
 * Rejection handler that logs the executor and the refused task instead of throwing;
 * ExecutorUtils.shutdownQuietly installs it before shutdownNow.
 */
package com.calroto.sdk.internal.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class RejectionLogger implements RejectedExecutionHandler {
	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		SdkLog.logMessage(ExecutorUtils.log, "`" + executor + "` rejected `" + r + "`");
	}
}
