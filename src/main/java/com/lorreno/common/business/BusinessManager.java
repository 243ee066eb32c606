/*
 * Wraps a native business object for one instance. The constructor creates the object and keeps
 * its handle, and each public method checks that handle before forwarding to the matching native
 * call with it. destroyObject releases the native object and sets the handle to 0. While the
 * handle is 0, because creation failed or the object was destroyed, methods log an error and
 * return a fallback: false, "", null, -1 or nothing.
 */
package com.lorreno.common.business;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.login.ServerInfo;

public class BusinessManager
{
    private final String TAG = "LCOpenSDK BusinessManager";
    private static native long createObject();
    private static native void destroyObject(long handle);
    private static native boolean initRestApi(RestApiConfig config, long handle);
    private static native boolean uninitRestApi(long handle);
    private static native String prepare(String businessProperty, long handle);
    private static native ServerInfo getServerConfig(int type, String groud,long handle);
    private static native int hmacSha256Base64Encrypt(long handle, byte[] spKey,byte[] spCipherContent, byte[] spRandom, int[] outLength);
    private static native void createBusiness(String businessProperty, long handle);
    private static native int checkHeartBeat(long handle);
    /**
     * Native handle: 0 means no native object.
     */
    private long mHandle  = 0;
    public BusinessManager()
    {
    	Logger.d(TAG, "BusinessManager()");
    	// A failed creation does not throw, so the instance stays usable and every later call
    	// takes the fallback path.
    	this.mHandle = createObject();
    	if(mHandle == 0)
    	{
    		Logger.e(TAG, "createObject failed");
    	}
    }
    public boolean initRestApi(RestApiConfig config) 
    {
    	Logger.d(TAG, "initRestApi()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return false;
        }
        
        return initRestApi(config, mHandle);
    }
    public boolean uninitRestApi() 
    {
    	Logger.d(TAG, "uninitRestApi()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return false;
        }
        
        return uninitRestApi(mHandle);
    }
    
    public String prepare(String businessProperty) 
    {
    	Logger.d(TAG, "prepare()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	// Returns "" rather than null, so callers cannot tell a missing handle from an empty
        	// native result by the value alone.
        	return "";
        }
       return prepare(businessProperty, mHandle);
    }
    
    public ServerInfo getServerConfig(int serverType, String groud)
    {
    	Logger.d(TAG, "getServerConfig()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return null;
        }
        return getServerConfig(serverType,groud, mHandle);
    }
    /**
     * Because outLength is an array, native code can write a value back for the caller to read; -1
     * signals a missing handle.
     */
    public int hmacSha256Base64Encrypt(byte[] spKey,byte[] spCipherContent, byte[] spRandom, int[] outLength)
    {
    	Logger.d(TAG, "checkHeartBeat()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return -1;
        }
        return hmacSha256Base64Encrypt(mHandle, spKey, spCipherContent, spRandom, outLength);
    }
    public void createBusiness(String businessProperty) 
    {
    	Logger.d(TAG, "createBusiness()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return;
        }
        createBusiness(businessProperty, mHandle);
    }
    public int checkHeartBeat() 
    {
    	Logger.d(TAG, "checkHeartBeat()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return -1;
        }
        
        return checkHeartBeat(mHandle);
    }
    /**
     * Exposes the raw handle to other code, where 0 means none.
     */
    public long getHandle()
    {
    	return mHandle;
    }
    public void destroyObject()
    {
    	Logger.d(TAG, "destroyObject()");
        if(mHandle == 0)
        {
        	Logger.e(TAG, "handle is null");
        	return;
        }
        
        destroyObject(mHandle);
        // Clearing the handle makes later calls hit the guard instead of passing a released
        // handle, and a second destroyObject only logs.
        mHandle = 0;
    }
}
