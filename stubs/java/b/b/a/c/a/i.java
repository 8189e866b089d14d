// Stand-in for i, the transcoder from FrameSequence to FrameSequenceDrawable (d_2) that
// BbAppGlideModule registers with Glide only once the native FrameSequence library
// (android.support.rastermillv2) is loaded. Without it no FrameSequence is ever decoded to transcode.
package b.b.a.c.a;

import android.support.rastermillv2.FrameSequence;
import android.support.rastermillv2.d_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class i implements ResourceTranscoder<FrameSequence, d_2> {

    public i(BitmapPool bitmapPool) {
    }

    @Override
    public Resource<d_2> transcode(Resource<FrameSequence> toTranscode, Options options) {
        throw new UnsupportedOperationException("FrameSequence native library not loaded");
    }
}
