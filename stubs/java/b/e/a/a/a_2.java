package b.e.a.a;

/**
 * Stand-in for the video player library's option holder (obfuscated b.e.a.a.a_2) that a player
 * page hands its base; the library is a renderer no registry serves. It records the options; the
 * stand-in player plays the same way whatever they are.
 */
public class a_2 {
    private final boolean[] flags = new boolean[8];
    private float seekRatio = 1.0f;

    public a_2 a(boolean value) { flags[0] = value; return this; }
    public a_2 b(boolean value) { flags[1] = value; return this; }
    public a_2 c(boolean value) { flags[2] = value; return this; }
    public a_2 d(boolean value) { flags[3] = value; return this; }
    public a_2 e(boolean value) { flags[4] = value; return this; }
    public a_2 f(boolean value) { flags[5] = value; return this; }
    public a_2 g(boolean value) { flags[6] = value; return this; }
    public a_2 h(boolean value) { flags[7] = value; return this; }

    public a_2 a(float ratio) {
        seekRatio = ratio;
        return this;
    }
}
