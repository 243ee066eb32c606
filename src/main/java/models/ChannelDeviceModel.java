package models;

/**
 * The devices and channels listed by the cloud storage screen; same source as DeviceListModelImpl.
 */
public class ChannelDeviceModel extends DeviceListModelImpl {
}
