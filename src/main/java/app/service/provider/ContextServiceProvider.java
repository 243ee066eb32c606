/*
 * Adds a single method, taking a Context and two strings, to IBaseProvider.
 */
package app.service.provider;

import android.content.Context;

import com.mm.android.mobilecommon.base.IBaseProvider;

public interface ContextServiceProvider extends IBaseProvider {
     void startService(Context context, String on, String methodName);
}
