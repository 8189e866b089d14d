// Stand-in for the transcoder from FrameSequence to FrameSequenceDrawable that BbAppGlideModule
// registers with Glide only once the native FrameSequence library (android.support.rastermillv2)
// is loaded. Without it no FrameSequence is ever decoded to transcode.
package b.b.a.c.a;

import android.support.rastermillv2.FrameSequence;
import android.support.rastermillv2.FrameSequenceDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class FrameSequenceDrawableTranscoder implements ResourceTranscoder<FrameSequence, FrameSequenceDrawable> {

    public FrameSequenceDrawableTranscoder(BitmapPool bitmapPool) {
    }

    @Override
    public Resource<FrameSequenceDrawable> transcode(Resource<FrameSequence> toTranscode, Options options) {
        throw new UnsupportedOperationException("FrameSequence native library not loaded");
    }
}
