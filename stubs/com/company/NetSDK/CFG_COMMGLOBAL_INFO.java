// Stand-in for the device SDK's CFG_COMMGLOBAL_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_COMMGLOBAL_INFO implements java.io.Serializable {
    public boolean bEnable;
    public int emCurrentScene;
    public CFG_SCENE_INFO[] stuScense = SdkStructs.filled(CFG_SCENE_INFO.class, 16);
    public CFG_COMMGLOBAL_INFO() {
            this(16);
        }
    /** Room for {@code maxScenes} scenes. */
        public CFG_COMMGLOBAL_INFO(int maxScenes) {
            stuScense = SdkStructs.filled(CFG_SCENE_INFO.class, maxScenes);
        }
}
