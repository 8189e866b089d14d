// Stand-in for one of the FrameSequence decoders that BbAppGlideModule registers with Glide (a
// source decoded to a FrameSequence, wrapped in a FrameSequenceDrawable); these need the native
// FrameSequence library (android.support.rastermillv2), and BbAppGlideModule registers them only
// once it is loaded. Without it this decoder takes no source, so Glide's own decoders do the work.
package b.b.a.c.a;

import android.support.rastermillv2.FrameSequence;
import android.support.rastermillv2.FrameSequenceDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

public class FrameSequenceDrawableDecoder<X> implements ResourceDecoder<X, FrameSequenceDrawable> {

    public FrameSequenceDrawableDecoder(BitmapPool bitmapPool, ResourceDecoder<X, FrameSequence> decoder) {
    }

    @Override
    public boolean handles(X source, Options options) {
        return false;
    }

    @Override
    public Resource<FrameSequenceDrawable> decode(X source, int width, int height, Options options) throws IOException {
        throw new IOException("FrameSequence native library not loaded");
    }
}
