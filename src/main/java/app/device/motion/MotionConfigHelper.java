/*
 * Keeps one lazily created instance that sends motion detection reads and writes on to
 * MotionManager and edits a CFG_MOTION_INFO in place. The setters make no call of their own. Each
 * returns quietly on a null struct and otherwise writes one field, so a caller edits the struct
 * with them and then passes it to requestMotionWithInfo with a device, channel and callback. Sense
 * level and region go into the first entry of stuRegion when abDetectRegion is set, and into the
 * top-level fields otherwise.
 */
package app.device.motion;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringUtility;

import app.device.motion.control.MotionInfoRequests;
import app.device.motion.control.MotionManager;
import app.device.motion.control.MotionRequests;

/**
 * 获取&配置移动侦测
 */
public class MotionConfigHelper {


    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static MotionConfigHelper instance;

    private MotionConfigHelper() {
    }

    public static MotionConfigHelper getInstance() {
        if (instance == null) {
            instance = new MotionConfigHelper();
        }
        return instance;
    }


    /**
     * 获取移动侦测
     */
    public void requestMotion(Device device, int channelId, MotionRequests.Callback callback) {
        // Only passes the request on to MotionManager; the result comes back through the callback,
        // not as a return value.
        MotionManager.getInstance().requestMotion(device, channelId, callback);
    }

    /**
     * 设置联动报警输出使能
     *
     * @param stuMotion      配置信息结构体
     */
    public void setAlarmOutEnable(CFG_MOTION_INFO stuMotion, boolean bAlarmOutEnbUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.bAlarmOutEn = bAlarmOutEnbUN;
    }

    /**
     * 设置联动报警输出通道延时时间
     */
    public void setAlarmOutLatch(CFG_MOTION_INFO stuMotion, int nAlarmOutLatchUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.nAlarmOutLatch = nAlarmOutLatchUN;

    }

    /**
     * 设置报警联动输出通道掩码
     *
     * @param nAlarmOutMaskUN 联动通道Mask，置起为使能
     */
    public void setAlarmOutMask(CFG_MOTION_INFO stuMotion, int[] nAlarmOutMaskUN) {
        if (null == stuMotion) {
            return;
        }
        // The channel list is written into the existing dwAlarmOutMask array rather than replacing
        // it, and abAlarmOutMask is raised together with it.
        StringUtility.intArrayToMask(nAlarmOutMaskUN, stuMotion.stuEventHandler.dwAlarmOutMask);
        stuMotion.stuEventHandler.abAlarmOutMask = true;

    }

    /**
     * 设置联动Alarm延时时间
     */
    public void setEventLatch(CFG_MOTION_INFO stuMotion, int nEventLatchUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.nEventLatch = nEventLatchUN;
    }

    /**
     * Uses the same null-guarded pattern as the other latch setters, applied to the flash latch of
     * the event handler.
     */
    public void setFlashLatch(CFG_MOTION_INFO stuMotion, int nFlashLatchUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.nFlashLatch = nFlashLatchUN;
    }

    public void setFlashEnable(CFG_MOTION_INFO stuMotion, boolean bFlashEnable) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.bFlashEnable = bFlashEnable;
    }

    public void setSenseLevel(CFG_MOTION_INFO stuMotion, int nSenseLevelUN) {
        if (null == stuMotion) {
            return;
        }
        // With abDetectRegion set, only stuRegion[0] gets the level; the other region entries and
        // the top-level nSenseLevel keep their values.
        if (stuMotion.abDetectRegion) {
            stuMotion.stuRegion[0].nSenseLevel = nSenseLevelUN;
        } else {
            stuMotion.nSenseLevel = nSenseLevelUN;
        }
    }


    /**
     * 设置移动侦测
     */
    public void requestMotionWithInfo(Device device, int channelId, CFG_MOTION_INFO stuMotion, MotionInfoRequests.Callback callback) {
        // Passes the struct, with whatever the setters changed, to MotionManager; the outcome
        // arrives through the callback.
        MotionManager.getInstance().requestMotionWithInfo(device, channelId, stuMotion, callback);
    }

    /**
     * 设置移动侦测总开关
     */
    public void setEnable(CFG_MOTION_INFO stuMotion, boolean bEnable) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.bEnable = bEnable;
    }


    /**
     * 设置联动录像使能
     */
    public void setRecordEnable(CFG_MOTION_INFO stuMotion, boolean bRecordEnableUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.bRecordEnable = bRecordEnableUN;
    }

    /**
     * 设置联动录像延时时间
     */
    public void setRecordLatch(CFG_MOTION_INFO stuMotion, int nRecordLatchUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.nRecordLatch = nRecordLatchUN;
    }

    /**
     * 设置联动录像通道掩码
     *
     * @param nRecordMaskUN:联动通道 Mask，置起为使能
     */
    public void setRecordMask(CFG_MOTION_INFO stuMotion, int[] nRecordMaskUN) {
        if (null == stuMotion) {
            return;
        }
        // As with the alarm-out mask, the channel list is written into the existing dwRecordMask
        // and abRecordMask is raised with it.
        StringUtility.intArrayToMask(nRecordMaskUN, stuMotion.stuEventHandler.dwRecordMask);
        stuMotion.stuEventHandler.abRecordMask = true;
    }


    /**
     * 设置区域（32x32，不足部分补0）
     */
    public void setRegion(CFG_MOTION_INFO stuMotion, byte[][] nRegionUN) {

        byte[][] regions;
        if (null == stuMotion) {
            return;
        }
        // Picks the same target as setSenseLevel: the first detection region when abDetectRegion
        // is set, otherwise the struct's own grid.
        if (stuMotion.abDetectRegion) {
            regions = stuMotion.stuRegion[0].byRegion;
        } else {
            regions = stuMotion.byRegion;
        }

        // Every cell of the 32x32 target is overwritten. For example, a 2-row input with 3 bytes
        // per row fills [0][0..2] and [1][0..2] and zeroes the rest. Input rows or columns past 32
        // are ignored. nRegionUN and its rows must be non-null, and the target must be at least
        // 32x32.
        for (int i = 0; i < 32; i++) {
            if (i < nRegionUN.length) {
                int len = 32;
                for (int j = 0; j < len; j++) {
                    regions[i][j] = ((j < nRegionUN[i].length) ? nRegionUN[i][j] : ((byte) 0));
                }
            } else {
                for (int k = 0; k < 32; k++) {
                    regions[i][k] = ((byte) 0);
                }
            }
        }
    }


    /**
     * 设置联动抓图使能
     */
    public void setSnapshotEnable(CFG_MOTION_INFO stuMotion, boolean bSnapshotEnUN) {
        if (null == stuMotion) {
            return;
        }
        stuMotion.stuEventHandler.bSnapshotEn = bSnapshotEnUN;
    }


    /**
     * 设置时间段
     */
    public void setTimeSection(CFG_MOTION_INFO stuMotion, CFG_TIME_SECTION[][] stuTimeSectionUN) {
        if (null == stuMotion) {
            return;
        }
        // Stores the caller's array reference, so later changes to that array show up in the
        // struct.
        stuMotion.stuTimeSection = stuTimeSectionUN;
    }

}
