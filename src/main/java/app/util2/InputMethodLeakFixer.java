/*
 * Clears references that the platform keeps after an Activity is gone, by setting fields to null
 * through reflection. clearInputMethodViews inspects several view fields of InputMethodManager,
 * and fixLgBubblePopup clears a static field on one device maker's builds. fixActivityLeak runs
 * both in turn. Each step swallows every Throwable, so a missing field or a refused access quietly
 * does nothing.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class InputMethodLeakFixer {

    public static void fixActivityLeak(Activity activity) {
        clearInputMethodViews(activity);
        fixLgBubblePopup();
    }

    public static void clearInputMethodViews(Context context) {
        if (context == null)
            return;
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
        }
        if (imm == null)
            return;
        // Views held by the input method manager that may keep this context alive
        String[] fieldNames = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < fieldNames.length; i++) {
            try {
                // ReflectionUtils.getField searches the class chain and makes non-public fields
                // accessible, so hidden fields of the manager can be read.
                Field field = ReflectionUtils.getField(imm.getClass(), fieldNames[i]);
                if (field != null) {
                    field.setAccessible(true);
                    Object obj = field.get(imm);
                    // A null or non-View value is skipped and the loop moves on to the next field
                    // name.
                    if (obj != null && (obj instanceof View)) {
                        Context viewContext = ((View) obj).getContext();
                        // Only a view created from this exact context object is cleared; views
                        // belonging to other contexts are left in place.
                        if (viewContext == context) {
                            ReflectionUtils.setFieldValue(field, imm, null, true);
                        } else {
                            // Meeting a view with a different context ends the whole loop, so
                            // later field names are not examined.
                            break;
                        }
                    }
                }
            } catch (Throwable t) {
            }

        }
    }

    public static void fixLgBubblePopup() {
        String manufacturer = Build.MANUFACTURER;
        // Does nothing unless Build.MANUFACTURER matches one specific value, ignoring case.
        if (manufacturer == null || !manufacturer.equalsIgnoreCase("LG")) {
            return;
        }
        try {
            Field f = Class.forName("android.widget.BubblePopupHelper").getDeclaredField("sHelper");
            if (f != null) {
                f.setAccessible(true);
                // Passing null as the target works because the field is read as static; setting it
                // to null drops whatever it held.
                f.set(null, null);
            }
        } catch (Throwable e) {
        }
    }

}
