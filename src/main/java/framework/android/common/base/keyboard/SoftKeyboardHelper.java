package framework.android.common.base.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard opens or closes, by comparing the visible part of the
 * activity's content view with its full height on every layout pass.
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View contentView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean keyboardOpened;

    public SoftKeyboardHelper(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
    }

    public void addListener(SoftKeyboardStateListener listener) {
        if (listeners.isEmpty() && contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        listeners.add(listener);
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int hidden = contentView.getRootView().getHeight() - visible.bottom;
        // more than a quarter of the screen covered counts as a keyboard, less is a system bar
        boolean opened = hidden > contentView.getRootView().getHeight() / 4;
        if (opened != keyboardOpened) {
            keyboardOpened = opened;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                if (opened) {
                    listener.onSoftKeyboardOpened(hidden);
                } else {
                    listener.onSoftKeyboardClosed();
                }
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
