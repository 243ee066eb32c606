/*
 * Drives a split-window playback screen. It builds a custom view for each cell of the current page
 * and keeps the play bar visible after play, channel changes and switches. When a stream is
 * applied it refreshes the device title, the siren state and the light status. The light status
 * reply comes back through a handler, which turns it into a sensor state and a countdown. Stopping
 * or closing the window that owns the active talk session ends the talk, and the max-window state
 * is saved per channel id.
 */
package app.playback;

import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.List;

import app.play.mvp.TalkBasePlayView;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackControlSource;

public class SplitPlayPresenter<T extends TalkBasePlayView,M extends PlaybackControlSource> extends BasePreviewPresenter<T,M>{

	public SplitPlayPresenter(T view) {
		super(view);
		// The casts to PlaybackControlSource further down act on this instance.
		model = (M) new DeviceFeatureModel();
	}

	@Override
	public void updateDeviceTitle(int index) {
		super.updateDeviceTitle(index);
		final WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));
		boolean support = isSupportFeature(index);
		// The null check comes first, so getCamera() is never called on a missing window info.
		if (info != null && support && PlayHelper.hasLightAbility(context, info.getCamera().getCameraParam())) {
			mView.get().setSirenState(true);
		} else {
			mView.get().setSirenState(false);
		}
		queryLightStatus();
		mView.get().refreshAudioState();
	}
	
	@Override
	public List<Group> getGroupList() {
	    return ((PlaybackControlSource)model).getGroupList(0);
	}

	@Override
	protected void onWindowStopped(int i) {
		// Talk is stopped only while talking, only when a window index is set (-1 meaning none),
		// and only when that index matches the window being stopped.
		if (talkDispatcher.isTalking()
				&& talkDispatcher.getWindowIndex() != -1
				&& i == talkDispatcher.getWindowIndex()) {
			talkDispatcher.stopTalking();
		}
		BaseCustomView view = getWindowView(i);
		
		// The view is cleared before the manager releases it; a window without a view needs no
		// cleanup.
		if (view != null) {
			view.clearWindow();
			windowManager.releaseCustomView(i);
		}
	}
	
	@Override
	protected void onWindowClosed(int i) {
		if (talkDispatcher.isTalking()
				&& talkDispatcher.getWindowIndex() != -1
				&& i == talkDispatcher.getWindowIndex()) {
			talkDispatcher.stopTalking();
		}
		
	}
	
	@Override
	protected void onPlaybackWindow(int i) {
	}
	
	@Override
	public void play(int channel) {
		super.play(channel);
		mView.get().setPlayBarVisible(true);
	}
	
	@Override
	public void onChannelsChanged(List<Integer> channels) {
		super.onChannelsChanged(channels);
		mView.get().setPlayBarVisible(true);
		// Only the selected window gets its close button shown.
		int selectedWindow = windowManager.getSelectedWindowIndex();
		if (getWindowView(selectedWindow) != null) {
			getWindowView(selectedWindow).setCloseVisible(true);
		}
	}
	
	@Override
	public void switchChannel(int channel, int window) {
		super.switchChannel(channel, window);
		mView.get().setPlayBarVisible(true);
	}
	
	public void onPageChanged(int window) {
	}
	
	@Override
	public void setFishEyeEnabled(final boolean enabled) {

	}
	
	public void queryLightStatus(){
		
		final int window = getCurrentWindow();
		final WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(window));
		DHBaseHandler handler = new DHBaseHandler(mView) {

			@Override
			protected void handleBussiness(Message msg) {
				switch (msg.what) {
				case 1:
					// A null status reply is ignored and leaves the sensor and countdown
					// unchanged.
					SoundCameraStatusInfo soundInfo = (SoundCameraStatusInfo) msg.obj;
					if (soundInfo == null) {
						return;
					}

					boolean isOpen = false;
					// Cameras with the SearchLight ability report the search light; all others
					// report the white light.
					if (PlayHelper.cameraHasAbility(
							context,
							info.getCamera().getCameraParam(),
							"SearchLight")) {
						isOpen = soundInfo.isSearchLightOn();
					} else {
						isOpen = soundInfo.isWhiteLightOn();
					}
					mView.get().setSensorState("", isOpen);
					// The cast applies to the millisecond difference, which is then divided by
					// 1000 and by 2. For example, 6000 ms elapsed gives 3, so a countdown of 60
					// leaves an offTime of 57.
					int startTime = (int) (System.currentTimeMillis() - soundInfo
							.getClientLocalTime()) / 1000 / 2;
					int offTime = soundInfo.getCountDownTime() - startTime;
					mView.get().startSirenCountdown(offTime);
					break;
				}
			}

		};
		((PlaybackControlSource)model).getSoundLightStatus(info, TimeUtils
				.changeTimeFormat("%04d%02d%02dT%02d%02d%02d"), handler);
	}

	@Override
	public void dispatchBundleData(Bundle bundle) {
		super.dispatchBundleData(bundle);
	}
	
	@Override
	public void setRecordEnabledInternal(final boolean enable,final boolean needCallBack) {

	}

	@Override
	public void initWindowViews() {
		int page = windowManager.getCurrentPage();
		int size = windowManager.getPageCellCount();
		// This walks the positions of the current page only. With page 1 and 4 cells per page it
		// visits positions 4 to 7, and each maps to a window index.
		for (int i = page * size; i < (page + 1) * size; i++) {
			int channelAt = windowManager.getWindowIndexByPosition(i);
			BaseCustomView view = windowManager.getCustomView(channelAt);
			// A view is created when missing; an existing view is cleared when its window is no
			// longer valid.
			if (view == null) {
				view = new BaseCustomView(context, true);
				windowManager.setCustomView(channelAt, view, 0);
			} else {
				if (!isWindowValid(channelAt)) {
					view.clearWindow();
				}
			}
			PlayHelper.SpliteMode mode = PlayHelper
					.toSpliteMode(windowManager.getSplitMode());
			// Help is turned off in nine and sixteen split modes and allowed in every other mode.
			if (mode == PlayHelper.SpliteMode.nine
					|| mode == PlayHelper.SpliteMode.sixteen) {
				view.setNeedShowHelp(false);
				view.setHelpVisible(false);
			} else {
				view.setNeedShowHelp(true);
			}
			// File playback hides the bitrate; other modes leave it as it was.
			if (playMode == PlayHelper.PlayMode.file) {
				view.setBitrateVisible(false);
			}
			windowManager.refreshWindowView(i);
		}
	}


	@Override
	protected void onStreamApplied() {
		super.onStreamApplied();
		setFishEyeEnabled(false);
		setFullScreen(true);
		// The title and siren state are refreshed before the max-window state is saved, both for
		// the current window.
		updateDeviceTitle(getCurrentWindow());
		checkMaxWindow();
	}
	
	public void saveMaxState(boolean isMax,int channel){
		LogUtil.d("jdoe", "saveIsMax isMax:"+isMax+"--channel:"+channel);
		((PlaybackControlSource)model).savePreviewMaxWindow(isMax,channel);
	}
	
	public void checkMaxWindow(){
		WindowInfo info = getWindowInfo(getCurrentWindow());
		if(info != null&&isPlayingWindow(getCurrentWindow())){
			int channelId;
			// channel numbers from 1000000 up carry the channel id directly
			if(Integer.parseInt(info.getChannelNumber())>=1000000){
				channelId= Integer.parseInt(info.getChannelIdText());
			}else{
				// For smaller channel numbers the id comes from the Channel lookup, and nothing is
				// saved when no Channel is found.
				Channel channel = PlayHelper.getWindowChannel(info);
				if(channel == null){
					return;
				}
				channelId = channel.getId();
			}
			saveMaxState(true, channelId);
		}else if(isPlayingWindow(getCurrentWindow())){
			// A window that is playing but has no window info is saved with channel id -1000.
			saveMaxState(true, -1000);
		}
	}
	
	public void setFullScreen(boolean enable) {
	}

}
