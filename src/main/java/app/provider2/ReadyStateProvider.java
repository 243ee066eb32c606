/*
 * Provider contract with a single readiness check, isReady, answered by its implementing class.
 */
package app.provider2;

import com.mm.android.mobilecommon.base.IBaseProvider;

public interface ReadyStateProvider extends IBaseProvider {
    boolean isReady();
}
