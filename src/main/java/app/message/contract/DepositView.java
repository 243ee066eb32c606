/*
 * View contract that shows a message, an error text, or two MultiDepositBean lists named deposits
 * and channels.
 */
package app.message.contract;

import com.mm.android.mobilecommon.entity.message.MultiDepositBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DepositView extends IBaseView {
    void showDepositMessage(String message);

    void showDeposits(List<MultiDepositBean> deposits, List<MultiDepositBean> channels);

    void showDepositError(String errorInfo);
}
