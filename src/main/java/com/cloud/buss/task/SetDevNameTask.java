package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

/**
 * Renames the device through setDeviceName, passing null as the second argument and the name as
 * the third. It returns 20000 on success, -1 on a false result, or the error code.
 */
public class SetDevNameTask extends AsyncTask<String, String, Integer>{
    private static final int TIME_OUT = 15 * 1000;
    private String sn;
    private ModifyDevNameListener listener;

    private String devName;
    public SetDevNameTask(String sn, String newName, ModifyDevNameListener listener) {
        this.sn = sn;
        this.devName = newName;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        boolean result = false;
        int ret = 0;
        try {
            result = AppContext.getCloudApi().setDeviceName(sn, null, devName , TIME_OUT);
            if(result){
                ret



                        = 20000;
            }
            else{
                ret = -1;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            ret = e.errorCode;
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if(listener !=null){
            // Gets the result code and the requested name, not a confirmed one.
            listener.onModifyDevNameResult2(integer, devName);
        }

    }

    public interface ModifyDevNameListener {
        public void onModifyDevNameResult2(int result, String devName);
    }
}
