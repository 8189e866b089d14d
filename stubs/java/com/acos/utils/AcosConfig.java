// Stand-in for the acos utility library's switch (com.acos.utils), which no registry serves.
// Off until UtilsInitializer.init turns it on.
package com.acos.utils;

public final class AcosConfig {

    private static final AcosConfig instance = new AcosConfig();

    private volatile boolean enabled;

    public static AcosConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
