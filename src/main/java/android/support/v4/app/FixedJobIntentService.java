package android.support.v4.app;

/**
 * The app's JobIntentService: a work item whose job was already stopped makes dequeueWork throw a
 * SecurityException on some devices; that item is dropped instead of crashing the service.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException ignored) {
            return null;
        }
    }
}
