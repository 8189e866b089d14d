// Stand-in for f_2 of the FrameSequence decoders that BbAppGlideModule registers with Glide (a
// source decoded to a FrameSequence, wrapped in a FrameSequenceDrawable d_2); these need the native
// FrameSequence library (android.support.rastermillv2), and BbAppGlideModule registers them only
// once it is loaded. Without it this decoder takes no source, so Glide's own decoders do the work.
package b.b.a.c.a;

import android.support.rastermillv2.FrameSequence;
import android.support.rastermillv2.d_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

public class f_2<X> implements ResourceDecoder<X, d_2> {

    public f_2(BitmapPool bitmapPool, ResourceDecoder<X, FrameSequence> decoder) {
    }

    @Override
    public boolean handles(X source, Options options) {
        return false;
    }

    @Override
    public Resource<d_2> decode(X source, int width, int height, Options options) throws IOException {
        throw new IOException("FrameSequence native library not loaded");
    }
}
