/*
 * Cancels a pairing. reload removes the sub-device whose sn is stored in DeviceSettings from the
 * host device also held there. The removal runs on a background thread, and the progress view is
 * shown afterwards whatever the outcome.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import app.device4.DeviceSettings;
import app.ui.ProgressBarView;
import app.ui.ReloadPresenter;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import provider.AppContext;

public class CancelPairPresenter<T extends ProgressBarView> extends BasePresenter<T> implements ReloadPresenter {

	private Context context;

	public CancelPairPresenter(T view, Context context) {
		super(view);
		this.context = context;
	}

	@Override
	public void reload() {
		//开始取消对码，先显示加载框, 然后进行取消对码操作
		mView.get().showProgressDialog(R.string.common_msg_wait,false);
		//创建业务回调handler，最后执行
		LCBusinessHandler handler = new LCBusinessHandler(context){
			@Override
			public void handleBusiness(Message msg) {
				//界面隐藏加载框
				mView.get().hideProgressDialog();
				if (1 == msg.what) {
					// Only a false result is reported; a true result just falls through to showing
					// progress.
					if (!(Boolean) msg.obj) {
						mView.get().showToastInfo(R.string.cancel_pair_failed, Toast.LENGTH_SHORT);
					}
				} else {
					mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
				}
				// Runs after success, failure and error alike, so the view always returns to its
				// progress state.
				mView.get().showProgress();
			}
		};
		//创建一个异步任务线程，在异步线程中进行取消对码操作，并执行handler中的操作
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				//设备sn
				String sn = DeviceSettings.getInstance().getDevice().getSN();
				//设备用户名
				String userName = DeviceSettings.getInstance().getDevice().getUserName();
				String password = DeviceSettings.getInstance().getDevice().getRealPwd();
				String mainSN = DeviceSettings.getInstance().getSn();

				boolean removeSub = AppContext.getArcService().deleteArcPart(sn, userName, password, mainSN, 15000);

				handler.obtainMessage(1, removeSub).sendToTarget();

			}
		};
		new RxThread().createThread(task);
	}

}
