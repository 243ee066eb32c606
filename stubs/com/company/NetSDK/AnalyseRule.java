// Stand-in for the device SDK's AnalyseRule structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class AnalyseRule implements java.io.Serializable {
    public int dwRuleType;
}
