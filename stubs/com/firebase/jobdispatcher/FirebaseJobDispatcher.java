// Stand-in for Firebase JobDispatcher (not served): the members the SDK calls, scheduling on the platform JobScheduler
// through GooglePlayDriver. Results: SCHEDULE_RESULT_SUCCESS 0, UNKNOWN_ERROR 1, NO_DRIVER_AVAILABLE 2; CANCEL_RESULT_SUCCESS 0.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        return driver.schedule(job);
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }
}
