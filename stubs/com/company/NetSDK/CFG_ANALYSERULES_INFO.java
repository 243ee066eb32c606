// Stand-in for the device SDK's CFG_ANALYSERULES_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_ANALYSERULES_INFO implements java.io.Serializable {
    public int nRuleCount;
    public Object[] pIvsRuleBuf = SdkStructs.filled(Object.class, 16);
    public AnalyseRule[] pRuleBuf = SdkStructs.filled(AnalyseRule.class, 16);
    public CFG_ANALYSERULES_INFO() {
            this(16);
        }
    /** Room for {@code maxRules} rules. */
        public CFG_ANALYSERULES_INFO(int maxRules) {
            pRuleBuf = SdkStructs.filled(AnalyseRule.class, maxRules);
            pIvsRuleBuf = new Object[maxRules];
        }
}
