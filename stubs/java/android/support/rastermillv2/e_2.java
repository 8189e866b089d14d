// Stand-in for rastermillv2's native-library loader (e_2): a(Context) loads the FrameSequence JNI
// library, a() tells whether it is loaded. The library is served by no registry and is absent on
// this machine, so a() stays false and BbAppGlideModule skips every FrameSequence decoder.
package android.support.rastermillv2;

import android.content.Context;

public class e_2 {

    private static boolean loaded;

    public static boolean a() {
        return loaded;
    }

    public static void a(Context context) {
        try {
            System.loadLibrary("framesequence");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }
}
