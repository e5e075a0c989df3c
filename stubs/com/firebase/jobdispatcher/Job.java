// Stand-in for Firebase JobDispatcher's job and its builder, with the builder calls the SDK makes: b(recurring),
// a(lifetime: 1 until next boot, 2 forever), a(replaceCurrent), a(constraints...: 1 unmetered network,
// 2 any network, 4 charging, 8 idle).
package com.firebase.jobdispatcher;

import android.app.job.JobService;
import android.os.Bundle;

public final class Job {
    Class<? extends JobService> service;
    String tag;
    JobTrigger trigger;
    Bundle extras;
    boolean recurring;
    int lifetime = 1;
    boolean replaceCurrent;
    int constraints;
    /**
     * This stays null unless it is set, unlike JobDispatcher's builder, which starts with the
     * default exponential strategy. Left null, the platform's default back-off applies, which is
     * also exponential from 30 seconds.
     */
    RetryStrategy retryStrategy;

    public static final class Builder {
        private final Job job = new Job();

        public Builder setService(Class<? extends JobService> service) {
            job.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            job.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            job.trigger = trigger;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            job.extras = extras;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            job.retryStrategy = retryStrategy;
            return this;
        }

        public Builder b(boolean recurring) {
            job.recurring = recurring;
            return this;
        }

        public Builder a(int lifetime) {
            job.lifetime = lifetime;
            return this;
        }

        public Builder a(boolean replaceCurrent) {
            job.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder a(int... constraints) {
            for (int constraint : constraints) job.constraints |= constraint;
            return this;
        }

        /**
         * Returns the job unchecked, unlike JobDispatcher's builder, which validates it; a missing
         * tag only fails at scheduling.
         */
        public Job build() {
            return job;
        }
    }
}
