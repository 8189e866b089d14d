// Stand-in for rastermillv2's FrameSequenceDrawable, the drawable that plays a FrameSequence.
// BbAppGlideModule names it only as a type (transcode target, optional transformation); without
// the native decoder nothing is decoded to it.
package android.support.rastermillv2;

import android.graphics.drawable.Drawable;

public abstract class FrameSequenceDrawable extends Drawable {
}
