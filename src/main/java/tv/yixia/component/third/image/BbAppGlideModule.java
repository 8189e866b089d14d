/*
 * Configures Glide for the app at startup: applyOptions sets logging, memory and disk cache sizes
 * and the default request options, and registerComponents adds frame-sequence and bitmap decoders
 * plus an OkHttp-backed URL loader. Glide calls applyOptions before registerComponents. The
 * decoders are registered only when FrameSequenceLoader reports itself loaded, so the network
 * loader is the only component that is always installed.
 */
package tv.yixia.component.third.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.support.rastermillv2.FrameSequence;
import android.support.rastermillv2.FrameSequenceDrawable;
import android.support.rastermillv2.FrameSequenceDrawableTransformation;
import android.support.rastermillv2.FrameSequenceLoader;
import android.support.rastermillv2.g_2;

import b.b.a.c.a.BitmapBufferDecoder;
import b.b.a.c.a.BitmapStreamDecoder;
import b.b.a.c.a.FrameSequenceBufferDecoder;
import b.b.a.c.a.FrameSequenceDrawableDecoder;
import b.b.a.c.a.FrameSequenceDrawableTranscoder;
import b.b.a.c.a.FrameSequenceStreamDecoder;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.InputStream;
import java.nio.ByteBuffer;

import tv.yixia.tube.R;

/**
 * Glide module for the app: sets the log level, caches and default request options, and registers
 * decoders and the HTTP loader.
 */
public  class  BbAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * Built on the first applyOptions call and reused by later calls on the same module instance,
     * so the calculator is not rebuilt.
     */
    private com.bumptech.glide.load.engine.cache.MemorySizeCalculator memorySizeCalculator;

    /**
     * Returning false stops Glide from also reading GlideModule entries from the manifest, so this
     * module is the only configuration source.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }


    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        builder.setLogLevel(Log.WARN);
        if (memorySizeCalculator == null) {
            com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder calculatorBuilder = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
            // Sizes are in screens, one screen being the bytes of a full-screen ARGB_8888 bitmap:
            // on a 1080x1920 display that is 1080*1920*4 = 8,294,400 bytes, so the pool gets about
            // 2,073,600 bytes and the memory cache about 1,244,160 bytes.
            calculatorBuilder.setBitmapPoolScreens(0.25f);
            calculatorBuilder.setMemoryCacheScreens(0.15f);
            memorySizeCalculator = calculatorBuilder.build();
        }
        builder.setMemorySizeCalculator(memorySizeCalculator);
        // 30 * 1024 * 1024 = 31,457,280 bytes of disk cache in the app's internal cache directory.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 30 * 1024 * 1024));
        // RESOURCE keeps only decoded, transformed results on disk, not the fetched source data.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
        requestOptions = requestOptions.optionalTransform(FrameSequenceDrawable.class,
                new FrameSequenceDrawableTransformation(new g_2()));
        requestOptions = requestOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        // Hardware bitmaps exist only from API 26, so this option only matters there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestOptions = requestOptions.disallowHardwareConfig();
        }
        builder.setDefaultRequestOptions(requestOptions);
        // Makes ViewTarget keep its request under this tag id instead of the view's plain tag,
        // leaving setTag free for other code.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.id_glide_image_target);
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
        if (!FrameSequenceLoader.isLoaded()) {
            FrameSequenceLoader.load(context.getApplicationContext());
        }
        // Checked again after the load attempt: if loading still failed, none of the decoders
        // below are registered and Glide keeps its built-in decoders.
        if (FrameSequenceLoader.isLoaded()) {
            com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = glide.getBitmapPool();
            com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = glide.getArrayPool();

            // Each decoder instance is shared between the FrameSequence and the
            // FrameSequenceDrawable registrations below.
            FrameSequenceBufferDecoder gifByteBuffer = new FrameSequenceBufferDecoder(registry.getImageHeaderParsers());
            FrameSequenceStreamDecoder gifStream = new FrameSequenceStreamDecoder(registry.getImageHeaderParsers(), arrayPool);

            // prepend places these decoders ahead of Glide's built-in ones for the same source and
            // resource types, so they are tried first.
            registry.prepend(ByteBuffer.class, FrameSequence.class, gifByteBuffer);
            registry.prepend(InputStream.class, FrameSequence.class, gifStream);
            registry.prepend(ByteBuffer.class, FrameSequenceDrawable.class, new FrameSequenceDrawableDecoder(bitmapPool, gifByteBuffer));
            registry.prepend(InputStream.class, FrameSequenceDrawable.class, new FrameSequenceDrawableDecoder(bitmapPool, gifStream));
            registry.register(FrameSequence.class, FrameSequenceDrawable.class, new FrameSequenceDrawableTranscoder(bitmapPool));

            BitmapBufferDecoder bbBitmapBufferDecoder =
                    new BitmapBufferDecoder(context, arrayPool, bitmapPool);
            BitmapStreamDecoder bbBitmapStreamDecoder =
                    new BitmapStreamDecoder(context, arrayPool, bitmapPool);
            registry.prepend("Bitmap", ByteBuffer.class, Bitmap.class, bbBitmapBufferDecoder);
            registry.prepend("Bitmap", InputStream.class, Bitmap.class, bbBitmapStreamDecoder);
        }

        OkHttpClient client = ImageHttpClientFactory.createClient();
        // Prepended so GlideUrl loads fetch through this OkHttp client ahead of Glide's default
        // URL loader.
        registry.prepend(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }
}
