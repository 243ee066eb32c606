package app.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import app.cloud.CloudServiceApi;
import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesResp;
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoResp;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.cloud.message.DeleteDCloudDeviceAlarmMessage;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateAreaArmMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateRoom;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAccessoryStatus;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetApUpgradeProgress;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetDisableBeepLinkage;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetOneNetworkInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetScenseMode;
import com.telberen.client.api.dclouduser.abnormal.AbnormalList;
import com.telberen.client.api.dclouduser.help.UploadImageForFeedback;
import com.telberen.client.api.dclouduser.info.UploadImage;
import com.telberen.client.api.dclouduser.room.GetRoomByRoomId;
import com.telberen.client.api.dclouduser.share.GetCompanyInfoById;
import com.telberen.client.api.user.info.ModifyUserCountry;
import com.telberen.client.api.user.push.SetClientPushConfig;
import com.lorreno.opensdk.api.bean.DeleteDeviceAlarmMessage;
import com.lorreno.opensdk.api.bean.DoorbellLinkageDelete;
import com.lorreno.opensdk.api.bean.ListDoorbellMusic;
import com.lorreno.opensdk.api.bean.SetDeviceCameraStatus;
import com.lorreno.opensdk.api.bean.VerifyPassword;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.UploadImageInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UploadImageBean;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.mobilecommon.verifylogin.network.LogicTPDataAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends each request through one of two clients: ApiClient2 for the telberen request types, or
 * PlaybackWindowManager.request for the lorreno open SDK types, which also carry the token from
 * getToken(). A null response always ends in BusinessException(9).
 */
