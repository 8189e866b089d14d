/*
 * Posts messages that are dropped while one with the same what is already queued, and passes each
 * delivered message to a Handler.Callback owner only while isContextAlive judges that owner alive.
 * The owner comes from getOwner of the WeakHandler base; a null owner makes isContextAlive false,
 * so the message is ignored.
 */
package tv.yixia.tube.async;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import app.util2.WeakHandler;

public class CallbackHandler extends WeakHandler<Handler.Callback> {
	   public CallbackHandler(Callback target) {
	        super(target);
	    }

	    public void postMessage(int what, Object obj) {
	        // Integer.MIN_VALUE in both args plus the given obj; only a null obj makes this an
	        // empty message.
	        postMessage(what, Integer.MIN_VALUE, Integer.MIN_VALUE, obj);
	    }

	    public void postEmptyMessage(int what) {
	        postMessage(what, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        Callback callback = getOwner();
	        if (isContextAlive(callback)) {
	            callback.handleMessage(msg);
	        }
	    }

	    /**
	     * Posts a message unless one with the same what is already queued.
	     * Integer.MIN_VALUE for both args and a null obj send an empty message.
	     */
	    public void postMessage(int what, int arg1, int arg2, Object obj) {
	        postUniqueMessage(what, arg1, arg2, obj, 0);
	    }

	    public void postUniqueMessage(int what, int arg1, int arg2, Object obj, long delay) {
	        // Deduplication uses what alone: if postEmptyMessage(5) is still queued, a later
	        // postMessage(5, 1, 2, x) is dropped even though its args differ.
	        if (!super.hasMessages(what)) {
	            // The three sentinel values together mean no payload, so a plain empty message is
	            // sent with the same delay.
	            if (arg1 == Integer.MIN_VALUE && arg2 == Integer.MIN_VALUE && obj == null) {
	                super.sendEmptyMessageDelayed(what, delay);
	            } else {
	                Message msg = super.obtainMessage();
	                msg.what = what;
	                msg.arg1 = arg1;
	                msg.arg2 = arg2;
	                msg.obj = obj;
	                super.sendMessageDelayed(msg, delay);
	            }
	        }
	    }

	    public void removePendingMessages(int what) {
	        if (super.hasMessages(what)) {
	            super.removeMessages(what);
	        }
	    }



	    /**
	     * @param ref 所在的Activity或者Fragment
	     * @return false, if ref is null, activity destroyed or finishing, fragment not added,
	     *         or an IRelease destroyed
	     */
	    public static boolean isContextAlive(Object ref) {

	        // Checks stack: an object must pass every type test it matches, and an object matching
	        // none of them counts as alive.
	        if (ref != null) {
	            if (ref instanceof Activity) {
	                // From API 17, isDestroyed is also available, so a destroyed but not finishing
	                // Activity is rejected too.
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	                    Activity activity = (Activity) ref;
	                    if (activity.isDestroyed() || activity.isFinishing()) {
	                        return false;
	                    }
	                } else {
	                    if (((Activity) ref).isFinishing()) {
	                        return false;
	                    }
	                }
	            }

	            if (ref instanceof android.support.v4.app.Fragment) {
	                if (!((android.support.v4.app.Fragment) ref).isAdded()) {
	                    return false;
	                }
	            }
	            if (ref instanceof Fragment) {
	                if (!((Fragment) ref).isAdded()) {
	                    return false;
	                }
	            }

	            if (ref instanceof IRelease) {
	                if (((IRelease) ref).isDestroyed()) {
	                    return false;
	                }
	            }
	            return true;
	        }
	        return false;
	    }

	    public interface IRelease {
	        boolean isDestroyed();
	    }
}
