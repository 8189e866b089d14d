package b.e.a;

/**
 * Stand-in for the video player library's global set-up, a renderer no registry serves. The
 * stand-in player decodes nothing, so there is nothing to set up.
 */
public class PlayerLibrary {
    public static void init() {
    }
}
