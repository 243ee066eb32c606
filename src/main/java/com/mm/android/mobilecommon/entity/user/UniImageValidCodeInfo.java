package com.mm.android.mobilecommon.entity.user;

import com.mm.android.mobilecommon.entity.DataInfo;

/**
 * 图片验证码
 */
public class UniImageValidCodeInfo extends DataInfo {
	
	private String codeId;
	
	private String image;
	
	/**
	 * Stays 0 until set.
	 */
	private int expiredTime;

	/**
	 * @return the codeId
	 */
	public String getCodeId() {
		return codeId;
	}

	/**
	 * @param codeId the codeId to set
	 */
	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return the expiredTime
	 */
	public int getExpiredTime() {
		return expiredTime;
	}

	/**
	 * @param expiredTime the expiredTime to set
	 */
	public void setExpiredTime(int expiredTime) {
		this.expiredTime = expiredTime;
	}
	
	@Override
	public String toString() {
		// One "name == value" pair per line, with no newline after the last. A null codeId or
		// image prints as "null".
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("codeId == ").append(this.codeId).append("\n");
		buffer.append("image == ").append(this.image).append("\n");
		buffer.append("expiredTime == ").append(this.expiredTime);
		
		return buffer.toString();
	}
	
	
}
