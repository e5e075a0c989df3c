package com.calroto.sdk.internal.util;

import com.calroto.task.executor.ManagedExecutor;
import com.calroto.transport.endpoint.EndpointUrls;
import com.calroto.transport.logging.UrlUtils;
import com.calroto.transport.thrift.sync.Stream;

import java.net.URL;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {
	final static LogTag log = SdkLog.getTag(ExecutorUtils.class);

	/**
	 * Shuts down the executor without exception
	 */
	public static boolean shutdownQuietly(ThreadPoolExecutor executor) {
		// A null executor counts as already shut down.
		if (executor == null) return true;

		try {
			// Installed first, so tasks submitted during or after shutdown are logged instead of
			// raising RejectedExecutionException.
			installRejectionHandler(executor);
			if (executor instanceof ManagedExecutor) ((ManagedExecutor) executor).prepareShutdown();
			executor.shutdownNow();
			// Drops cancelled tasks still in the queue.
			executor.purge();
			return true;
		} catch (Exception e) {
			SdkLog.logMessage(log, e.getMessage());
			return false;
		}
	}

	private static void installRejectionHandler(ThreadPoolExecutor executor) {
		if (executor == null) return;

		try {
			RejectionLogger rejectionLogger = new RejectionLogger();
			executor.setRejectedExecutionHandler(rejectionLogger);
		} catch (Exception e) {
			SdkLog.logMessage(log, e.getMessage());
		}
	}

	/**
	 * Waits at most about 5000 ms, in 100 ms slices. Interruption does not end the wait. Returns
	 * false if the executor is still running after that.
	 */
	public static boolean awaitTerminated(ThreadPoolExecutor executor) {
		if (executor == null || executor.isTerminated()) return true;

		final long timeout = 5000;
		final long timeToGiveUp = System.currentTimeMillis() + timeout;
		while (!executor.isTerminated() && System.currentTimeMillis() < timeToGiveUp) {
			try {
				executor.awaitTermination(100, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// continue waiting
			}
		}
		return executor.isTerminated();
	}

	/**
	 * Returns the <code>int</code> position in <code>list</code> of the object instance nearest to <code>position</code>.
	 *
	 * @return the found position, or <code>-1</code> if not found
	 */
	public static int indexOfNearest(List list, Object obj, int position) {
		// obj must be non-null. Ties favour the lower index. Example: size 5, position 1 gives
		// distance max(1, 3) = 3, so indices are checked in the order 1, 0, 2, 3, 4.
		final int size = list.size();
		if (size == 0) return -1;

		// Bound the start position
		if (position < 0) position = 0;
		// Out-of-range positions are clamped to the nearest valid index.
		if (position >= size) position = size - 1;

		// Return successful immediately
		if (obj.equals(list.get(position))) return position;

		// Use the distance between the position and the farther end to bound
		// the search distance
		final int distanceToEnd = size - position - 1;
		final int distance = Math.max(position, distanceToEnd);

		// Step outwards from the position in equal steps until the entire list is searched
		int lower = position;
		int upper = position;
		for (int step = 1; step <= distance; step++) {
			if (--lower >= 0 && obj.equals(list.get(lower))) return lower;
			if (++upper < size && obj.equals(list.get(upper))) return upper;
		}
		return -1;
	}

	/**
	 * Creates an endpoint URL set from the given URL strings.
	 *
	 * @return the url set
	 */
	public static EndpointUrls createUrlSet(String basePath, String basePathSecure, String auth, String sync) {
		URL basePathUrl = UrlUtils.toUrl(basePath);
		URL basePathSecureUrl = UrlUtils.toUrl(basePathSecure);
		URL authUrl = UrlUtils.toUrl(auth);
		URL syncUrl = UrlUtils.toUrl(sync);

		return new UrlSet(basePathUrl, basePathSecureUrl, authUrl, syncUrl);
	}

	/**
	 * The thrift value of the stream's type; an unset type reads as 0.
	 */
	public static int getStreamValue(Stream stream) {
		int streamValue = 0;
		if (stream.isSetType()) {
			streamValue = stream.type.getValue();
		}
		return streamValue;
	}
}
