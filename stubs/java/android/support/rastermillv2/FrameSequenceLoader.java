// Stand-in for rastermillv2's native-library loader: load(Context) loads the FrameSequence JNI
// library, isLoaded() tells whether it is loaded. The library is served by no registry and is
// absent on this machine, so isLoaded() stays false and BbAppGlideModule skips every FrameSequence
// decoder.
package android.support.rastermillv2;

import android.content.Context;

public class FrameSequenceLoader {

    private static boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    public static void load(Context context) {
        try {
            System.loadLibrary("framesequence");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }
}
