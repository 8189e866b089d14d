// Stand-in for the skin library's SkinChangeHelper (com.kg.v1.skin), which no registry serves.
// It answers which skin is in use; the app has no night mode switch, so the day skin stays on.
package com.kg.v1.skin;

public class SkinChangeHelper {

    private static final SkinChangeHelper INSTANCE = new SkinChangeHelper();

    private boolean defaultMode = true;

    public static SkinChangeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * True while the day ("dmodel") skin is in use, false for the night skin.
     */
    public boolean isDefaultMode() {
        return defaultMode;
    }
}
