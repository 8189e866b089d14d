package app.time;

/**
 * One clock calibrated by the server: RetryInterceptor gives it the server time of each answer,
 * CommonParams sends now() as "_t". Both in seconds.
 */
public final class TimeSync {

    private static volatile long offsetSeconds;

    /**
     * 0 means the answer carried no time and is ignored.
     */
    public static void setServerTime(long serverSeconds) {
        if (serverSeconds > 0) {
            offsetSeconds = serverSeconds - System.currentTimeMillis() / 1000;
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000 + offsetSeconds;
    }
}
