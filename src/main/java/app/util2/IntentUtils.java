/*
 * Reads extras from a Bundle or Intent and starts activities, turning exceptions into default
 * values or a false result instead of letting them propagate.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.log.Log2;

public class IntentUtils {

    public static String getStringExtra(Bundle bundle, String name, String defaultValue) {
        String value;
        try {
            // A null bundle throws here and gives the default; a missing key returns null and also
            // gives the default.
            value = bundle.getString(name);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value == null ? defaultValue : value;
    }

    public static Parcelable getParcelableExtra(Intent intent, String name) {
        Parcelable p = null;
        try {
            // Any failure, such as a null intent, leaves p as null.
            p = intent.getParcelableExtra(name);
        } catch (Exception e) {

        }
        return p;
    }

    public static final long getLongExtra(Intent data, final String name,
                                          final long defaultValue) {
        long result;
        try {
            // The default is returned both when the key is missing and when the call throws, for
            // example on a null intent.
            result = data.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            result = defaultValue;
        }
        return result;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null)
            return false;
        try {
            // A non-Activity context has no task to start into, so the new-task flag is added;
            // this changes the caller's intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable e) {
            // Log2.debugLong logs only while Log2 is enabled, so with logging off the failure
            // shows only as the false return.
            Log2.debugLong("locks", e.toString());
            return false;
        }
        return true;
    }



}
