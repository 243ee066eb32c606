/*
 * Starts a SecurityCodeResetTask for device serial sn with the fixed type VDP, reporting its
 * status to the given callback.
 */
package app.provider3;

import app.devicesettings.upgrade.SecurityCodeResetTask;

public class VdpTaskLauncher {

    public static void startTask(SecurityCodeResetTask.ResetCallback  mIResetStatusCallback, String sn, String type){
        SecurityCodeResetTask task = new SecurityCodeResetTask(mIResetStatusCallback, sn, "VDP");
        task.execute(new String[0]);
    }
}
