/*
 * Shows live preview, video playback or picture playback of one device in a child container, with
 * tabs to switch among them. newInstance stores a mode under "integer_param": preview mode offers
 * playback only, push mode is opened from an alarm message, and alarm box mode depends on
 * "DeviceType". initData needs the views bound by initView; it reads the arguments, sets
 * isPushMode or isTelriLorMode and picks the first tab. Tab clicks call showContent again with the
 * same stored arguments. showContent adjusts or rebuilds the bundle for the active mode, creates
 * the child fragment through AppContext.playModule(), swaps it into the container without a back
 * stack entry and restyles the tabs.
 */
package com.mm.android.playmodule.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.playback.BasePlaybackFragment;

import com.mm.android.DMSSVDP.R;
import event.EventNotifier;
import provider.AppContext;

public class PlayParentFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * Tab and mode values overlap numerically (TAB_PREVIEW and MODE_PREVIEW are both 0), so each
     * is compared only within its own group.
     */
    public static int TAB_PREVIEW = 0;
    public static int TAB_VIDEO_PLAYBACK = 1;
    public static int TAB_PICTURE_PLAYBACK = 2;
    public static int MODE_PREVIEW = 0;
    public static int MODE_PUSH = 1;
    public static int TAB_ALARM_BOX = 3;
    public static int MODE_ALARM_BOX = 2;

    /**
     * Set once in initData; showContent reads them to choose how the child bundle is built.
     */
    boolean isPushMode = false;
    boolean isTelriLorMode = false;
    int pushType;
    /**
     * pushType as first read, kept so the preview tab can reopen the alarm box view when the
     * message asked for it.
     */
    int initialPushType;
    int modeType;
    String pushMessage;
    Fragment currentFragment;
    Bundle arguments;

    /**
     * Taken from push arguments and passed into push bundles and preview arguments.
     */
    int[] linkChannelNums;
    View titleLayout;
    View previewTab;
    View videoPlaybackTab;
    View picturePlaybackTab;
    ImageView deviceListImg;
    ImageView backImg;
    TextView titleText;

    /**
     * In push or alarm-box mode, the playback tabs get a bundle rebuilt by PlayHelper. The preview
     * tabs instead write keys into the passed bundle, which is the shared arguments object, so
     * those keys remain for later calls.
     */
    private void showContent(int tab, Bundle bundle) {
        if (tab == TAB_VIDEO_PLAYBACK) {
            // Tapping video playback again while a playback fragment is shown does nothing; the
            // picture tab has no such check and rebuilds each time.
            if (currentFragment != null && currentFragment instanceof BasePlaybackFragment) {
                return;
            }
            if (isPushMode) {
                bundle = PlayHelper.buildPushEventBundle(getActivity(), linkChannelNums, pushMessage);
            } else if (isTelriLorMode) {
                bundle = PlayHelper.buildAlarmPushBundle(bundle);
            }
            currentFragment = AppContext.playModule().createVideoPlaybackFragment(bundle);
            updateTabState(videoPlaybackTab, true);
            updateTabState(picturePlaybackTab, false);
            updateTabState(previewTab, false);
            // The device list button appears only in plain preview mode.
            if (!isPushMode && !isTelriLorMode) {
                deviceListImg.setVisibility(View.VISIBLE);
            } else {
                deviceListImg.setVisibility(View.GONE);
            }
        } else if (tab == TAB_PICTURE_PLAYBACK) {
            if (isPushMode) {
                bundle = PlayHelper.buildPushEventBundle(getActivity(), linkChannelNums, pushMessage);
            } else if (isTelriLorMode) {
                bundle = PlayHelper.buildAlarmPushBundle(bundle);
            }
            currentFragment = AppContext.playModule().createImagePlaybackFragment(bundle);
            updateTabState(videoPlaybackTab, false);
            updateTabState(picturePlaybackTab, true);
            updateTabState(previewTab, false);
            deviceListImg.setVisibility(View.GONE);
        } else if (tab == TAB_PREVIEW || tab == TAB_ALARM_BOX) {
            if (isPushMode) {
                bundle.putBoolean("isPushEvent", true);
                bundle.putString("msg", pushMessage);
                // Only 3 is kept; every other value is sent as 2, so pushType 0, 1 or 4 all reach
                // the preview as 2.
                bundle.putInt("pushType", pushType == 3 ? pushType : 2);
                if (linkChannelNums != null && linkChannelNums.length > 0) {
                    bundle.putIntArray("linkChannelNums", linkChannelNums);
                }
                if (tab == TAB_ALARM_BOX) {
                    bundle.putBoolean("isTelriLorPushEvent", true);
                }
            } else if (isTelriLorMode) {
                bundle.putBoolean("isTelriLorPushEvent", true);
            }
            // The alarm box view is the live view opened with "isTelriLorPushEvent": its presenter
            // shows the alarm box controls.
            currentFragment = AppContext.playModule().createPreviewFragment(bundle);
            updateTabState(videoPlaybackTab, false);
            updateTabState(picturePlaybackTab, false);
            updateTabState(previewTab, true);
            deviceListImg.setVisibility(View.GONE);
        } else {
            // A tab value outside the four constants opens the alarm box preview and leaves tab
            // styling untouched.
            bundle.putBoolean("isTelriLorPushEvent", true);
            currentFragment = AppContext.playModule().createPreviewFragment(bundle);
        }
        // No back stack entry is added, so tab switches are not undone by Back; the host sees only
        // this parent fragment.
        FragmentTransaction transcation = getChildFragmentManager().beginTransaction();
        transcation.replace(R.id.child_content, currentFragment);
        transcation.commitAllowingStateLoss();
    }

    public static PlayParentFragment newInstance(Bundle bundle, int modeType) {
        // Writes the mode into the caller's bundle, which becomes the arguments, so it is later
        // read back under the same key.
        bundle.putInt("integer_param", modeType);
        PlayParentFragment fragment = new PlayParentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateTabState(View view, boolean isSelected) {
        // Two tab styles: the text style sets the label, color and underline, while the icon style
        // sets a fixed drawable and relies on the view's selected state. The final else branch
        // covers the picture tab and any other view.
        if (AppContext.getInstance().isTextTabStyle()) {
            TextView textView = view.findViewById(R.id.tab_txt);
            if (view == previewTab) {
                textView.setText(R.string.fun_preview);
            } else if (view == videoPlaybackTab) {
                textView.setText(R.string.video_playback_title);
            } else {
                textView.setText(R.string.image_playback_title);
            }
            View lineView = view.findViewById(R.id.tab_line);
            if (isSelected) {
                textView.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
                lineView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_common_button_text));
                lineView.setVisibility(View.INVISIBLE);
            }
        } else {
            ImageView imageView = view.findViewById(R.id.tab_img);
            if (view == previewTab) {
                imageView.setImageResource(R.drawable.common_drop_list_livepreview_n);
            } else if (view == videoPlaybackTab) {
                imageView.setImageResource(R.drawable.playback_tab_video_n);
            } else {
                imageView.setImageResource(R.drawable.playback_tab_picture_n);
            }
            view.setSelected(isSelected);
        }
    }

    @Override
    protected void initData() {
        arguments = getArguments();
        // A missing key reads as 0, which is MODE_PREVIEW.
        modeType = arguments.getInt("integer_param");
        if (modeType == MODE_PREVIEW) {
            if (!AppContext.getInstance().isTextTabStyle()) {
                backImg.setVisibility(View.VISIBLE);
                backImg.setImageResource(R.drawable.title_menu_btn);
            } else {
                backImg.setVisibility(View.GONE);
            }
            // Preview mode hides the preview tab and opens video playback directly.
            previewTab.setVisibility(View.GONE);
            isPushMode = false;
            showContent(TAB_VIDEO_PLAYBACK, arguments);
        } else if (modeType == MODE_PUSH) {
            backImg.setVisibility(View.VISIBLE);
            isPushMode = true;
            previewTab.setVisibility(View.VISIBLE);
            linkChannelNums = arguments.getIntArray("linkChannelNums");
            pushMessage = arguments.getString("msg");
            if (pushMessage != null) {
                // The message is split on "::" and its second field compared with 1000000. For
                // example, "x::2000000" hides the picture tab, while "x::5" shows it.
                String[] parameters = pushMessage.split("::");
                if (Integer.parseInt(parameters[1]) > 1000000) {
                    picturePlaybackTab.setVisibility(View.GONE);
                } else {
                    picturePlaybackTab.setVisibility(View.VISIBLE);
                }
            }
            // Without a message, push mode shows no child fragment.
            if (pushMessage != null) {
                // Defaults to 2, the preview case; unknown values also fall to preview through the
                // default branch.
                pushType = arguments.getInt("pushType", 2);
                initialPushType = pushType;
                switch (pushType) {
                    case 0:
                        showContent(TAB_VIDEO_PLAYBACK, arguments);
                        break;
                    case 1:
                        showContent(TAB_PICTURE_PLAYBACK, arguments);
                        break;
                    case 2:
                        showContent(TAB_PREVIEW, arguments);
                        break;
                    case 3:
                        showContent(TAB_PREVIEW, arguments);
                        break;
                    case 4:
                        showContent(TAB_ALARM_BOX, arguments);
                        break;
                    default:
                        showContent(TAB_PREVIEW, arguments);
                        break;
                }
            }
        } else if (modeType == MODE_ALARM_BOX) {
            backImg.setVisibility(View.VISIBLE);
            isTelriLorMode = true;
            int deviceType = arguments.getInt("DeviceType");
            // Type 0 shows all tabs and starts on preview. Any other type hides the tabs, shows
            // the title and opens the alarm box view.
            if (deviceType == 0) {
                videoPlaybackTab.setVisibility(View.VISIBLE);
                picturePlaybackTab.setVisibility(View.VISIBLE);
                previewTab.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                showContent(TAB_PREVIEW, arguments);
            } else {
                videoPlaybackTab.setVisibility(View.GONE);
                picturePlaybackTab.setVisibility(View.GONE);
                previewTab.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.mian_menu_door);
                showContent(TAB_ALARM_BOX, arguments);
            }
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        titleLayout = rootView.findViewById(R.id.title);

        previewTab = rootView.findViewById(R.id.preview_tab);
        videoPlaybackTab = rootView.findViewById(R.id.video_pb_tab);
        picturePlaybackTab = rootView.findViewById(R.id.pic_pb_tab);
        deviceListImg = (ImageView) rootView.findViewById(R.id.device_list_img);
        backImg = (ImageView) rootView.findViewById(R.id.back_img);
        titleText = (TextView) rootView.findViewById(R.id.title_txt);

        // All five views share onClick, which dispatches by view id.
        previewTab.setOnClickListener(this);
        videoPlaybackTab.setOnClickListener(this);
        picturePlaybackTab.setOnClickListener(this);
        deviceListImg.setOnClickListener(this);
        backImg.setOnClickListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_parent_fragment, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the child so a screen started from it gets its answer.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_pb_tab) {
            showContent(TAB_VIDEO_PLAYBACK, arguments);
        } else if (id == R.id.pic_pb_tab) {
            showContent(TAB_PICTURE_PLAYBACK, arguments);
        } else if (id == R.id.preview_tab) {
            // push type 4 opened the alarm box view, so the preview tab returns to it
            if (initialPushType == 4) {
                showContent(TAB_ALARM_BOX, arguments);
            } else {
                showContent(TAB_PREVIEW, arguments);
            }

        } else if (id == R.id.device_list_img) {
            PlayHelper.postEvent(EventNotifier.OPEN_DEVICE_LIST);
        } else if (id == R.id.back_img) {
            if (AppContext.getInstance().isTextTabStyle()) {
                // Text style pops this fragment from the host's back stack. Icon style posts the
                // menu event only in preview mode, so in the other modes the back button does
                // nothing there.
                getFragmentManager().popBackStack();
            } else {
                if (modeType == MODE_PREVIEW) {
                    PlayHelper.postEvent(EventNotifier.menuClick);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only preview mode hides the title in landscape, giving the player the full height.
        if (modeType == MODE_PREVIEW) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
