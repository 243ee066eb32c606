/*
 * Callback contract for four lifecycle steps, each of which receives the LifecycleOwner2 that
 * triggered it.
 */
package app.callback;

import lifecycle.LifecycleOwner2;

public interface LifecycleListener {
    void onStart(LifecycleOwner2 presenter) ;
    void onResume(LifecycleOwner2 presenter) ;
    void onPause(LifecycleOwner2 presenter) ;
    void onStop(LifecycleOwner2 presenter) ;
}
