/*
 * Dialog base that keeps the Activity it was built from as its owner and shows only when that
 * owner exists and is not finishing; otherwise it logs a warning and returns. onDismiss cancels
 * all work queued on the subclass-supplied handler and drops the handler.
 */
package tv.yixia.tbcommonview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import app.log.Log2;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    public static String TAG = "BaseDialog";
    protected Handler handler;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    /**
     * Only an Activity context becomes the owner; with any other context getOwnerActivity stays
     * null, so show() never reaches super.show().
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        TAG = getClass().getSimpleName();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handler != null) {
            // A null token removes every pending callback and message, so delayed work a subclass
            // posted cannot run once the dialog is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void show() {
        Activity context = getOwnerActivity();
        if (context == null) {
            if (Log2.isEnabled()) {
                Log2.warn(TAG, "context is null,弹窗不显示!");
            }
            return;
        }
        boolean activityDialog = context instanceof Activity;
        if (!activityDialog) {
            if (Log2.isEnabled()) {
                Log2.warn(TAG, "context is not activity,弹窗不显示!");
            }
            return;
        }
        // Skipping a finishing Activity keeps the dialog window from being added to an Activity
        // that is going away.
        if (context.isFinishing()) {
            if (Log2.isEnabled()) {
                Log2.warn(TAG, "activity is finished,弹窗不显示!");
            }
            return;
        }
        super.show();
    }
}
