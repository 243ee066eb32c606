/*
 * View contract for a record plan screen: an enabled switch, plan type selection, and loading,
 * empty and error states.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RecordPlanView extends IBaseView {
    void setPlanEnabled(boolean enabled);
    void selectPlanType(int type);

    void hidePlanLoading();

    void showPlanError();

    void showPlanLoading();

    void showPlanEmpty();
}
