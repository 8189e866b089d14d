/*
 * Wraps a private SharedPreferences file named "udid" as a lazily built singleton for reading,
 * writing and removing string values. getPrefs opens the file through AppContext on first use and
 * caches it, and getEditor caches one editor from it that every put and remove share. Each method
 * returns the default or does nothing when the key is null or no context is available.
 */
package tv.yixia.tube.async;

import android.content.Context;
import android.content.SharedPreferences;

public class UdidPreferences {
    private static class SingleHolder {
        static UdidPreferences instance = new UdidPreferences();
    }

    public static UdidPreferences getInstance() {
        // The holder sets instance when it is first loaded, so this check normally passes straight
        // to the return.
        if (SingleHolder.instance == null) {
            synchronized (UdidPreferences.class) {
                if (SingleHolder.instance == null) {
                    SingleHolder.instance = new UdidPreferences();
                }
            }
        }
        return SingleHolder.instance;
    }

    private SharedPreferences.Editor getEditor(){
        // If prefs is still unavailable, editor stays null and creation is retried on the next
        // call.
        if (editor == null){
            SharedPreferences prefs = getPrefs();
            if (prefs != null){
                editor = prefs.edit();
            }
        }
        return editor;
    }

    private final String prefName = "udid";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPreferences getPrefs(){
        if (prefs == null){
            // A null context leaves prefs null, so a later call tries again.
            Context context = AppContext.getContext();
            if (context != null){
                prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    private UdidPreferences() {
    }

    public void putString(String key, String value){
        // Always uses apply, so the write is queued rather than done before returning.
        putStringInternal(key, value, false);
    }

    public String getString(String key, String defValue){
        if (key == null){
            return defValue;
        }
        SharedPreferences prefs = getPrefs();
        if (prefs != null){
            return prefs.getString(key, defValue);
        }
        return defValue;
    }

    public void remove(String key){
        remove(key, false);
    }

    public void remove(String key, boolean commit){
        if (key == null){
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null){
            editor.remove(key);
            // commit writes synchronously on the calling thread; apply updates memory at once and
            // writes later.
            if (commit){
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    private void putStringInternal(String key, String value, boolean commit){
        if (key == null){
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null){
            editor.putString(key, value);
            if (commit){
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }
}
