/*
 * Calls the fragment's applyStreamSwitch with the window index and enable flag held by its siren
 * listener.
 */
package com.mm.android.playphone.preview.camera;

class PresenterCallRunnable implements Runnable {

    final SirenConfirmListener listener;

    PresenterCallRunnable(SirenConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.applyStreamSwitch(listener.winIndex, listener.enable);
    }
}
