/*
 * View contract, not based on IBaseView, exposing a server address and token, prompts, a code
 * update by host and port, and opening settings.
 */
package app.cloud.auth;

import android.content.Context;

public interface DeviceSetupView {

    String getServerAddress();

    void showEmptyPrompt();

    String getToken();

    void openSetting(Context context, int path);

    void updateCode(String host, int port);

    void showCancelPrompt();
}
