/*
 * Global switches that default to false; HttpClientFactory, NetConfigImpl and NoEncryptInterceptor
 * read them.
 */
package tv.yixia.tube.api;

public class DebugFlags {
    public static boolean noEncryptMode;
    public static boolean traceEnabled;
}
