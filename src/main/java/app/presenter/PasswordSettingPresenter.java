/*
 * Handles password settings: the password, remember flag, mode, type and level are read and
 * written through a PasswordSettingModel built from the view's context. encryptPassword does not
 * use the model; it encrypts with Aes256Utiles and a fixed key string.
 */
package app.presenter;

import com.mm.android.base.mvp.model.PasswordSettingModel;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.Aes256Utiles;

import app.cloud.auth.PasswordPresenter;
import app.cloud.auth.SimpleView;
import models.PasswordSettingModel2;

public class PasswordSettingPresenter<T extends SimpleView, F extends PasswordSettingModel2>  extends BasePresenter<T> implements PasswordPresenter {

    protected F model;

    public PasswordSettingPresenter(T view) {
        super(view);

        initModel();
    }

    @Override
    public boolean isPasswordSet() {
        return model.isPasswordSet();
    }

    @Override
    public void setRemember(boolean remember) {
        model.setRemember(remember);
    }

    @Override
    public void setMode(int mode) {
        model.setMode(mode);
    }

    @Override
    public String encryptPassword(String password) {
        // 配置密码加密
        String encryptPwd = null;

        try {
            // If encryption throws, the stack trace is printed and null is returned, so callers
            // must handle a null result.
            encryptPwd = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptPwd;
    }

    protected void initModel() {
        model = (F) new PasswordSettingModel(mView.get().getContextInfo());
    }

    @Override
    public void setPassword(String password) {
        model.setPassword(password);
    }

    @Override
    public int getType() {
        return model.getType();
    }

    @Override
    public String getPassword() {
        return model.getPassword();
    }

    @Override
    public int getLevel() {
        return model.getLevel();
    }
}
