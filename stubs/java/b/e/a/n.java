package b.e.a;

/**
 * Stand-in for the video player library's global set-up (obfuscated b.e.a.n), a renderer no
 * registry serves. The stand-in player decodes nothing, so there is nothing to set up.
 */
public class n {
    public static void a() {
    }
}
