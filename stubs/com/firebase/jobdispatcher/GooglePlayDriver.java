// Stand-in for Firebase JobDispatcher's driver: schedules and cancels jobs on the platform JobScheduler, one job id per tag.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

public final class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** The platform's job id for a tag. */
    public static int jobId(String tag) {
        return tag.hashCode();
    }

    int schedule(Job job) {
        JobScheduler scheduler = scheduler();
        // With no JobScheduler service this gives 2 (no driver). JobDispatcher's own driver gives
        // that result when Google Play services are missing.
        if (scheduler == null) return 2;
        int id = jobId(job.tag);
        if (!job.replaceCurrent && scheduler.getPendingJob(id) != null) return 0;
        PersistableBundle extras = new PersistableBundle();
        if (job.extras != null) {
            for (String key : job.extras.keySet()) extras.putString(key, job.extras.getString(key));
        }
        long start = job.trigger.windowStart * 1000L, end = job.trigger.windowEnd * 1000L;
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, job.service)).setExtras(extras)
                .setPersisted(job.lifetime == 2)
                .setRequiresCharging((job.constraints & 4) != 0)
                .setRequiresDeviceIdle((job.constraints & 8) != 0)
                .setRequiredNetworkType((job.constraints & 1) != 0 ? JobInfo.NETWORK_TYPE_UNMETERED
                        : (job.constraints & 2) != 0 ? JobInfo.NETWORK_TYPE_ANY : JobInfo.NETWORK_TYPE_NONE);
        if (job.recurring) info.setPeriodic(end, end - start);
        else info.setMinimumLatency(start).setOverrideDeadline(end);
        if (job.retryStrategy != null) {
            info.setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L, job.retryStrategy.policy == 1
                    ? JobInfo.BACKOFF_POLICY_EXPONENTIAL : JobInfo.BACKOFF_POLICY_LINEAR);
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS ? 0 : 1;
    }

    int cancel(String tag) {
        JobScheduler scheduler = scheduler();
        if (scheduler == null) return 2;
        scheduler.cancel(jobId(tag));
        return 0;
    }
}
