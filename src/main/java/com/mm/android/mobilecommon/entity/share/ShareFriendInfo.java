/*
 * Record of one friend a device is shared with: the shared-to account and user id, names, status
 * and reasons, share function and times, and the Opreation to apply, all set through setters with
 * no checks. toString renders a short multi-line summary of seven of the fields.
 */
package com.mm.android.mobilecommon.entity.share;

import com.mm.android.mobilecommon.entity.DataInfo;

/**设备共享好友信息
 *
 */
public class ShareFriendInfo extends DataInfo {

	private String account;//被共享的人的用户名
	private String accountHash;//被共享的人用户名的哈希值
	private String accountStatus;//账号状态
	/**
	 * Acceptance time is a long, while shareTime below is kept as text, so the two times need
	 * different handling.
	 */
	private long activeTime;//被共享者同意设备共享的时间
	private String cancelReason;//取消订阅原因
	private String companyId;//公司ID
	private String companyName;//公司名称
	private String depositEndDate;//长期存档到期日
	private String depositStatus;//长期存档状态
	private String friendAlias;//共享别名
	/**
	 * Shared function as an int; toString prints the raw number.
	 */
	private int function;//共享的功能
	private String nickName;//昵称
	/**
	 * Null until setOpreation is called; no default operation is chosen.
	 */
	private Opreation opreation;//操作
	private String refuseReason;//拒绝原因
	private String shareTime;//共享的时间
	private String shareType;//共享类型
	private String userIcon;//用户头像
	private String userId;//被共享的人的用户id

    /**
     * Operation to apply to this share entry; the constants are lower case, so name() yields
     * strings such as "delete".
     */
    public enum Opreation {
        delete,//删除共享
        add,//增加共享
        update//更新共享信息
    }

    @Override
	public String toString() {
		// Fields are concatenated as they stand, so any unset string prints as "null", and each
		// item after the first starts on a new line with a Chinese label.
		return "设备共享好友信息：\n" +
				"用户名： " + account+
				"\n用户id： " + userId+
				"\n昵称： " + nickName +
				"\n头像： " + userIcon +
				"\n备注名: " + friendAlias +
				"\n分享时间: " + shareTime +
				"\n分享的功能: " + function;
	}

	public String getAccount() {
		return account;
	}

	public String getAccountHash() {
		return accountHash;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public long getActiveTime() {
		return activeTime;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getDepositEndDate() {
		return depositEndDate;
	}

	public String getDepositStatus() {
		return depositStatus;
	}

	public String getFriendAlias() {
		return friendAlias;
	}

	public int getFunction() {
		return function;
	}

	public String getNickName() {
		return nickName;
	}

	public Opreation getOpreation() {
		return opreation;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public String getShareTime() {
		return shareTime;
	}

	public String getShareType() {
		return shareType;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccountHash(String accountHash) {
		this.accountHash = accountHash;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setActiveTime(long activeTime) {
		this.activeTime = activeTime;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDepositEndDate(String depositEndDate) {
		this.depositEndDate = depositEndDate;
	}

	public void setDepositStatus(String depositStatus) {
		this.depositStatus = depositStatus;
	}

	public void setFriendAlias(String friendAlias) {
		this.friendAlias = friendAlias;
	}

	public void setFunction(int function) {
		this.function = function;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOpreation(Opreation opreation) {
		this.opreation = opreation;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
