package tv.yixia.component.third.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import b.b.a.g.e_2;
import b.b.a.j;

import com.bumptech.glide.load.b.q;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.m;

/**
 * Every override calls super and casts back, so chained calls keep the ImageRequestOptions type.
 */
public final class ImageRequestOptions extends e_2 implements Cloneable {

    @NonNull
    @Override
    public final ImageRequestOptions C() {
        // super's return value is ignored; this instance is returned.
        super.C();
        return this;
    }

    @CheckResult
    @Override
    public final ImageRequestOptions c() {
        // Each cast requires the superclass to return this object or another ImageRequestOptions;
        // otherwise it throws ClassCastException.
        return (ImageRequestOptions) super.c();
    }

    @NonNull
    @Override
    public final ImageRequestOptions b(boolean z) {
        return (ImageRequestOptions) super.b(z);
    }

    @NonNull
    @SuppressLint({"CheckResult", "NonNull"})
    @Override
    public final ImageRequestOptions clone() {
        // The cast holds only if the superclass clone keeps the runtime class.
        return (ImageRequestOptions) super.clone();
    }

    @NonNull
    @SuppressLint({"CheckResult", "NonNull"})
    @Override
    public final ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageRequestOptions a(float f) {
        return (ImageRequestOptions) super.a(f);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull q c) {
        return (ImageRequestOptions) super.a(c);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull j priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(int res) {
        return (ImageRequestOptions) super.a(res);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.a(skipMemoryCache);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull g_2 signature) {
        return (ImageRequestOptions) super.a(signature);
    }


    @NonNull
    @SuppressLint("CheckResult")
    @Override
    public final <T> ImageRequestOptions a(@NonNull i<T> option, T value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.a(clazz);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull b_2 format) {
        return (ImageRequestOptions) super.a(format);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull m<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    @NonNull
    @Override
    public final <T> ImageRequestOptions a(@NonNull Class<T> resourceClass, @NonNull m<T> transformation) {
        return (ImageRequestOptions) super.a(resourceClass, transformation);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a(@NonNull e_2 options) {
        return (ImageRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public final ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }
}
