/*
 * View contract told of an updated phone config with its phone string, and asked to show the
 * result.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.config.UpdatePhoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface UpdatePhoneView extends IBaseView {

    void onPhoneConfigUpdated(UpdatePhoneConfig config, String phone);

    void showUpdateResult();
}
