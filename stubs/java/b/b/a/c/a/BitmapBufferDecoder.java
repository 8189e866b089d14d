// Stand-in for one of the FrameSequence decoders that BbAppGlideModule registers with Glide
// (a ByteBuffer to a Bitmap); these need the native FrameSequence library
// (android.support.rastermillv2), and BbAppGlideModule registers them only once it is loaded.
// Without it this decoder takes no source, so Glide's own decoders do the work.
package b.b.a.c.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapBufferDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    public BitmapBufferDecoder(Context context, ArrayPool arrayPool, BitmapPool bitmapPool) {
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        return false;
    }

    @Override
    public Resource<Bitmap> decode(ByteBuffer source, int width, int height, Options options) throws IOException {
        throw new IOException("FrameSequence native library not loaded");
    }
}
