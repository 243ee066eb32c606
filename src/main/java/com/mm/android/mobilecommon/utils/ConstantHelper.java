/*
 * Shared numeric limits plus enums for device list window style, the kind of data listed and
 * single or multiple selection.
 */
package com.mm.android.mobilecommon.utils;

public class ConstantHelper
{
	public static final int PHONE_MAX_LENGTH = 11;
	public static final int EMAIL_MAX_LENGTH = 50;
	public static final int EMAIL_MAX_GATEWAY_LENGTH = 50;

	public enum DeviceListWindowType
	{
		playdialog, fullscreen
	}

	public enum DeviceListDataType
	{
		preview, playback_only_camera, playback, door, alarm, access, arc
	}

	public enum DeviceListChooseMode
	{
		single, multiple
	}
}
