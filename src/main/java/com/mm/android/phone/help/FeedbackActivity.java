/*
 * Collects a feedback text, an optional contact email, optional consent to send device details and
 * optional pictures, then submits them on a background thread. Pictures reach imageHandler as
 * Bitmaps and are JPEG-compressed, Base64-encoded and uploaded. Each upload that succeeds adds the
 * bitmap to bitmaps and the returned URL to imagePaths, so the two lists stay index-aligned. The
 * camera or gallery choice comes back as an event, which requests the matching permission first.
 * Results come back to the main thread through LCBusinessHandler, which closes the dialog and
 * shows a toast.
 */
package com.mm.android.phone.help;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.UploadImageInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.TakePhotoSimple;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;
import com.mm.android.phone.adapter.FeedbackAdapter;

import provider.AppContext;

import device.MacAddressProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* feedback or suggestion
*/
public class FeedbackActivity extends BaseMvpActivity implements View.OnClickListener {

    private TakePhotoSimple takePhoto;
    private TextView opinionLabel;
    private TextView agreeText;
    private TextView statisticsText;
    private TextView typeText;
    private EditText opinionEdit;
    private ImageView agreeSelImage;
    private EditText emailEdit;
    private View picArea;
    /**
     * Selection bounds captured after each edit of the opinion text, used to remove characters
     * past the length limit.
     */
    private int cursorStart;
    private int cursorEnd;
    /**
     * Runs the upload and submit tasks off the main thread.
     */
    private RxThread rxThread;
    /**
     * Toggled by the agree image; when true, submission sends device info with the OS release and
     * the app version, otherwise both are sent as null.
     */
    private boolean agreed;
    private View reportButton;
    private FeedbackAdapter adapter;
    private RecyclerView picList;
    /**
     * bitmaps and imagePaths hold the same pictures in the same order, so one index addresses
     * both.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Filled by submitFeedback just before the background task starts and read inside that task.
     */
    private String deviceInfo = null;
    private String appVersion = null;
    private String deviceModel = null;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // imageHandler is a field initializer, so it already exists when initData passes it to
        // TakePhotoSimple.
        takePhoto = new TakePhotoSimple(this, imageHandler);
        takePhoto.setActivity(FeedbackActivity.this);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(getString(R.string.setting_feedback));
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        typeText = (TextView) findViewById(R.id.type);
        opinionLabel = (TextView) findViewById(R.id.opinion);
        opinionEdit = (EditText) findViewById(R.id.opinionText);
        statisticsText = (TextView) findViewById(R.id.statistics);
        picList = findViewById(R.id.rv_list);
        emailEdit = (EditText) findViewById(R.id.mp_ed);
        agreeText = (TextView) findViewById(R.id.agree);
        agreeSelImage = (ImageView) findViewById(R.id.agree_sel);
        reportButton = findViewById(R.id.report);
        reportButton.setOnClickListener(this);
        // Report starts disabled and dimmed; the text watcher enables it once the opinion has
        // non-blank text.
        reportButton.setEnabled(false);
        reportButton.setAlpha(0.5f);

