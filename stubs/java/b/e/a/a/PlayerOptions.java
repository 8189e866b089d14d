package b.e.a.a;

/**
 * Stand-in for the video player library's option holder that a player page hands its base; the
 * library is a renderer no registry serves. It records the options; the stand-in player plays the
 * same way whatever they are.
 */
public class PlayerOptions {
    private final boolean[] flags = new boolean[8];
    private float seekRatio = 1.0f;

    public PlayerOptions a(boolean value) { flags[0] = value; return this; }
    public PlayerOptions b(boolean value) { flags[1] = value; return this; }
    public PlayerOptions c(boolean value) { flags[2] = value; return this; }
    public PlayerOptions d(boolean value) { flags[3] = value; return this; }
    public PlayerOptions e(boolean value) { flags[4] = value; return this; }
    public PlayerOptions f(boolean value) { flags[5] = value; return this; }
    public PlayerOptions g(boolean value) { flags[6] = value; return this; }
    public PlayerOptions h(boolean value) { flags[7] = value; return this; }

    public PlayerOptions a(float ratio) {
        seekRatio = ratio;
        return this;
    }
}
