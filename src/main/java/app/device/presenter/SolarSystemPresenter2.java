/*
 * Loads the member list of a selected solar system device and hands it to a MemberListView. The
 * device comes from the intent and is stored in a SolarListLoader. refreshDeviceInfo then asks
 * that loader to query the device and shows the list only when the reply code is 3149800.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

import app.contract.MemberListView;
import app.contract.DeviceInfoPresenter;
import app.devicecontrol.DeviceSelector;
import app.devicecontrol.SolarListLoader;

public class SolarSystemPresenter2 extends BasePresenter<MemberListView> implements DeviceInfoPresenter {
	
	private DeviceSelector selector;
	
	public SolarSystemPresenter2(MemberListView view) {
		super(view);
		
		this.selector = new SolarListLoader();
	}
	
	@Override
	public Device getDeviceInfo() {
		return selector.getSelectedDevice();
	}

	/**
	 * Deliberately empty: it does not call the base method, so bundle data is ignored.
	 */
	@Override
	public void dispatchBundleData(Bundle bundle) {
		
	}

	/**
	 * The base method is not called. The intent must be non-null, and the device comes from its
	 * getsolarsystem extra.
	 */
	@Override
	public void dispatchIntentData(Intent intent) {
		Device device = (Device) intent.getSerializableExtra("getsolarsystem");
		selector.setSelectedDevice(device);
	}

	@Override
	public void refreshDeviceInfo() {
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBussiness(Message msg) {
				switch (msg.what) {
				case 3149800:
					// A null obj is passed on as a null list. arg1 is passed unchanged as the
					// second argument to showMemberListPage.
					ArrayList list = msg.obj == null ? null : (ArrayList) msg.obj;
					mView.get().showMemberListPage(list, msg.arg1);
					break;

				// Any other reply code is ignored, so the view is not updated.
				default:
					break;
				}
			}
		};
		selector.queryDevice(handler);
	}
}
