// Stand-in for rastermillv2's FrameSequenceDrawable transformation, which BbAppGlideModule sets as
// the optional transformation of FrameSequenceDrawable in every request. It leaves the drawable as
// it is and is a valid cache key part (all instances are equal).
package android.support.rastermillv2;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class FrameSequenceDrawableTransformation implements Transformation<FrameSequenceDrawable> {

    private static final String ID = "android.support.rastermillv2.FrameSequenceDrawableTransformation";

    private final g_2 provider;

    public FrameSequenceDrawableTransformation(g_2 provider) {
        this.provider = provider;
    }

    @Override
    public Resource<FrameSequenceDrawable> transform(Context context, Resource<FrameSequenceDrawable> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameSequenceDrawableTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
