package android.support.v4.app;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/** Keeps the work enqueued with the JobScheduler and runs it in its service, as the system would. */
public final class JobRunner {
    private static final List<Object[]> queue = new ArrayList<>();

    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class CapturingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            synchronized (queue) {
                queue.add(new Object[]{job.getService().getClassName(), work.getIntent()});
            }
            return super.enqueue(job, work);
        }
    }

    /** Runs every enqueued piece of work, including work enqueued meanwhile; returns how many ran. */
    public static int runAll() throws Exception {
        int count = 0;
        while (true) {
            Object[] next;
            synchronized (queue) {
                if (queue.isEmpty()) return count;
                next = queue.remove(0);
            }
            @SuppressWarnings("unchecked")
            Class<? extends JobIntentService> type = (Class<? extends JobIntentService>) Class.forName((String) next[0]);
            ServiceController<? extends JobIntentService> controller = Robolectric.buildService(type).create();
            controller.get().onHandleWork((Intent) next[1]);
            controller.destroy();
            count++;
        }
    }

    /** Forgets the work and the enqueuers that JobIntentService keeps from earlier tests. */
    public static void clear() {
        synchronized (queue) {
            queue.clear();
        }
        synchronized (JobIntentService.sLock) {
            JobIntentService.sClassWorkEnqueuer.clear();
        }
    }

    private JobRunner() {}
}
