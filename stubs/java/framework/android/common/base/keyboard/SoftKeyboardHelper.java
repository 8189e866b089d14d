// Stand-in for the framework library's SoftKeyboardHelper
// (framework.android.common.base.keyboard), which no registry serves. It tells its listeners when
// the soft keyboard opens or closes, judged from the content view's visible frame.
package framework.android.common.base.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View contentView;
    private boolean opened;

    public SoftKeyboardHelper(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
    }

    public void addListener(SoftKeyboardStateListener listener) {
        if (listeners.isEmpty()) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        listeners.add(listener);
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = contentView.getRootView().getHeight();
        int hidden = rootHeight - visible.bottom;
        // more than a quarter of the window covered from below counts as a keyboard
        boolean nowOpened = hidden > rootHeight / 4;
        if (nowOpened == opened) {
            return;
        }
        opened = nowOpened;
        for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
            if (nowOpened) {
                listener.onSoftKeyboardOpened(hidden);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
