/*
 * Holds one shared PreferenceStore over a fixed preferences name, built with the application
 * context; the nested holder class creates it on first access, and getEditor hands out that single
 * object.
 */
package tv.yixia.tube.api.device;

import app.storage.PreferenceStore;
import tv.yixia.tube.async.AppContext;

class ConfigStore extends PreferenceStore {

    private ConfigStore() {
        super(AppContext.getContext(), "ps_nbzd_wen");
    }

    private static class SingleHolder {
        static ConfigStore instance = new ConfigStore();
    }

    public static ConfigStore getEditor() {
        if (SingleHolder.instance == null) {
            synchronized (ConfigStore.class) {
                if (SingleHolder.instance == null) {
                    SingleHolder.instance = new ConfigStore();
                }
            }
        }

        return SingleHolder.instance;
    }
}