        picList.setHasFixedSize(false);
        picList.setNestedScrollingEnabled(false);
        adapter = new FeedbackAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        picList.setLayoutManager(linearLayoutManager);
        picList.setAdapter(adapter);
        adapter.setListener(new FeedbackAdapter.OnPictureActionListener() {
            @Override
            public void onDeleteClick(int index) {
                // Removing the same index from both lists keeps URLs and bitmaps aligned.
                imagePaths.remove(index);
                bitmaps.remove(index);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClick(int index) {
                // Adding pictures requires login; otherwise a tip toast is shown.
                if (AppContext.getLoginManager().isLogin()) {
                    // Only the position equal to the picture count, one past the last picture,
                    // opens the picker; with 2 pictures that is index 2.
                    if (index == bitmaps.size()) {
                        PopWindowFactory popWindowFactory = new PopWindowFactory();
                        popWindowFactory.createPopWindow(FeedbackActivity.this, PopWindowFactory.PopWindowType.OPTION5);
                    }
                } else {
                    showToastInfo(getString(R.string.feedback_upimg_tip), 0);
                }
            }
        });
        rxThread = new RxThread();
        opinionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so whitespace-only text keeps Report disabled.
                if (s.toString().trim().length() > 0) {
                    reportButton.setEnabled(true);
                    reportButton.setAlpha(1.0f);
                } else {
                    reportButton.setEnabled(false);
                    reportButton.setAlpha(0.5f);
                }

                cursorStart = opinionEdit.getSelectionStart();
                cursorEnd = opinionEdit.getSelectionEnd();
                // Above 1000 characters, the character before the cursor is deleted. That edit
                // fires afterTextChanged again, so the check repeats until the length is 1000. For
                // example, pasting 3 characters at length 999 gives 1002, then 1001, then 1000,
                // and the counter shows 1000/1000.
                if (opinionEdit.length() > 1000) {
                    s.delete(cursorStart - 1, cursorEnd);
                    int tempSelection = cursorStart;
                    opinionEdit.setSelection(tempSelection);
                } else {
                    statisticsText.setText(opinionEdit.length() + "/" + 1000);
                }
            }

        });

        agreeSelImage.setOnClickListener(this);
        titleLeftImage.setOnClickListener(this);
        picArea = findViewById(R.id.pic_area);
        // The picture area is hidden when no login password is stored or when the login type is
        // 100.
        if (TextUtils.isEmpty(AppContext.getAccountInfo().getLoginPassword())
                || AppContext.getLoginManager().getLoginType() == 100) {
            picArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // TakePhotoSimple gets the camera or gallery result first, so it can turn the returned
        // data into a picture.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.agree_sel) {
            // Each tap flips both the checkbox image and the agreed flag.
            if (!agreed) {
                agreeSelImage.setImageResource(R.drawable.me_softkey_choice_h);
                agreed = true;
            } else {
                agreeSelImage.setImageResource(R.drawable.me_softkey_choice_n1);
                agreed = false;
            }
        } else if (id == R.id.report) {
            submitFeedback();
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        // The picker pop-up reports the user's choice as an event. Each branch asks for the
        // matching permission with a message that includes the app name, and continues in the
        // callback.
        if (baseEvent instanceof DMSSCommonEvent) {
            if (DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH.equals(baseEvent.getCode())) {
                PermissionExtKt.requestCameraPermission(this, String.format(getString(R.string.permission_camera_feedback_tips), UIUtils
                        .getAppName(this)), this::onCameraPermission);
            } else if (DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES.equals(baseEvent.getCode())) {
                PermissionExtKt.requestStoragePermission(this, String.format(getString(R.string.permission_storage_picture_feedback_tips), UIUtils
                        .getAppName(this)), this::onStoragePermission);
            }
        }
    }

    private Unit onCameraPermission(Boolean granted) {
        if (granted) {
            // An app-wide flag is set before the camera opens; the gallery path does not set it.
            MyApplication.getInstance().setIgnorePasswordCheck(true);
            takePhoto.goCamera();
        } else {
            showToastInfo(R.string.permission_refused_tips);
        }
        // The Kotlin callback expects Unit, and null is returned for it.
        return null;
    }

    private Unit onStoragePermission(Boolean granted) {
        if (granted) {
            takePhoto.goPictures();
        } else {
            showToastInfo(R.string.permission_refused_tips);
        }
        return null;
    }

    private void submitFeedback() {
        // A non-blank email that fails validation stops submission here, before the progress
        // dialog is shown.
        if (!validateEmail()) {
            return;
        }
        final String opinion = opinionEdit.getText().toString();
        final String szUserName = AppContext.getAccountInfo().getAccountEmail();
        final String email = emailEdit.getText() != null ? emailEdit.getText().toString() : "";
        StringBuilder stringBuilder = new StringBuilder();
        // URLs are joined with commas and no trailing comma, for example a, b, c becomes "a,b,c";
        // with no pictures the string stays empty.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i == imagePaths.size() - 1) {
                    stringBuilder.append(imagePaths.get(i));
                } else {
                    stringBuilder.append(imagePaths.get(i));
                    stringBuilder.append(",");
                }
            }
        }
        deviceInfo = MacAddressProvider.getDeviceInfo();
        // With consent, the provider's device info gets the OS release appended and the app
        // version is read. Without consent, both are set to null and the first assignment is
        // discarded. deviceModel is sent in either case.
        if (agreed) {
            deviceInfo = MacAddressProvider.getDeviceInfo() + " " + Build.VERSION.RELEASE;
            appVersion = MacAddressProvider.getAppVersion();
        } else {
            deviceInfo = null;
            appVersion = null;
        }
        deviceModel = MacAddressProvider.getDeviceModel(this);
        showProgressDialog(R.string.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(FeedbackActivity.this) {
            @Override
            public void handleBusiness(Message msg) {
                hindProgressDialog();
                // A message with what 1 carries the service's Integer result. Any nonzero code
                // counts as success and closes the screen; 0, or any other message, shows the
                // failure toast.
                if (msg.what == 1) {
                    int code = (Integer) msg.obj;
                    if (code != 0) {
                        showToastInfo(R.string.commit_success, 0);
                        finish();
                    } else {
                        showToastInfo(R.string.commit_failed, 0);
                    }
                } else {
                    showToastInfo(R.string.commit_failed, 0);
                }
            }

        };

        BaseRxOnSubscribe executor = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The country name is resolved inside the background task, because it parses an
                // XML resource.
                String country = getCountryName();
                int result = AppContext.getBusinessService()
                        .submitFeedback(opinion, szUserName, country, email, appVersion,
                                stringBuilder.toString(), deviceInfo, deviceModel, 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(executor);
    }

    private final Handler imageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bitmap != null) {
                    // The bitmap is compressed to JPEG at quality 70 before encoding; a null
                    // bitmap or a message other than 1 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    byte[] bytes = baos.toByteArray();
                    if (bytes != null) {
                        uploadImage(bytes, bitmap);
                    }
                }
            }
        }
    };

    private void uploadImage(byte[] bytes, final Bitmap bitmap) {
        if (bytes == null) {
            showToastInfo("image2Bytes failed", 0);
        } else {
            // The JPEG bytes are sent to the service as a Base64 string.
            String encodeToString = Base64.encodeToString(bytes, Base64.DEFAULT);
            showProgressDialog(R.string.common_msg_wait, false);
            final LCBusinessHandler handler = new LCBusinessHandler(FeedbackActivity.this) {
                @Override
                public void handleBusiness(Message msg) {
                    hindProgressDialog();
                    if (msg.what == 1) {
                        UploadImageInfo uploadImageInfo = (UploadImageInfo) msg.obj;
                        // A non-null result appends the bitmap and its URL at the same position.
                        // Any other message is treated as carrying a BusinessException, and its
                        // tip is shown.
                        if (uploadImageInfo != null) {
                            bitmaps.add(bitmap);
                            // The adapter is handed the bitmaps list itself, and
                            // notifyDataSetChanged redraws the thumbnails.
                            adapter.setBitmaps(bitmaps);
                            adapter.notifyDataSetChanged();
                            imagePaths.add(uploadImageInfo.getAvatarUrl());
                        } else {
                            showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, FeedbackActivity.this), 0);
                        }
                    } else {
                        showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, FeedbackActivity.this), 0);
                    }
                }
            };
            BaseRxOnSubscribe executor = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String userId = String.valueOf(AppContext.getAccountInfo().getUserId());
                    UploadImageInfo uploadImage = AppContext.getBusinessService().uploadFeedbackImage(encodeToString, userId, 15000);
                    handler.obtainMessage(1, uploadImage).sendToTarget();
                }
            };
            rxThread.createThread(executor);
        }
    }

    private boolean validateEmail() {
        // An empty or blank email is allowed; only non-empty text that isEmail rejects fails.
        // Blank input returns true, "abc" returns false.
        if (!TextUtils.isEmpty(emailEdit.getText().toString().trim()) && !StringHelper.isEmail(emailEdit.getText().toString().trim())) {
            showToastInfo(R.string.ddns_invalid_email, 0);
            return false;
        }
        return true;
    }

    /**
     * Walks the countries XML for an item whose text equals the login country code and returns its
     * resolved name. It falls back to the raw country code when nothing matches or parsing throws,
     * and it closes the parser in finally on every path.
     */
    private String getCountryName() {
        String country = "";
        String countryCode = AppContext.getLoginManager().getCountryCode(FeedbackActivity.this);
        XmlResourceParser countriesXmlParser = getResources().getXml(R.xml.countries);
        try {
            country = countryCode;
            while (countriesXmlParser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (countriesXmlParser.getEventType() == XmlResourceParser.START_TAG &&
                        countriesXmlParser.getName().equals("item")) {
                    // The name attribute is read before nextText, because nextText moves the
                    // parser past the start tag.
                    String sortName = countriesXmlParser.getAttributeValue(null, "name");
                    String shortName = countriesXmlParser.nextText();
                    if (shortName.equals(countryCode)) {
                        country = resolveCountryName(sortName, shortName);
                        break;
                    }
                }
                // Each pass advances one parser event until END_DOCUMENT or a match breaks out.
                countriesXmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (countriesXmlParser != null) {
                countriesXmlParser.close();
            }
        }
        return country;
    }

    /**
     * Item text "title" makes the name attribute be returned as it is. Otherwise the name is
     * looked up as a string resource. If getIdentifier finds none, it returns 0 and getString
     * throws; the catch in getCountryName then leaves the country code as the result.
     */
    private String resolveCountryName(String sortName, String shortName) {
        if (shortName.equalsIgnoreCase("title"))
            return sortName;
        int id = getResources().getIdentifier(sortName, "string", getPackageName());
        return getString(id);
    }


}
