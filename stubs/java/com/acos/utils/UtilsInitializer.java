// Stand-in for the acos utility library's initializer (com.acos.utils), which no registry serves.
// init turns AcosConfig on, so the app's encrypt and decrypt interceptors run.
package com.acos.utils;

import android.content.Context;

public final class UtilsInitializer {

    private static final UtilsInitializer instance = new UtilsInitializer();

    public static UtilsInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        AcosConfig.getInstance().setEnabled(true);
    }
}
