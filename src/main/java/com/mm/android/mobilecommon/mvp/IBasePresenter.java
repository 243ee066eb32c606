package com.mm.android.mobilecommon.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter takes the data its screen was started with and is released with the screen.
 */
public interface IBasePresenter {

    void dispatchIntentData(Intent intent);

    void dispatchBundleData(Bundle bundle);

    /**
     * Cancels the work the presenter still has running.
     */
    void unInit();
}
