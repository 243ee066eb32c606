/*
 * Holds a camera list and a map of per-camera property tables keyed by integer. The setters keep
 * the references the caller passes, and both getters return null until they are set.
 */
package app.player;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class CameraHolder {

    List<Camera>cameras;
    HashMap<Integer, Hashtable<String, Object>>cameraProps;


    public List<Camera> getCameras() {
        return cameras;
    }

    public HashMap<Integer, Hashtable<String, Object>> getCameraProps() {
        return cameraProps;
    }

    /**
     * 设置设备列表
     * @param cameras 设备列表
     */
    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
    }

    /**
     * 设置摄像机属性
     * @param cameraProps 摄像机属性
     */
    public void setCameraProps(HashMap<Integer, Hashtable<String, Object>> cameraProps) {
        this.cameraProps = cameraProps;
    }
}
