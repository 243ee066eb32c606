/*
 * Base for background jobs that report failures to a Handler held only weakly. The constructor
 * queues the task on ThreadPoolHelper, run calls execute, and any exception becomes message what 2
 * unless the Handler has been collected.
 */
package app.account2;

import android.os.Handler;
import android.text.TextUtils;

import com.mm.android.mobilecommon.exception.BusinessException;

import java.lang.ref.WeakReference;

public abstract class HandlerTask implements Runnable{

	private WeakReference<Handler> handlerRef;

	public HandlerTask(Handler handler){
		super();
		this.handlerRef = new WeakReference<>(handler);
		// Submits itself while still being constructed, so a subclass's own fields may be unset
		// when execute starts on the pool.
		ThreadPoolHelper.submitTask(this);
	}


	@Override
	public void run() {
		try {
			execute();
		} catch (BusinessException businessException) {
			Handler handler=getHandler();
			if(handler != null){
				if(!TextUtils.isEmpty(businessException.errorDescription)){
					// errorCode goes in arg1 and expandCode in arg2; the description is added as
					// obj only when it is non-empty.
					handler.obtainMessage(2,businessException.errorCode,businessException.expandCode,businessException.errorDescription).sendToTarget();
				}else{
					handler.obtainMessage(2,businessException.errorCode,businessException.expandCode).sendToTarget();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			Handler handler=getHandler();
			if(handler != null){
				handler.obtainMessage(2,1,1).sendToTarget();
			}
		}
	}

	public Handler getHandler(){
		return this.handlerRef.get();
	}

	public abstract void execute() throws BusinessException;



}
