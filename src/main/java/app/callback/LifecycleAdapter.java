/*
 * Lets subclasses implement only the LifecycleListener callbacks they need: resume, pause and stop
 * do nothing here, while onStart stays abstract and must be written.
 */
package app.callback;

import lifecycle.LifecycleOwner2;

public abstract class LifecycleAdapter implements LifecycleListener{

    @Override
    public void onResume(LifecycleOwner2 presenter) {

    }

    @Override
    public void onPause(LifecycleOwner2 presenter) {

    }

    @Override
    public void onStop(LifecycleOwner2 presenter) {

    }
}
