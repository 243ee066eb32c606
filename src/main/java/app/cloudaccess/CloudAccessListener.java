package app.cloudaccess;

/** Gets the result of a CloudAccessTask: 0 when the device took its cloud settings, else the SDK's error code. */
public interface CloudAccessListener {
    void onCloudAccessResult(int resultCode);
}
