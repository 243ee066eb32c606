package lifecycle;

/**
 * The presenter that owns a lifecycle, as the lifecycle and result listeners (app.callback) are
 * handed it.
 */
public interface LifecycleOwner2 {
}
