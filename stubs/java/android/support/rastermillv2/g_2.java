// Stand-in for rastermillv2's g_2, handed to FrameSequenceDrawableTransformation by
// BbAppGlideModule (built with no arguments); nothing calls it.
package android.support.rastermillv2;

public class g_2 {
}
