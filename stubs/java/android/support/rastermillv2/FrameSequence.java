// Stand-in for android.support.rastermillv2.FrameSequence, the frames of an animated image decoded
// by a native (JNI) library that no registry serves. Here it is only a resource type that
// BbAppGlideModule names; nothing creates one, since the native decoder is never loaded
// (FrameSequenceLoader).
package android.support.rastermillv2;

public class FrameSequence {
}
