/*
 * Reports whether a call comes within 200 ms of the previous one, using one shared static
 * timestamp.
 */
package tv.yixia.tube.async;

public final class ClickThrottle {

    private static long lastClickTime;

    /**
     * 防抖动 200ms
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean isDoubleClick = time - lastClickTime <= 200;
        lastClickTime = time;
        return isDoubleClick;
    }
}
