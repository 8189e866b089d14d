/*
 * Shows short toasts by queuing a message on a handler built from the main-looper handler, with
 * this class as its callback. sendToast packs the duration into what and the text into obj.
 * handleMessage builds the toast with the application context, runs ToastCompat.hookToast, then
 * shows it. On older Android versions hookToast gives the toast view a shared SafeToastContext
 * whose window manager swallows addView failures. It also wraps the toast's internal show
 * runnable, or else its handler's callback, so thrown exceptions are printed instead of
 * propagating.
 */
package tv.yixia.tbcommonview;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import app.compat.CompatUtils;
import app.log.Log2;
import app.thread.HandlerUtils;
import tv.yixia.tube.async.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ToastUtils implements Handler.Callback {

    /**
     * Created once from the main-looper handler with a ToastUtils instance as callback, so
     * handleMessage receives the messages queued by sendToast.
     */
    private final static Handler handler = HandlerUtils.createHandler(getUiHandler(),new ToastUtils());

    private ToastUtils(){

    }

    public static Handler getUiHandler() {
        return UiHandlerHolder.handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what carries the duration and obj the text, exactly as packed by sendToast.
        Toast toast = Toast.makeText(AppContext.get(), (CharSequence) msg.obj, msg.what);
        ToastCompat.hookToast(toast,AppContext.get());
        toast.show();
        return true;
    }

    private static void sendToast(CharSequence text,int length){
        // The message is only queued, so the toast is built and shown later when the handler
        // processes it, never inside this call.
        Message msg = Message.obtain(handler,length,text);
        msg.sendToTarget();
    }

    public static void showToast(int resId) {
        // The resource lookup runs on the calling thread, so an unknown resId throws here before
        // anything is queued.
        CharSequence text = AppContext.get().getText(resId);
        sendToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        sendToast(text, Toast.LENGTH_SHORT);
    }

    private static class UiHandlerHolder {
        /**
         * Holder idiom: class loading creates this handler once, on first use of getUiHandler.
         */
        static final Handler handler = new Handler(Looper.getMainLooper());
    }

    public static class ToastCompat {

        /**
         * One instance, created lazily under lock, is shared by all hooked toasts.
         */
        private static SafeToastContext safeContext = null;
        private static Object lock = new Object();

        private static void setViewContext(View view, Context context) {
            try {
                // Writes View's private mContext so the toast view resolves services through the
                // given context; any reflection failure is swallowed and the view keeps its old
                // context.
                Field mContextField = View.class.getDeclaredField("mContext");
                mContextField.setAccessible(true);
                mContextField.set(view, context);
            } catch (Throwable throwable) {
            }
        }

        private static Object getFieldValue(Object targetObject, String fieldName) {
            Field field = findField(targetObject, fieldName);
            return readFieldValue(targetObject, field);
        }

        public static void hookToast(Toast toast, Context context) {

            // Patching applies only up to API level 25 (N_MR1); newer versions return at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                return;
            }

            if (CompatUtils.skipToastHook()) {
                return;
            }

            synchronized (lock) {
                if (safeContext == null) {
                    safeContext = new SafeToastContext(context.getApplicationContext());
                }
            }

            setViewContext(toast.getView(), safeContext);

            try {
                Object mTN = getFieldValue(toast, "mTN");

                if (mTN != null) {
                    boolean showHooked = false;
                    // An mShow Runnable is wrapped so exceptions it throws are printed rather than
                    // propagated; one that is already an InternalRunnable counts as hooked, so
                    // repeated calls never nest wrappers.
                    Object mShow = getFieldValue(mTN, "mShow");
                    boolean success = true;
                    if (mShow != null && mShow instanceof Runnable) {
                        if (!(mShow instanceof InternalRunnable)) {
                            showHooked = setFieldValue(mTN, "mShow", new InternalRunnable((Runnable) mShow));
                        } else {
                            showHooked = true;
                        }
                    }

                    // Fall back to the TN handler when mShow could not be wrapped
                    Object mHandler;
                    // Otherwise the handler's mCallback is replaced; Handler consults mCallback
                    // first and this callback returns true, so messages go through the guarded
                    // call.
                    if (!showHooked && (mHandler = getFieldValue(mTN, "mHandler")) != null && mHandler instanceof Handler) {
                        if (!(mHandler instanceof InternalHandlerCallback)) {
                            success = setFieldValue(mHandler, "mCallback", new InternalHandlerCallback((Handler) mHandler));
                        }
                    } else {
                        // Reached when mShow was wrapped or no usable mHandler exists; the result
                        // then reflects only the mShow outcome.
                        success = showHooked;
                    }

                    if(Log2.isEnabled()) {
                        if (!success) {
                            Log.e("BBSystem", "tryToHackFix error:");
                        } else {
                            Log.e("BBSystem", "tryToHackFix succ:");
                        }
                    }
                }
            } catch (Throwable e) {
                // Any reflection failure is only logged; the caller still shows the toast.
                Log.e("BBSystem", "tryToHackFix error:" + e);
            }
        }

        private static boolean setFieldValue(Object targetObject, String fieldName, Object value) {
            Field field = findField(targetObject, fieldName);
            if (field != null) {
                try {
                    // For final fields the FINAL bit is cleared in the Field's accessFlags before
                    // setting; if that field is missing, the exception is caught and false is
                    // returned.
                    if (Modifier.isFinal(field.getModifiers())) {
                        Field modifiersField = Field.class.getDeclaredField("accessFlags");
                        modifiersField.setAccessible(true);
                        modifiersField.setInt(field, (field.getModifiers() & ~Modifier.FINAL));
                    }
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    field.set(targetObject, value);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        }

        private static Object readFieldValue(Object targetObject, Field field) {
            if (field != null) {
                try {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    // Returns null when the field was not found or could not be read, which
                    // callers treat as not present.
                    return field.get(targetObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        private static Field findField(Object targetObject, String fieldName) {
            Class clazz = targetObject.getClass();

            // Walks up the superclass chain, stopping before Object, and returns the first
            // declaration found, so a field of the same name higher up is never reached.
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    // not declared here, look in the superclass
                }

                clazz = clazz.getSuperclass();
            }

            return null;
        }

        /**
         * Toast.TN中的mShow
         */
        private static class InternalRunnable implements Runnable {
            private final Runnable runnable;

            public InternalRunnable(Runnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Toast.TN.mHandler
         */
        private static class InternalHandlerCallback implements Handler.Callback {
            private final Handler handler;

            public InternalHandlerCallback(Handler handler) {
                this.handler = handler;
            }

            @Override
            public boolean handleMessage(Message msg) {

                try {
                    // Returning true afterwards stops Handler from calling its own handleMessage a
                    // second time for the same message.
                    handler.handleMessage(msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return true;
            }
        }

        /**
         * Only getApplicationContext is overridden; it returns a fresh wrapper whose window
         * service is guarded.
         */
        public static class SafeToastContext extends ContextWrapper {
            SafeToastContext(Context base) {
                super(base);
            }

            final private class ApplicationContextWrapper extends ContextWrapper {
                private ApplicationContextWrapper(Context base) {
                    super(base);
                }

                @Override
                public Object getSystemService(String name) {
                    if (Context.WINDOW_SERVICE.equals(name)) {
                        // A new wrapper is made on each lookup, around the real window manager
                        // from the base context.
                        return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
                    }

                    return super.getSystemService(name);
                }
            }

            @Override
            public Context getApplicationContext() {
                return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
            }
        }

        private static final class WindowManagerWrapper implements WindowManager {

            private final WindowManager windowManager;

            private WindowManagerWrapper(WindowManager windowManager) {
                this.windowManager = windowManager;
            }

            @Override
            public void addView(View view, ViewGroup.LayoutParams params) {

                try {
                    Log.d("BBSystem","WindowManager's addView(view, params) has been hooked.");
                    // Every exception from the real addView stops here, so a failed add just means
                    // the toast is not shown; other throwables are logged as errors.
                    windowManager.addView(view, params);
                } catch (WindowManager.BadTokenException e) {
                    // WindowManager$BadTokenException will be caught and the app would not display
                    // the 'Force Close' message
                    Log.i("BBSystem", e.getMessage());
                } catch (Throwable e) {
                    Log.e("BBSystem", "[addView]", e);
                }
            }
             @Override
             public void updateViewLayout(View view, ViewGroup.LayoutParams viewGroup) {
                 // The remaining methods forward unchanged, so only adding the view is guarded.
                 windowManager.updateViewLayout(view,viewGroup);
             }

             @Override
             public void removeView(View view) {
                 windowManager.removeView(view);
             }

             @Override
             public void removeViewImmediate(View view) {
                 windowManager.removeViewImmediate(view);
             }

             @Override
             public Display getDefaultDisplay() {
                 return windowManager.getDefaultDisplay();
             }

             @Override
             public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
                 windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
             }

             // hidden in the SDK, so no @Override
             public Region getCurrentImeTouchRegion() {
                 return windowManager.getCurrentImeTouchRegion();
             }

        }
    }
}
