/*
 * View contract that takes four boolean flags: blur, enabled, loading and visible.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SwitchView extends IBaseView {
    void setBlur(boolean blur);

    void setEnabledState(boolean enabled);

    void setLoading(boolean loading);

    void setVisibleState(boolean visible);
}
