package android.support.v4.app;

import android.content.Intent;

/**
 * JobIntentService whose work items may be dequeued and completed after the system has already
 * dropped the job: the SecurityException or IllegalArgumentException that JobParameters then throws
 * ends the work loop instead of the process. It lives in this package to reach JobIntentService's
 * package-private work queue.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            GenericWorkItem item = super.dequeueWork();
            return item == null ? null : new SafeWorkItem(item);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static final class SafeWorkItem implements GenericWorkItem {
        private final GenericWorkItem item;

        SafeWorkItem(GenericWorkItem item) {
            this.item = item;
        }

        @Override
        public Intent getIntent() {
            return item.getIntent();
        }

        @Override
        public void complete() {
            try {
                item.complete();
            } catch (SecurityException | IllegalArgumentException ignored) {
                // the job is gone already
            }
        }
    }
}
