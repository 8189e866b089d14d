package app.core;

/**
 * The first step of SdkClient.start. The client keeps no state that needs loading before its
 * first request, so there is nothing to do here.
 */
public final class Bootstrap {

    public static void init() {
    }
}
