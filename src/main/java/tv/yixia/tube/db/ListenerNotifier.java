package tv.yixia.tube.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted by PlayHistory so that every registered listener is called on the main handler.
 */
final class ListenerNotifier
        implements Runnable {

    @Override
    public void run() {

        List<PlayHistory.IPlayRecordChangeCall> listeners = PlayHistory.listeners;
        // The list is created lazily by addListener, so it is null until the first add.
        if (listeners == null) {
            return;
        }

        // A copy, so a listener may remove itself while being called.
        for (PlayHistory.IPlayRecordChangeCall listener : new ArrayList<>(listeners)) {
            listener.onPlayRecordChanged();
        }
    }
}
