/*
 * Abstract Runnable exposing a priority that NamedThreadFactory uses in place of its own default.
 */
package app.thread;

public abstract class PriorityRunnable implements Runnable {
    private int priority;

    public int getPriority() {
        return priority;
    }

}
