// Stand-in for one of the FrameSequence decoders that BbAppGlideModule registers with Glide
// (a ByteBuffer to a FrameSequence); these need the native FrameSequence library
// (android.support.rastermillv2), and BbAppGlideModule registers them only once it is loaded.
// Without it this decoder takes no source, so Glide's own decoders do the work.
package b.b.a.c.a;

import android.support.rastermillv2.FrameSequence;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class FrameSequenceBufferDecoder implements ResourceDecoder<ByteBuffer, FrameSequence> {

    public FrameSequenceBufferDecoder(List<ImageHeaderParser> parsers) {
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        return false;
    }

    @Override
    public Resource<FrameSequence> decode(ByteBuffer source, int width, int height, Options options) throws IOException {
        throw new IOException("FrameSequence native library not loaded");
    }
}
