/*
 * Wraps one SDK NET_CFG_DISABLE_LINKAGE_TIME_SECTION object; the getter returns the same reference
 * given to the constructor.
 */
package device.config;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;

public class LinkageTimeSectionHolder {

	private NET_CFG_DISABLE_LINKAGE_TIME_SECTION section;

	public LinkageTimeSectionHolder(NET_CFG_DISABLE_LINKAGE_TIME_SECTION section) {
		this.section = section;
	}

	public NET_CFG_DISABLE_LINKAGE_TIME_SECTION getSection() {
		return section;
	}
	
}
