/*
 * A Handler that keeps only a weak reference to its owner and drops messages once that owner is
 * collected or, when the owner is an Activity, once it is finishing. Messages still go to the
 * handleMessage or callback path when the owner is alive. The default Looper is the main one.
 */
package app.util2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    private final WeakReference<T> ownerRef;

    public WeakHandler(T ownerInstance) {
        this(ownerInstance, Looper.getMainLooper());
    }

    public WeakHandler(T ownerInstance, Looper looper) {
        super(looper);
        // The constructor rejects a null owner, so a null result from getOwner later means the
        // owner has been collected.
        if (ownerInstance == null)
            throw new NullPointerException("ownerInstance is null");
        this.ownerRef = new WeakReference<>(ownerInstance);
    }

    public T getOwner() {
        return ownerRef != null ? ownerRef.get() : null;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (null == this.ownerRef)
            return;
        T owner = ownerRef.get();
        if (null == owner)
            return;
        if (owner instanceof Activity) {
            if (((Activity) owner).isFinishing())
                return;
        }
        // Only reached with a live owner, so handlers run by the superclass can use getOwner
        // without a null check at this point.
        super.dispatchMessage(msg);
    }
}
