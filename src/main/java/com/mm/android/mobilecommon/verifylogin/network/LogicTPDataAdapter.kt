/*
 * Sends terminal-management and registration requests through a lazily created TerminalApi and
 * unwraps each call with RetrofitHelper.executeCall. Most requests fill their parameter beans from
 * the logged-in user's account info taken from AppContext. Error handling differs by call:
 * getCountries swallows failures and returns null, getRegisterInfo logs and rethrows, and the
 * other calls let BusinessException propagate.
 */
package com.mm.android.mobilecommon.verifylogin.network

import com.talberel.autonet.dhplaysdkmodule.bean.DeleteTerminalByAccountParam
import com.talberel.autonet.dhplaysdkmodule.bean.DeleteTerminalByAccountResp
import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesParam
import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesResp
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoParam
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoResp
import com.talberel.autonet.dhplaysdkmodule.bean.ModifyTerminalNameParam
import com.talberel.autonet.dhplaysdkmodule.bean.ModifyTerminalNameResp
import com.talberel.autonet.dhplaysdkmodule.bean.SetTerminalBindConfigureParam
import com.talberel.autonet.dhplaysdkmodule.bean.SetTerminalBindConfigureResp
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils
import provider.AppContext
import api.TerminalApi

/**
 * The terminal API is made from the account client's Retrofit by initApi, or on the first request
 * made before it (nothing at the start calls initApi).
 */
object LogicTPDataAdapter {
    private const val TAG = "LogicTPDataAdapter"

    /**
     * Cached instance. It is null until the first access through mITerminalApi or a call to
     * initApi.
     */
    private var terminalApi: TerminalApi? = null

    /**
     * The getter creates the API from the current ApiClient Retrofit only when the cache is null,
     * and stores the result for later calls.
     */
    private val mITerminalApi: TerminalApi
        get() = terminalApi ?: ApiClient.getInstance().retrofit().create(TerminalApi::class.java).also { terminalApi = it }

    @JvmStatic
    @Throws(BusinessException::class)
    fun deleteTerminal(ids: List<String>, code: String?): DeleteTerminalByAccountResp? {
        val userInfo = AppContext.getUserAccountManager().userInfo
        val mDeleteTerminalByAccountParam = DeleteTerminalByAccountParam()
        mDeleteTerminalByAccountParam.account = userInfo.userLoginAccount
        mDeleteTerminalByAccountParam.areaCode = userInfo.areaCode
        mDeleteTerminalByAccountParam.terminalIds = ids
        mDeleteTerminalByAccountParam.extUsername = userInfo.username
        mDeleteTerminalByAccountParam.userId = userInfo.userId
        // Deletion always asks for multi-terminal validation. The caller's verification code and
        // the account's msgCodeType go with the request.
        mDeleteTerminalByAccountParam.multiTerminalValidationFlag = true
        mDeleteTerminalByAccountParam.msgCodeType = AppContext.getUserAccountManager().msgCodeType
        mDeleteTerminalByAccountParam.code = code
        // executeCall performs the request and returns the response body, or throws
        // BusinessException on failure.
        return RetrofitHelper.executeCall(
            mITerminalApi!!.deleteTerminalByAccount(
                mDeleteTerminalByAccountParam
            )
        )
    }

    @JvmStatic
    fun getCountries(): GetCountriesResp? {
        try {
            val param = GetCountriesParam()
            // The request always carries an empty DataBean; this call takes no other input.
            param.data = GetCountriesParam.DataBean()
            return RetrofitHelper.executeCall(mITerminalApi!!.getCountries(param))
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getCountries: code = " + e.errorCode + ", message = " + e.errorDescription)
            }
        }
        return null
    }

    @JvmStatic
    fun getRegisterInfo(areaCode: String, account: String): GetRegisterInfoResp? {
        try {
            val bean = GetRegisterInfoParam.DataBean()
            bean.areaCode = areaCode
            bean.account = account
            val param = GetRegisterInfoParam()
            param.data = bean
            return RetrofitHelper.executeCall(mITerminalApi!!.getRegisterInfo(param))
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                LogUtil.i("getRegisterInfo: code = " + e.errorCode + ", message = " + e.errorDescription)
            }
            throw e
        }
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun reNameTerminal(
        targetTerminalId: String,
        terminalName: String,
        code: String?
    ): ModifyTerminalNameResp {
        val param = ModifyTerminalNameParam()
        param.targetTerminalId = targetTerminalId
        param.terminalName = terminalName
        param.extUsername = AppContext.getUserAccountManager().getUserInfo().getUsername()
        // terminalId identifies the calling device. targetTerminalId identifies the terminal being
        // renamed.
        param.terminalId = APPInfoUtils.getTerminalID()
        param.msgCodeType = AppContext.getUserAccountManager().getMsgCodeType()
        param.code = code
        return RetrofitHelper.executeCall(mITerminalApi.modifyTerminalName(param))
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun setTerminalBindConfigure(
        validationFlag: Boolean,
        checkCode: String,
        msgCodeType: String,
        terminalId: String
    ): SetTerminalBindConfigureResp {
        val param = SetTerminalBindConfigureParam()
        param.validationFlag = validationFlag
        param.extUsername = AppContext.getUserAccountManager().getUserInfo().getUsername()
        param.code = checkCode
        param.msgCodeType = msgCodeType
        param.terminalId = terminalId
        // The terminal ID comes from the caller, while the name is always this device's terminal
        // name.
        param.terminalName = APPInfoUtils.getTerminalName()
        param.account = AppContext.getUserAccountManager().getUserInfo().getUserLoginAccount()
        param.userId = AppContext.getUserAccountManager().getUserInfo().getUserId()
        return RetrofitHelper.executeCall(mITerminalApi.setTerminalBindConfigure(param))
    }

    /**
     * Replaces the cached API with one built from the client's current Retrofit, whether or not
     * one already exists.
     */
    fun initApi() {
        terminalApi = ApiClient.getInstance().retrofit().create(
            TerminalApi::class.java
        )
    }
}
