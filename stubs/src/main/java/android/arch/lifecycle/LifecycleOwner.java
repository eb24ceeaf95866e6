// Stand-in for the Architecture Components LifecycleOwner (arch libraries not served here): what LiveData needs of an owner.
package android.arch.lifecycle;

/** Something with a lifecycle that LiveData observers can be tied to. */
public interface LifecycleOwner {

    /** Lifecycle states in ascending order; an owner at STARTED or RESUMED is active. */
    enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    /**
     * The library interface has getLifecycle() instead of these two methods.
     */
    State lifecycleState();

    /** Runs the listener after every state change, until the owner is destroyed. */
    void addLifecycleListener(Runnable listener);
}
