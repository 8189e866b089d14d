/*
 * RequestOptions subclass whose overrides only narrow return types to ImageRequestOptions, so
 * option chains started from one keep that type. Each override calls the inherited method and
 * returns or casts its result; the casts hold because those methods hand back this object or a
 * clone of it, and clone keeps the runtime class. Methods not overridden here still return
 * RequestOptions at compile time, so a chain through them needs a cast to get back to this type.
 * The class and its methods are final, so no subclass can change this.
 */
package tv.yixia.component.third.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public final ImageRequestOptions lock() {
        // Returns this rather than the superclass result so the locked object keeps the
        // ImageRequestOptions type.
        super.lock();
        return this;
    }

    @CheckResult
    @Override
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @NonNull
    @Override
    public final ImageRequestOptions useAnimationPool(boolean z) {
        return (ImageRequestOptions) super.useAnimationPool(z);
    }

    @NonNull
    @SuppressLint({"CheckResult", "NonNull"})
    @Override
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @NonNull
    @SuppressLint({"CheckResult", "NonNull"})
    @Override
    public final ImageRequestOptions disallowHardwareConfig() {
        // Only matters from API 26, where hardware bitmaps exist; BbAppGlideModule already sets it
        // on the defaults there.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageRequestOptions sizeMultiplier(float f) {
        return (ImageRequestOptions) super.sizeMultiplier(f);
    }

    @NonNull
    @Override
    public final ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy c) {
        // Replaces the RESOURCE strategy that BbAppGlideModule places in the defaults.
        return (ImageRequestOptions) super.diskCacheStrategy(c);
    }

    @NonNull
    @Override
    public final ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public final ImageRequestOptions placeholder(int res) {
        // Takes a resource id, the form ImageManager.load passes through withPlaceholder.
        return (ImageRequestOptions) super.placeholder(res);
    }

    @NonNull
    @Override
    public final ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @Override
    public final ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    public final ImageRequestOptions signature(@NonNull Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }


    @NonNull
    @SuppressLint("CheckResult")
    @Override
    public final <T> ImageRequestOptions set(@NonNull Option<T> option, T value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @NonNull
    @Override
    public final ImageRequestOptions decode(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    @NonNull
    @Override
    public final ImageRequestOptions format(@NonNull DecodeFormat format) {
        // PREFER_RGB_565 from BbAppGlideModule's defaults carries over through apply; calling this
        // replaces it for one request chain.
        return (ImageRequestOptions) super.format(format);
    }

    @NonNull
    @Override
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    public final <T> ImageRequestOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        // Optional transforms are skipped for resource types they do not match instead of failing
        // the load.
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    public final ImageRequestOptions apply(@NonNull RequestOptions options) {
        // ImageRequestManager and ImageRequestBuilder call this on a fresh instance to copy the
        // settings of a plain RequestOptions into this type.
        return (ImageRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }
}
