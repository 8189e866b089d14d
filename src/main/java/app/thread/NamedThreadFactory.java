/*
 * Creates threads that all carry the same name and that apply a priority when they start, by
 * wrapping each runnable in a PriorityTask. The priority comes from the runnable itself when it is
 * a PriorityRunnable, otherwise from the factory's default.
 */
package app.thread;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final int priority;

    public NamedThreadFactory(int priority, String name) {
        this.priority = priority;
        // An empty or null name is replaced by a fixed default.
        this.name = TextUtils.isEmpty(name) ? "kgThread" : name;
    }

    @Override
    public Thread newThread(final Runnable r) {
        int priority = this.priority;
        if (r instanceof PriorityRunnable) {
            priority = ((PriorityRunnable) r).getPriority();
        }
        Runnable task = new PriorityTask(this, priority, r);
        return new Thread(task, name);
    }
}