public class CloudDeviceApi implements CloudServiceApi {
  @Override
  public boolean sendSmsCode(
      String deviceId, String devUser, String devPassword, int timeout)
      throws BusinessException {
    GetDisableBeepLinkage param = new GetDisableBeepLinkage();
    param.data.deviceId = deviceId;
    try {
      // Both credentials go to encrypt together with deviceId, and deviceId itself is sent
      // unencrypted. The same pattern repeats in every gateway call below.
      param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
      param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    GetDisableBeepLinkage.Response response =
        (GetDisableBeepLinkage.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response) {
      throw new BusinessException(9);
    }
    // Only a null response throws. A response with no data gives false, so false covers both a
    // disabled flag and an empty reply.
    return null != response.data ? response.data.enable : false;
  }
  @Override
  public boolean updateDeviceProperty(
      String deviceId, String devUser, String devPassword, String sn, int smartDevListDuration, int timeout)
      throws BusinessException {
    UpdateSmartDev param = new UpdateSmartDev();
    param.data.deviceId = deviceId;
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
      param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    param.data.sn = sn;
    // Same UpdateSmartDev request as updateSmartDevice, but this one sets smartDevListDuration
    // instead of the SOS flag.
    param.data.smartDevListDuration = smartDevListDuration;
    UpdateSmartDev.Response response =
        (UpdateSmartDev.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response) {
      throw new BusinessException(9);
    }
    // As in sendSmsCode, a reply without data reads as false rather than as an error.
    return null != response.data ? response.data.result : false;
  }
  @Override
  public boolean checkAccountExists(String deviceId, String username, String password, int timeout)
      throws BusinessException {
    VerifyPassword param = new VerifyPassword();
    param.data.token = getToken();
    param.data.deviceId = deviceId;
    param.data.username = username;
    param.data.password = password;
    BaseResponse response = (VerifyPassword.Response) PlaybackWindowManager.request(param, timeout);
    // Open SDK calls need both a response and the return code "0". Any other code, e.g. "1",
    // throws the same BusinessException(9) as a missing response.
    if (null == response || !"0".equals(response.getApiRetCode())) {
      throw new BusinessException(9);
    }
    return true;
  }
  @Override
  public BreakMessageInfo getBreakMessageInfo(String pageSize, String pageNum, String userAccount, int timeout)
      throws BusinessException {
    AbnormalList param = new AbnormalList();
    // The paging values are strings and are passed on unchanged, with no parsing or range check.
    param.data.pageSize = pageSize;
    param.data.pageNum = pageNum;
    param.data.userAccount = userAccount;
    AbnormalList.Response response =
        (AbnormalList.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertAbnormalList(response.data);
  }
  @Override
  public Pair<List<AreaCodeBean>, List<String>> getAreaCodeList() {
    GetCountriesResp response = LogicTPDataAdapter.getCountries();
    List<AreaCodeBean> list = new ArrayList<>();
    List<String> codeList = new ArrayList<>();
    // With no results from the server, both lists come back empty instead of throwing. Callers get
    // an empty selection, not a failure.
    if (null == response || null == response.data || null == response.data.getResults()) {
      return new Pair<>(list, codeList);
    }
    for (GetCountriesResp.DataBean.ResultsBean resultsBean : response.data.getResults()) {
      // A null or empty section title becomes "", so the header row never holds null.
      String title = TextUtils.isEmpty(resultsBean.sectionTitle) ? "" : resultsBean.sectionTitle;
      // The section header row has empty name fields and "-1" in the last position. It is added
      // before its countries are checked, so a section whose countries are all skipped still shows
      // up as a bare header.
      list.add(new AreaCodeBean(title, "", "", "", "-1"));
      for (GetCountriesResp.DataBean.ResultsBean.CountryListBean countryListBean : resultsBean
          .getCountryList()) {
        // A country missing either its short name or its full name is left out of both lists.
        if (TextUtils.isEmpty(countryListBean.getShortName())
            || TextUtils.isEmpty(countryListBean.getFullName())) {
          continue;
        }
        // A missing dialing code is stored as "" so AreaCodeBean never gets null here.
        String internationalCode = TextUtils.isEmpty(countryListBean.getInternationalDialingCode())
            ? "" : countryListBean.getInternationalDialingCode();
        list.add(new AreaCodeBean(countryListBean.getShortName(),
            countryListBean.getFullName(),
            countryListBean.getFormat(),
            countryListBean.getIsDCloud(), internationalCode));
        // Only countries whose isShow reads "true" in any case, e.g. "TRUE", go into codeList.
        // codeList is therefore a subset of the short names in list.
        if (countryListBean.getIsShow().equalsIgnoreCase("true")) {
          codeList.add(countryListBean.getShortName());
        }
      }
    }
    return new Pair<>(list, codeList);
  }
  @Override
  public CompanyInfo getCompanyInfo(String companyCode, int timeout) throws BusinessException {
    GetCompanyInfoById param = new GetCompanyInfoById();
    param.data.companyCode = companyCode;
    GetCompanyInfoById.Response response =
        (GetCompanyInfoById.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertCompanyInfo(response.data);
  }
  @Override
  public UploadImageInfo uploadImage(String pic, String userId, int timeout)
      throws BusinessException {
    UploadImageForFeedback param = new UploadImageForFeedback();
    param.data.pic = pic;
    param.data.userId = userId;
    UploadImageForFeedback.Response response =
        (UploadImageForFeedback.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertFeedbackImage(response.data);
  }

  @Override
  public List<UniLinkageMessageInfo> getLinkageMessages(String deviceId, String channelId, long messageTimeRnd, int timeout) throws BusinessException {
    return null;
  }

  @Override
  public ArcGetAccessoryStatus getAccessoryStatus(String deviceId, String devUser, String devPassword,String sn,int timeout)
      throws BusinessException {
    GetAccessoryStatus param = new GetAccessoryStatus();
    param.data.deviceId = deviceId;
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
      param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    param.data.sn = sn;
    GetAccessoryStatus.Response response =
        (GetAccessoryStatus.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    // The accessory query needs both the device credentials and sn, and a reply without data is
    // treated as a failure.
    return ResponseConverter.convertAccessoryStatus(response.data);
  }

  @Override
  public ArrayList<ArcTimeDefenceBean> getArcTimeDefenceList(String deviceId, String devUser, String devPassword, int timeout)
      throws BusinessException {
    GetScenseMode param = new GetScenseMode();
    param.data.deviceId = deviceId;
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
      param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    GetScenseMode.Response response =
        (GetScenseMode.Response) ApiClient2.getInstance().request(param, timeout);
    // Only a null response throws here. A null response.data is passed on to convertScenseModes as
    // it is.
    if (null == response) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertScenseModes(response.data);
  }

  @Override
  public boolean updateDeviceMetadata(String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeout)
      throws BusinessException {
    SetClientPushConfig param = new SetClientPushConfig();
    param.data.appKey = appKey;
    param.data.clientPushId = clientPushId;
    param.data.language = language;
    param.data.timeFormat = timeFormat;
    param.data.sound = sound;
    param.data.timezoneOffset = timezoneOffset;
    SetClientPushConfig.Response response =
        (SetClientPushConfig.Response) ApiClient2.getInstance().request(param, timeout);
    // Any non-null response counts as success; the response body is not read.
    if (null == response) {
      throw new BusinessException(9);
    }
    return true;
  }

  @Override
  public List<RoomMemberBean> getRoomMembers(String deviceId, String roomId, int currPage, int pageSize, int timeout) throws BusinessException {
    GetRoomByRoomId param = new GetRoomByRoomId();
    param.data.deviceId = deviceId;
    param.data.roomId = roomId;
    // currPage and pageSize are passed through without any range check.
    param.data.currPage = currPage;
    param.data.pageSize = pageSize;
    GetRoomByRoomId.Response response =
        (GetRoomByRoomId.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertRoomMembers(response.data);
  }
  @Override
  public String getRegisterInfo(UniAccountUniversalInfo info) throws BusinessException {
    GetRegisterInfoResp response = LogicTPDataAdapter.getRegisterInfo(info.getAreaCode(), info.getAccount());
    if (null == response) {
      throw new BusinessException(9);
    }
    // Gives "" rather than null when the server names no product, so callers can test for
    // emptiness alone.
    if (null != response.getData() && !TextUtils.isEmpty(response.getData().getProduct())) {
      return response.getData().getProduct();
    } else {
      return "";
    }
  }

  @Override
  public boolean bindLocalDevice(LocalDeviceToCloudEntity entity, int timeout) throws BusinessException {
    return false;
  }
  @Override
  public boolean checkDeviceBound(String country, int timeout)
      throws BusinessException {
    ModifyUserCountry param = new ModifyUserCountry();
    param.data.country = country;
    ModifyUserCountry.Response response =
        (ModifyUserCountry.Response) ApiClient2.getInstance().request(param, timeout);
    // As with the push config call, success is only a non-null response.
    if (null == response) {
      throw new BusinessException(9);
    }
    return true;
  }
  @Override
  public boolean updateDeviceChannels(String deviceId, String channelId, List<Long> alarmId, int timeout, String headImg) throws BusinessException {
    // -1 is the time used when headImg is null or empty, so useOpenSdk still gets a value when
    // there is no image to read a time from.
    long responseTime = -1;
    if (!TextUtils.isEmpty(headImg)) {
      responseTime = TimeUtils.getResponseTime(headImg);
    }
    // The message time decides which service deletes the alarm.
    if (PlaybackWindowManager.useOpenSdk(responseTime)) {
      // On this path a non-null response alone counts as success; the API return code is not
      // checked here, unlike in checkAccountExists.
      DeleteDeviceAlarmMessage param = new DeleteDeviceAlarmMessage();
      param.data.token = getToken();
      param.data.alarmId = alarmId;
      param.data.channelId = channelId;
      param.data.deviceId = deviceId;
      DeleteDeviceAlarmMessage.Response response =
          (DeleteDeviceAlarmMessage.Response) PlaybackWindowManager.request(param, timeout);
      if (null == response) {
        throw new BusinessException(9);
      }
      return true;
    } else {
      // This request takes the same id list under the plural field alarmIds, and it also needs
      // response.data to be present before it reports success.
      DeleteDCloudDeviceAlarmMessage param = new DeleteDCloudDeviceAlarmMessage();
      param.data.alarmIds = alarmId;
      param.data.channelId = channelId;
      param.data.deviceId = deviceId;
      DeleteDCloudDeviceAlarmMessage.Response response =
          (DeleteDCloudDeviceAlarmMessage.Response) ApiClient2.getInstance().request(param, timeout);
      if (null == response || null == response.data) {
        throw new BusinessException(9);
      }
      return true;
    }
  }
  @Override
  public boolean updateSmartDevice(UpdateSmartDevReq req, int timeout)
      throws BusinessException {
    UpdateSmartDev param = new UpdateSmartDev();
    param.data.deviceId = req.getDeviceId();
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(req.getDevUser(), req.getDeviceId());
      param.data.devPassword = PlaybackWindowManager.encrypt(req.getDevPassword(), req.getDeviceId());
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    param.data.sn = req.getSn();
    // Only the SOS flag is set beside sn and the credentials. smartDevListDuration is not set
    // here.
    param.data.smartDevListSosEnable = req.isSmartDevListSosEnable();
    UpdateSmartDev.Response response =
        (UpdateSmartDev.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response) {
      throw new BusinessException(9);
    }
    return null != response.data ? response.data.result : false;
  }

  @Override
  public UploadImageBean uploadAvatar(String deviceId, String pic, int timeout) throws BusinessException {
    UploadImage param = new UploadImage();
    param.data.deviceId = deviceId;
    param.data.pic = pic;
    UploadImage.Response response =
        (UploadImage.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertUploadImage(response.data);

  }

  @Override
  public UpgradeStatusInfo getUpgradeStatusByKey(String deviceId, String sn, int timeout) throws BusinessException {
    GetApUpgradeProgress param = new GetApUpgradeProgress();
    param.data.deviceId = deviceId;
    param.data.sn = sn;
    GetApUpgradeProgress.Response response =
        (GetApUpgradeProgress.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    // The progress is looked up by deviceId and sn only; no credentials are sent.
    return ResponseConverter.convertApUpgradeProgress(response.data);
  }

  @Override
  public boolean updateDeviceIp(String deviceId, String devUser, String devPassword,boolean result, int timeout)
      throws BusinessException {
    UpdateAreaArmMode param = new UpdateAreaArmMode();
    param.data.deviceId = deviceId;
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
      param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // The boolean result argument is sent as systemStatusCheckEnable.
    param.data.systemStatusCheckEnable = result;
    UpdateAreaArmMode.Response response =
        (UpdateAreaArmMode.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response) {
      throw new BusinessException(9);
    }
    return true;
  }

  @Override
  public void logEvent(String devUser, String devPassword) {
    // Stores the credentials on the shared ApiClient2 instance; no request is sent here.
    ApiClient2.getInstance().setAuth(devUser, devPassword);
  }

  @Override
  public boolean removeMessageIds(String deviceId, String channelId, List<Long> messageIds, int timeout) throws BusinessException {
    return false;
  }
  @Override
  public boolean setDeviceWifi(String deviceId, String channelId, String enableType, boolean enable, int timeout)
      throws BusinessException {
    SetDeviceCameraStatus param = new SetDeviceCameraStatus();
    param.data.token = getToken();
    param.data.deviceId = deviceId;
    param.data.channelId = channelId;
    param.data.enableType = enableType;
    param.data.enable = enable;
    // Uses the same return-code rule as checkAccountExists: only "0" passes.
    BaseResponse response = (SetDeviceCameraStatus.Response) PlaybackWindowManager.request(param, timeout);
    if (null == response || !"0".equals(response.getApiRetCode())) {
      throw new BusinessException(9);
    }
    return true;
  }

  @Override
  public RingstoneConfig getRingstoneConfig(String deviceId, String channelId, String relateType,int timeout) throws BusinessException {
    ListDoorbellMusic param = new ListDoorbellMusic();
    param.data.token = getToken();
    param.data.deviceId = deviceId;
    param.data.relateType = relateType;
    // channelId is set only when it is non-empty. Otherwise the field keeps its default.
    if (!TextUtils.isEmpty(channelId)) {
      param.data.channelId = channelId;
    }
    ListDoorbellMusic.Response response =
        (ListDoorbellMusic.Response) PlaybackWindowManager.request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    // The anonymous TypeToken subclass keeps the generic type at runtime, so AccountConverter can
    // map response.data into a RingstoneConfig.
    return (RingstoneConfig) AccountConverter.convert(response.data, new TypeToken<RingstoneConfig>() {}.getType());
  }

  @Override
  public ArcDeviceInfo addArcDevice(ArcDeviceReq req, int timeout)
      throws BusinessException {
    GetOneNetworkInfo param = new GetOneNetworkInfo();
    param.data.deviceId = req.getDeviceId();
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(req.getDevUser(), req.getDeviceId());
      param.data.devPassword = PlaybackWindowManager.encrypt(req.getDevPassword(), req.getDeviceId());
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    GetOneNetworkInfo.Response response =
        (GetOneNetworkInfo.Response) ApiClient2.getInstance().request(param, timeout);
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return ResponseConverter.convertOneNetworkInfo(response.data);
  }

  @Override
  public boolean updateRoomAreas(String deviceId, String devUser, String devPassword, List<AreaRoomBean> areaRoomBeans, int timeout)
      throws BusinessException {
    UpdateRoom param = new UpdateRoom();
    param.data.deviceId = deviceId;
    try {
      param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
      param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Builds one RoomsElement per AreaRoomBean, in input order. An empty input list sends an empty
    // rooms list.
    List<UpdateRoom.RequestData.RoomsElement> rooms = new ArrayList<>();
    for (AreaRoomBean areaRoomBean: areaRoomBeans) {
      UpdateRoom.RequestData.RoomsElement element = new UpdateRoom.RequestData.RoomsElement();
      element.enable = areaRoomBean.isEnable();
      element.roomId = areaRoomBean.getId();
      element.roomName = areaRoomBean.getName();
      element.zone = areaRoomBean.getZone();
      rooms.add(element);
    }
    param.data.rooms = rooms;
    UpdateRoom.Response response =
        (UpdateRoom.Response) ApiClient2.getInstance().request(param, timeout);
    // Success here also needs response.data, but its content is not read.
    if (null == response || null == response.data) {
      throw new BusinessException(9);
    }
    return true;
  }

  @Override
  public void init(Context context) {

  }
  @Override
  public boolean setDeviceRoomList(String doorId, List<String> bellIds, int timeout)
      throws BusinessException {
    DoorbellLinkageDelete param = new DoorbellLinkageDelete();
    param.data.token = getToken();
    param.data.doorId = doorId;
    param.data.bellIds = bellIds;
    BaseResponse response = (DoorbellLinkageDelete.Response) PlaybackWindowManager.request(param, timeout);
    // Only return code "0" passes, as in the other open SDK calls.
    if (null == response || !"0".equals(response.getApiRetCode())) {
      throw new BusinessException(9);
    }
    return true;
  }

}
