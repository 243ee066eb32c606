/*
 * Renames a solar system item on behalf of a ProgressView. The item is read from the intent by
 * dispatchIntentData and kept in a SolarRenamer. loadSolarSystem passes the new alias and a
 * handler to that renamer and reports the result code back through onSaveResult.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.ProgressView;
import app.contract.SolarSystemPresenter2;
import app.devicecontrol.SolarRenamer;

public class SolarItemPresenter extends BasePresenter<ProgressView> implements SolarSystemPresenter2 {

	private SolarRenamer renamer;
	
	public SolarItemPresenter(ProgressView view) {
		super(view);
		
		// The renamer holds the item from the intent, and both getSolarSystemItem and the rename
		// read from it.
		renamer = new SolarRenamer();
	}

	@Override
	public void loadSolarSystem(String alias) {
		
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBussiness(Message msg) {
				// Both known codes are passed straight to onSaveResult. Any other code, including
				// unknown ones, is reported as 3149882.
				switch (msg.what) {
					case 3149880:
						mView.get().onSaveResult(3149880);
						break;
						
					case 3149881:
						mView.get().onSaveResult(3149881);
						break;

					default:
						mView.get().onSaveResult(3149882);
						break;
				}
			}
		};
		// alias is passed on unchanged, and the result arrives later on the handler.
		renamer.renameSolar(handler, alias);
	}

	@Override
	public void dispatchBundleData(Bundle bundle) {
		super.dispatchBundleData(bundle);
	}

	@Override
	public void dispatchIntentData(Intent intent) {
		// The intent must be non-null, since its extra is read without a check. A missing
		// solar_item extra stores null in the renamer.
		super.dispatchIntentData(intent);
		
		SolarSystemItem data = (SolarSystemItem) intent.getSerializableExtra("solar_item");
		renamer.setItem(data);
	}

	@Override
	public SolarSystemItem getSolarSystemItem() {
		return renamer.getItem();
	}
}
