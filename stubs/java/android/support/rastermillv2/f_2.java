// Stand-in for rastermillv2's FrameSequenceDrawable transformation (f_2), which BbAppGlideModule
// sets as the optional transformation of d_2 in every request. It leaves the drawable as it is and
// is a valid cache key part (all instances are equal).
package android.support.rastermillv2;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class f_2 implements Transformation<d_2> {

    private static final String ID = "android.support.rastermillv2.f_2";

    private final g_2 provider;

    public f_2(g_2 provider) {
        this.provider = provider;
    }

    @Override
    public Resource<d_2> transform(Context context, Resource<d_2> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
