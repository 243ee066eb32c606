/*
 * Presenter contract applying an UpdatePhoneConfig together with a prefix string.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.config.UpdatePhoneConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface UpdatePhonePresenter extends IBasePresenter {

    void updatePhoneConfig(UpdatePhoneConfig config, String prefix);
}
