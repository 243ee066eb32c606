/*
 * Shows the detail of one face push message, either a face comparison or a face detection, read
 * from the "::"-separated "msg" intent extra. onCreate picks a layout, then initViews finds the
 * views and wires their clicks, then bindIntentData fills text and attribute icons from fixed
 * field positions and starts the picture downloads. Each download callback shows its picture,
 * appends the local file to imagePaths and records that picture's position, which the click
 * handlers pass to the full-screen viewer. When opened from a notification, the stored copy of the
 * message is also rewritten with its read flag set.
 */
package com.mm.android.messagemodule.phone;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.download.DataBaseDownloadTask;
import download.DeviceIdHelper;
import app.download.FacePicDownloadTask;
import download.OriginalDownloadTask;

import push.PushMessageStore;

import com.mm.android.DMSSVDP.R;

import com.mm.android.phone.localfile.ImageActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.LoadImageView;

import provider.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import router.Router;

public class FaceDetectStrangerDetail extends BaseMvpActivity
  implements View.OnClickListener, FacePicDownloadTask.DownloadCallback, DeviceIdHelper.CaptureCallback, DataBaseDownloadTask.DataBaseDownloadListener, OriginalDownloadTask.OriginalCallback
{
  private TextView titleText;
  private TextView stateText;
  private TextView personNameText;
  private TextView deviceNameText;
  private TextView timeText;
  private TextView similarityText;
  private TextView personAgeText;
  private LoadImageView capturePicView;
  private LoadImageView dataBasePicView;
  private LoadImageView originalPicView;
  private LoadImageView fdPicView;
  private ImageView genderIconView;
  private ImageView smileIconView;
  private View glassesView;
  private View maskView;
  private View beardView;
  private View personInfoView;
  private View facePicLayout;
  /**
   * The three picture URLs come from message fields 10, 11 and 12 and are reused by the reload
   * buttons.
   */
  private String capturePicUrl;
  private String dataBasePicUrl;
  private String originalPicUrl;
  private Device device;
  /**
   * Local files of the pictures that downloaded, in the order their downloads finished; it stays
   * null until the first success.
   */
  private ArrayList<String> imagePaths;
  /**
   * Each index points into imagePaths, or is -1 while that picture has no local file; the click
   * handlers do nothing at -1.
   */
  private int captureIndex = -1;
  private int dataBaseIndex = -1;
  private int originalIndex = -1;
  /**
   * Stays -1 until bindIntentData looks it up from the stored push message.
   */
  private int alarmKey = -1;
  /**
   * Holds message field 4, which is passed to every download task.
   */
  private String eventKey;
  private Dialog resultDialog;

  private boolean isFaceDetection = false;
  private boolean originalMissing = false;

  /**
   * The raw message string, kept so the result dialog can be rebuilt from it.
   */
  private String msg;

  private int getC()
  {
    return this.captureIndex;
  }

  private int getD()
  {
    return this.dataBaseIndex;
  }

  private int getO()
  {
    return this.originalIndex; }

  private ArrayList<String> getP() {
    return this.imagePaths; }

  /**
   * Runs on pads from onWindowFocusChanged, after layout, so pic_area has a measured height to
   * work with.
   */
  private void adjustImageWidths() {
    int width = getResources().getDisplayMetrics().widthPixels;
    if (!this.isFaceDetection) {
      // Both pictures share the area height, minus the gap between them
      int ensureWidth = (findViewById(R.id.pic_area).getMeasuredHeight() - UIUtils.dip2px(this, 7.0F)) / 2;
      LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)this.dataBasePicView.getLayoutParams();
      param.width = ensureWidth;
      this.dataBasePicView.setLayoutParams(param);
      param = (LinearLayout.LayoutParams)this.capturePicView.getLayoutParams();
      param.width = ensureWidth;
      this.capturePicView.setLayoutParams(param);
    }
  }

  /**
   * Builds the attribute panel for the result dialog from fields 18 to 23 of the record, so the
   * record needs at least 24 fields.
   */
  private View buildResultView(String record)
  {
    View resultView = LayoutInflater.from(this).inflate(R.layout.message_module_layout_face_result_intro, null);
    String[] message = record.split("::");
    boolean isman = "man".equalsIgnoreCase(message[18]);
    ((ImageView)resultView.findViewById(R.id.gender_icon)).setImageResource(isman ? R.drawable.message_body_face_contrast_man_h : R.drawable.message_body_face_contrast_woman_h);
    ((TextView)resultView.findViewById(R.id.gender)).setText(isman ? R.string.face_result_sex_man : R.string.face_result_sex_woman);


    // A glasses value other than exactly "WearGlasses" shows the no-glasses text.
    boolean isglasses = "WearGlasses".equals(message[20]);
    ((TextView)resultView.findViewById(R.id.glasses)).setText(isglasses ? R.string.face_result_has_glasses : R.string.face_result_no_glasses);


    String senttty = message[21];
    TextView info = (TextView)resultView.findViewById(R.id.expression);
    ImageView imageView = (ImageView)resultView.findViewById(R.id.expression_icon);
    // Any expression not matched below falls to the "other" text and icon; Calmness and Neutral
    // share the calm entry, while Happy and Smile share one icon but keep their own text.
    if ("Anger".equals(senttty))
    {
      info.setText(R.string.face_result_expression_angry);
      imageView.setImageResource(R.drawable.message_body_face_contrast_anger);
    }
    else if ("Sadness".equals(senttty))
    {
      info.setText(R.string.face_result_expression_sad);
      imageView.setImageResource(R.drawable.message_body_face_contrast_sad);
    }
    else if ("Disgust".equals(senttty))
    {
      info.setText(R.string.face_result_expression_disgusted);
      imageView.setImageResource(R.drawable.message_body_face_contrast_hate);
    }
    else if ("Fear".equals(senttty))
    {
      info.setText(R.string.face_result_expression_scared);
      imageView.setImageResource(R.drawable.message_body_face_contrast_scare);
    }
    else if ("Surprise".equals(senttty))
    {
      info.setText(R.string.face_result_expression_surprised);
      imageView.setImageResource(R.drawable.message_body_face_contrast_amazed);
    }
    else if (("Calmness".equals(senttty)) || ("Neutral".equals(senttty)))
    {
      info.setText(R.string.face_result_expression_calm);
      imageView.setImageResource(R.drawable.message_body_face_contrast_calm);
    }
    else if ("Happy".equals(senttty))
    {
      info.setText(R.string.face_result_expression_happy);
      imageView.setImageResource(R.drawable.message_body_face_contrast_smile);
    }
    else if ("Confused".equals(senttty))
    {
      info.setText(R.string.face_result_expression_confused);
      imageView.setImageResource(R.drawable.message_body_face_contrast_confused);
    }
    else if ("Smile".equals(senttty))
    {
      info.setText(R.string.face_result_expression_smile);
      imageView.setImageResource(R.drawable.message_body_face_contrast_smile);
    }
    else
    {
      info.setText(R.string.face_result_expression_other);
      imageView.setImageResource(R.drawable.message_body_face_contrast_other);
    }
    // The gender flag is reused here for the mask field, where "2" selects the has-mask text.
    isman = "2".equals(message[22]);
    ((TextView)resultView.findViewById(R.id.masks)).setText(isman ? R.string.face_result_masks_have : R.string.face_result_masks_no);

    boolean ishave = "2".equals(message[23]);
    ((TextView)resultView.findViewById(R.id.beard)).setText(ishave ? R.string.face_result_beard_have : R.string.face_result_beard_no);
    return resultView;
  }

  /**
   * The base-class hooks stay empty; the activity builds itself in onCreate through initViews and
   * bindIntentData.
   */
  @Override
  protected void initLayout()
  {
  }

  @Override
  protected void initView()
  {
  }

  @Override
  protected void initPresenter()
  {
  }

  @Override
  protected void initData()
  {
  }

  /**
   * Must run before bindIntentData, which writes into the views found here.
   */
  private void initViews()
  {
    View backImg = findViewById(R.id.title_left_image);
    backImg.setBackgroundResource(R.drawable.title_back_btn_s);
    backImg.setVisibility(View.VISIBLE);
    backImg.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        FaceDetectStrangerDetail.this.finish();
      }
    });

    this.titleText = ((TextView)findViewById(R.id.title_center));
    this.titleText.setText(getString(R.string.push_detail));

    this.dataBasePicView = ((LoadImageView)findViewById(R.id.dataBase_pic));
    this.dataBasePicView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
    this.dataBasePicView.setReloadClick(new LoadImageView.ReloadClickListener()
    {
      @Override
      public void onReloadClick()
      {
        FaceDetectStrangerDetail.this.loadDataBaseImage();
      }
    });
    this.capturePicView = ((LoadImageView)findViewById(R.id.capture_pic));
    this.capturePicView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
    this.capturePicView.setReloadClick(new LoadImageView.ReloadClickListener()
    {
      @Override
      public void onReloadClick()
      {
        FaceDetectStrangerDetail.this.loadCaptureImage();
      }
    });
    this.deviceNameText = ((TextView)findViewById(R.id.device_name));
    this.stateText = ((TextView)findViewById(R.id.state));
    this.similarityText = ((TextView)findViewById(R.id.similarity));
    this.timeText = ((TextView)findViewById(R.id.time));

    this.originalPicView = ((LoadImageView)findViewById(R.id.original_pic));
    this.originalPicView.setImageViewScaleType(ImageView.ScaleType.FIT_CENTER);
    // Each reload button starts its picture's download again through the matching load method.
    this.originalPicView.setReloadClick(new LoadImageView.ReloadClickListener()
    {
      @Override
      public void onReloadClick()
      {
        FaceDetectStrangerDetail.this.loadOriginalImage();
      }
    });
    this.personNameText = ((TextView)findViewById(R.id.person_name));
    this.personAgeText = ((TextView)findViewById(R.id.person_age));
    this.genderIconView = ((ImageView)findViewById(R.id.activity_face_detect_man));
    this.glassesView = findViewById(R.id.activity_face_detect_glasses);
    this.smileIconView = ((ImageView)findViewById(R.id.activity_face_detect_smile));
    this.maskView = findViewById(R.id.activity_face_detect_mask);
    this.beardView = findViewById(R.id.activity_face_detect_beard);
    this.personInfoView = findViewById(R.id.person_info);
    this.facePicLayout = findViewById(R.id.fc_pic);

    this.fdPicView = ((LoadImageView)findViewById(R.id.fd_pic));
    this.fdPicView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
    // The face-detection picture shows the capture, so its reload starts the capture download.
    this.fdPicView.setReloadClick(new LoadImageView.ReloadClickListener()
    {
      @Override
      public void onReloadClick()
      {
        FaceDetectStrangerDetail.this.loadCaptureImage();
      }
    });
    // isFaceDetection is read before bindIntentData sets it; on pads onCreate has already set it,
    // so this check, which also needs a pad, sees the right value.
    boolean isPad = AppContext.instance().isPad();
    if ((isPad) && (this.isFaceDetection))
    {
      this.fdPicView.setImageViewScaleType(ImageView.ScaleType.FIT_CENTER);
      this.originalPicView.setImageViewScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    // The face picture opens the capture full screen, as the capture picture does.
    View.OnClickListener openCapture = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Passing the whole path list with an index lets the viewer open on this picture among all
        // the pictures downloaded so far.
        if (FaceDetectStrangerDetail.this.getC() == -1) {
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("index", FaceDetectStrangerDetail.this.getC());
        intent.putExtra("paths", FaceDetectStrangerDetail.this.getP());
        intent.setClass(FaceDetectStrangerDetail.this, ImageActivity.class);
        FaceDetectStrangerDetail.this.startActivityForResult(intent, 0);
      }
    };
    this.fdPicView.setOnClickListener(openCapture);
    this.capturePicView.setOnClickListener(openCapture);
    this.dataBasePicView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (FaceDetectStrangerDetail.this.getD() == -1) {
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("index",FaceDetectStrangerDetail.this.getD());
        intent.putExtra("paths", FaceDetectStrangerDetail.this.getP());
        intent.setClass(FaceDetectStrangerDetail.this, ImageActivity.class);
        FaceDetectStrangerDetail.this.startActivityForResult(intent, 0);
      }
    });
    this.originalPicView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (FaceDetectStrangerDetail.this.getO() == -1) {
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("index", FaceDetectStrangerDetail.this.getO());
        intent.putExtra("paths", FaceDetectStrangerDetail.this.getP());
        intent.setClass(FaceDetectStrangerDetail.this, ImageActivity.class);
        FaceDetectStrangerDetail.this.startActivityForResult(intent, 0);
      }
    });


    findViewById(R.id.playback).setOnClickListener(this);
    findViewById(R.id.picture).setOnClickListener(this);
    findViewById(R.id.live).setOnClickListener(this);
    findViewById(R.id.face_detect_result).setOnClickListener(this);
    // Playback keeps its click listener but is hidden, so only picture, live and the result button
    // can be tapped.
    findViewById(R.id.playback).setVisibility(View.GONE);

    TextView liveText = (TextView)findViewById(R.id.live_text);
    liveText.setText(R.string.view_view);
  }

  /**
   * Shows the spinner on whichever view holds the capture for the current mode; the result comes
   * back through onCaptureImageResult.
   */
  private void loadCaptureImage()
  {
    if(!this.isFaceDetection){
      this.capturePicView.setLoading();
    } else{
      this.fdPicView.setLoading();
    }

    // Uses the device, alarm key, URL and event key set by bindIntentData, so it is only
    // meaningful after that has run; each call creates a new cached thread pool.
    DeviceIdHelper task = new DeviceIdHelper(this.device, this.alarmKey, this.capturePicUrl, this.eventKey, this);
    task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
  }

  /**
   * The result comes back through onDataBaseResult, which sets a spinner or reload state on
   * dataBasePicView.
   */
  private void loadDataBaseImage()
  {
    this.dataBasePicView.setLoading();
    DataBaseDownloadTask task = new DataBaseDownloadTask(this.device, this.alarmKey, this.dataBasePicUrl, this.eventKey, this);
    task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
  }

  /**
   * The result comes back through onOriginalImageResult.
   */
  private void loadOriginalImage()
  {
    this.originalPicView.setLoading();
    OriginalDownloadTask task = new OriginalDownloadTask(this.device, this.alarmKey, this.originalPicUrl, this.eventKey, this);
    task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
  }

  private void bindIntentData()
  {
    Intent intent = getIntent();
    this.isFaceDetection = intent.getBooleanExtra("FaceDetection", false);

    this.msg = getIntent().getStringExtra("msg");
    // Every field below is read by a fixed position, so the message must carry at least 24 fields.
    String[] messages = this.msg.split("::");


    this.titleText.setText(getString(this.isFaceDetection ? R.string.push_type_face_detection : R.string.push_type_face_comparison));
    // Face detection hides the person panel and the two-picture area and shows the single
    // fdPicView instead.
    this.personInfoView.setVisibility(this.isFaceDetection ? View.GONE : View.VISIBLE);
    this.facePicLayout.setVisibility(this.isFaceDetection ? View.GONE : View.VISIBLE);
    this.fdPicView.setVisibility(this.isFaceDetection ? View.VISIBLE : View.GONE);
    String sex = messages[18];
    this.genderIconView.setImageResource("man".equalsIgnoreCase(sex) ? R.drawable.message_body_face_contrast_man_n : R.drawable.message_body_face_contrast_woman_n);
    // Present attributes are drawn fully opaque and absent ones at 0.25 alpha.
    this.glassesView.setAlpha("WearGlasses".equalsIgnoreCase(messages[20]) ? 1.0F : 0.25F);
    String temper =  messages[21];
    if ("Anger".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_anger_n);
    }
    else if ("Sadness".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_sad_n);
    }
    else if ("Disgust".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_hate_n);
    }
    else if ("Fear".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_scare_n);
    }
    else if ("Surprise".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_amazed_n);
    }
    else if (("Calmness".equals(temper)) || ("Neutral".equals(temper)))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_calm_n);
    }
    else if ("Happy".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_smile_n);
    }
    else if ("Confused".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_confused_n);
    }
    else if ("Smile".equals(temper))
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_smile_n);
    }
    else
    {
      this.smileIconView.setImageResource(R.drawable.message_body_face_contrast_other_n);
    }
    this.maskView.setAlpha("2".equals(messages[22]) ? 1.0F : 0.25F);
    this.beardView.setAlpha("2".equals(messages[23]) ? 1.0F : 0.25F);
    // The gender icon is dimmed when the gender field is empty or the text "null".
    this.genderIconView.setAlpha((!"".equals(messages[18])) && (!"null".equals(messages[18])) ? 1.0F : 0.25F);
    try
    {
      this.alarmKey = PushMessageStore.instance().getAlarmKey(this.msg);

      LogHelper.d("blue", "face pic alarmKey = " + this.alarmKey, null);

      // Fields 1 and 2 hold the device id and channel number; the device name from field 14 is
      // shown only when that channel is known.
      int devId = Integer.valueOf(messages[1]).intValue();
      int chn = Integer.valueOf(messages[2]).intValue();

      if (ChannelManager.instance().getChannelByDIDAndNum(devId, chn) != null)
      {
        this.deviceNameText.setText(messages[14]);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The time shown is the text after the first "-" of field 4; for "A-B" it shows "B", and
      // with no "-" indexOf gives -1, so the whole field shows.
      String st = messages[4];
      String tip = st.substring(st.indexOf("-") + 1);
      this.timeText.setText(tip);

      // A value of "1" in field 17 marks a stranger: similarity is hidden and the state reads as
      // stranger; otherwise comparisons show field 9 with a percent sign.
      if ("1".equals(messages[17]))
      {
        this.similarityText.setVisibility(View.GONE);
      }
      else if (!this.isFaceDetection)
      {
        this.similarityText.setVisibility(View.VISIBLE);
        this.similarityText.setText(messages[9] + "%");
      }
      String name = messages[13];
      tip = messages[13].equals("null") ? getString(R.string.common_no_name) : name;
      this.personNameText.setText(tip);
      this.personAgeText.setText(("".equals(messages[19])) || ("null".equals(messages[19])) ? "0" : messages[19]);
      this.stateText.setText("1".equals(messages[17]) ? R.string.common_stranger : R.string.common_normal);

      // Runs in finally, so the device lookup and the downloads still start when the alarm key or
      // channel lookup throws.
      this.device = DeviceManager.instance().getDeviceByID(Integer.valueOf(messages[1]));
      if ((messages[12].isEmpty()) || (messages[12].equals("null"))) {
        this.originalMissing = true;
      } else {
        this.originalMissing = false;
      }
      this.capturePicUrl = messages[10];
      this.dataBasePicUrl = messages[11];
      this.originalPicUrl = messages[12];
      this.eventKey = messages[4];
      // Comparison mode downloads the capture, database and original pictures; detection mode
      // downloads only the capture into fdPicView and the original.
      if (!this.isFaceDetection){
        this.capturePicView.setLoading();
        DeviceIdHelper task = new DeviceIdHelper(this.device, this.alarmKey, messages[10], messages[4], this);
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);

        this.dataBasePicView.setLoading();
        DataBaseDownloadTask successfulDownloadCount = new DataBaseDownloadTask(this.device, this.alarmKey, messages[11], messages[4], this);
        successfulDownloadCount.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);

        this.originalPicView.setLoading();
        OriginalDownloadTask task2 = new OriginalDownloadTask(this.device, this.alarmKey, messages[12], messages[4], this);
        task2.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
      }else{
        this.fdPicView.setLoading();
        DeviceIdHelper task = new DeviceIdHelper(this.device, this.alarmKey, messages[10], messages[4], this);
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);

        this.originalPicView.setLoading();
        OriginalDownloadTask task2 = new OriginalDownloadTask(this.device, this.alarmKey, messages[12], messages[4], this);
        task2.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
      }
    }
    // Marks the stored push message as read
    if (getIntent().getBooleanExtra("isFromNotification", false))
    {
      // The stored copy is keyed by message field 7.
      SharedPreferences sharedPrefs = getSharedPreferences("pushMessage", 0);
      String key = messages[7];

      // The read flag's position counts from the end and depends on type and length; a face
      // comparison message of 24 fields keeps it at index 24 - 9 = 15. Other messages try
      // length-2, then length-3, then length-5, and flip the first one that is "0".
      if (((messages[3].contains("FaceComparision")) && (messages.length > 17)) || ((messages[3].equals("FaceDetection")) && (messages.length > 10)))
      {
        if ("0".equals(messages[(messages.length - 9)]))
          messages[(messages.length - 9)] = "1";
      }
      else if ("0".equals(messages[(messages.length - 2)]))
        messages[(messages.length - 2)] = "1";
      else if ("0".equals(messages[(messages.length - 3)]))
        messages[(messages.length - 3)] = "1";
      else if ("0".equals(messages[(messages.length - 5)])) {
        messages[(messages.length - 5)] = "1";
      }
      // Rejoins the fields with "::" and trims the last separator, so the stored string has the
      // original layout with the flag changed.
      StringBuilder value = new StringBuilder();
      for (int i = 0; i < messages.length; i++) {
        value.append(messages[i]);
        value.append("::");
      }
      value.delete(value.length() - 2, value.length());
      String alreadyRead = value.toString();
      SharedPreferences.Editor editor = sharedPrefs.edit();
      editor.putString(key, alreadyRead);
      editor.commit();
    }
  }

  /**
   * The dialog is created once with a transparent background and no title, since
   * requestWindowFeature must come before setContentView; each show rebuilds its content from msg.
   */
  private void showResultDialog()
  {
    if (this.resultDialog == null)
    {
      this.resultDialog = new Dialog(this);
      this.resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    this.resultDialog.dismiss();
    View view = buildResultView(this.msg);
    this.resultDialog.setContentView(view);
    this.resultDialog.show();
  }

  @Override
  public void onCaptureImageResult(int result, String localFile)
  {
    // A result of 0 with a path counts as success; anything else switches the matching view to its
    // reload state.
    if ((result == 0) && (localFile != null)){
      if (!this.isFaceDetection)
      {
        this.capturePicView.setShowImg();
        this.capturePicView.setImageURI(Uri.fromFile(new File(localFile)));
      }else{
        this.fdPicView.setShowImg();
        this.fdPicView.setImageURI(Uri.fromFile(new File(localFile)));
      }
      if (this.imagePaths == null)
        this.imagePaths = new ArrayList<>();
      this.imagePaths.add(localFile);
      // The index is the list position just taken; if the database picture finished first at 0,
      // the capture gets index 1.
      this.captureIndex = (this.imagePaths.size() - 1);
    }
    else
    {
      if(!this.isFaceDetection){
        this.capturePicView.setReload();
      }else
      {
        this.fdPicView.setReload();
      }
    }
  }

  @Override
  public void onDataBaseResult(int result, String downloadPath)
  {
    if ((result == 0) && (downloadPath != null)){
      // In detection mode the database picture is not shown, but its path is still added and
      // indexed.
      if (!this.isFaceDetection) {
        this.dataBasePicView.setShowImg();
        this.dataBasePicView.setImageURI(Uri.fromFile(new File(downloadPath)));
      }
      if (this.imagePaths == null)
        this.imagePaths = new ArrayList<>();
      this.imagePaths.add(downloadPath);
      this.dataBaseIndex = (this.imagePaths.size() - 1);
    }
    else
    {
      this.dataBasePicView.setReload();
    }
  }

  /**
   * Handles one combined result for all three pictures at once, using the same success test and
   * list bookkeeping as the single callbacks.
   */
  @Override
  public void onDownloadFinished(int captureResult, int dataBaseResult, int oriCapResult, String capturePath, String dataBasePath, String oriCapPath)
  {
    if ((captureResult == 0) && (capturePath != null)){
      if (!this.isFaceDetection){
        this.capturePicView.setImageURI(Uri.fromFile(new File(capturePath)));
      }else{
        this.fdPicView.setImageURI(Uri.fromFile(new File(capturePath)));
      }
      if (this.imagePaths == null)
        this.imagePaths = new ArrayList<>();
      this.imagePaths.add(capturePath);
      this.captureIndex = (this.imagePaths.size() - 1);
    }
    else
    {
      // On capture failure the placeholder goes onto capturePicView in both modes.
      this.capturePicView.setImageResource(R.drawable.message_body_face_contrast_nopicture_n);
    }
    if ((dataBaseResult == 0) && (dataBasePath != null)){
      if (!this.isFaceDetection)
      {
        this.dataBasePicView.setImageURI(Uri.fromFile(new File(dataBasePath)));
      }else{
        // In detection mode a database success sets fdPicView to the capture again when a capture
        // path exists.
        if(capturePath != null) {
          this.fdPicView.setImageURI(Uri.fromFile(new File(capturePath)));
        }
      }
      if (this.imagePaths == null)
        this.imagePaths = new ArrayList<>();
      this.imagePaths.add(dataBasePath);
      this.dataBaseIndex = (this.imagePaths.size() - 1);
    }
    else
    {
      this.dataBasePicView.setImageResource(R.drawable.message_body_face_contrast_nopicture_n);
    }
    // A failed original leaves originalPicView as it was.
    if ((oriCapResult == 0) && (oriCapPath != null)) {
      this.originalPicView.setImageURI(Uri.fromFile(new File(oriCapPath)));
      if (this.imagePaths == null)
        this.imagePaths = new ArrayList<>();
      this.imagePaths.add(oriCapPath);
      this.originalIndex = (this.imagePaths.size() - 1);
    }
  }

  @Override
  public void onOriginalImageResult(int result, String localFile)
  {
    if ((result == 0) && (localFile != null)){
      this.originalPicView.setShowImg();
      this.originalPicView.setImageURI(Uri.fromFile(new File(localFile)));
      if (this.imagePaths == null)
        this.imagePaths = new ArrayList<>();
      this.imagePaths.add(localFile);
      this.originalIndex = (this.imagePaths.size() - 1);
    }
    else
    {
      this.originalPicView.setReload();
    }
  }

  @Override
  public void onClick(View v)
  {
    int viewId = v.getId();
    // The pushType passed on is playback 0, picture 1, live 2. The fallback 0 is never sent,
    // because only these three ids enter the block.
    int pushType = viewId == R.id.playback ? 0 : viewId == R.id.picture ? 1 : viewId == R.id.live ? 2 : 0;
    if ((viewId == R.id.playback) || (viewId == R.id.picture) || (viewId == R.id.live))
    {
      Bundle bundle = new Bundle();
      // The player gets the unmodified message and link channel numbers from this activity's own
      // intent.
      bundle.putString("msg", getIntent().getStringExtra("msg"));
      bundle.putInt("pushType", pushType);
      bundle.putIntArray("linkChannelNums", getIntent().getIntArrayExtra("linkChannelNums"));

      Router.instance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
    }
    // The face result button opens the attribute dialog built from the same message.
    if (viewId == R.id.face_detect_result)
      showResultDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // On pads the mode must be read before setContentView, because each mode has its own layout;
    // phones use one layout for both.
    if (AppContext.instance().isPad())
    {
      this.isFaceDetection = getIntent().getBooleanExtra("FaceDetection", false);
      if (this.isFaceDetection) {
        setContentView(R.layout.message_module_face_detect_stranger_detail_pad);
      } else {
        setContentView(R.layout.message_module_face_detect_stranger_detail_pad3);
      }
    } else {
      setContentView(R.layout.message_module_face_detect_stranger_detail);
    }
    initViews();
    bindIntentData();
  }

  @Override
  protected void onDestroy()
  {
    // Dismissing here keeps the dialog window from outliving the activity.
    if (this.resultDialog != null) {
      this.resultDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    // This runs on every focus change, so the widths are set again each time with the same
    // measured values.
    if (AppContext.instance().isPad())
      adjustImageWidths();
    super.onWindowFocusChanged(hasFocus);
  }
}
