package tv.yixia.component.third.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.rastermillv2.FrameSequence;

import c.E;

import com.bumptech.glide.load.b.q;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Glide module for the app: sets caches, thread count and default request options, and registers
 * decoders and the HTTP loader.
 */
public  class  BbAppGlideModule extends b.b.a.e.a_2 {

    private com.bumptech.glide.load.b.b.j memorySizeCalculator;

    @Override
    public boolean a() {
        return false;
    }


    @Override
    public void a(Context context, b.b.a.f_2 builder) {
        int threadCount = 5;
        builder.a(threadCount);
        // Built once per module instance and reused on later calls.
        if (memorySizeCalculator == null) {
            com.bumptech.glide.load.b.b.j.Builder b = new com.bumptech.glide.load.b.b.j.Builder(context);
            b.b(0.25f);
            b.a(0.15f);
            memorySizeCalculator = b.a();
        }
        builder.a(memorySizeCalculator);
        // Size argument is 30 * 1024 * 1024 = 31,457,280 bytes, i.e. 30 MiB.
        builder.a(new com.bumptech.glide.load.b.b.g_2(context, 30 * 1024 * 1024));
        b.b.a.g.e_2 requestOptions = new b.b.a.g.e_2()
                .a(q.c)
                .c();
        requestOptions = requestOptions.a(android.support.rastermillv2.d_2.class,
                new android.support.rastermillv2.f_2(new android.support.rastermillv2.g_2()));
        // RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888.
        requestOptions = requestOptions.a(com.bumptech.glide.load.b_2.PREFER_RGB_565);
        // This extra option is applied only on API 26 (O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestOptions = requestOptions.b();
        }
        builder.a(requestOptions);
        b.b.a.g.a.h.a(R.id.id_glide_image_target);
        super.a(context, builder);
    }

    @Override
    public void a(Context context, b.b.a.e_2 glide, b.b.a.k registry) {
        // The library is set up only if not already ready; if setup fails, the checks below skip
        // every decoder registration.
        if (!android.support.rastermillv2.e_2.a()) {
            android.support.rastermillv2.e_2.a(context.getApplicationContext());
        }
        if (android.support.rastermillv2.e_2.a()) {
            com.bumptech.glide.load.b.a.e_2 bitmapPool = glide.d();
            com.bumptech.glide.load.b.a.b_2 arrayPool = glide.c();

            // Each decoder instance is shared between the FrameSequence and the d_2 registrations
            // below.
            b.b.a.c.a.c_2 gifByteBuffer = new b.b.a.c.a.c_2(registry.a());
            b.b.a.c.a.j gifStream = new b.b.a.c.a.j(registry.a(), arrayPool);

            registry.b(ByteBuffer.class, FrameSequence.class, gifByteBuffer);
            registry.b(InputStream.class, FrameSequence.class, gifStream);
            registry.b(ByteBuffer.class, android.support.rastermillv2.d_2.class, new b.b.a.c.a.f_2(bitmapPool, gifByteBuffer));
            registry.b(InputStream.class, android.support.rastermillv2.d_2.class, new b.b.a.c.a.f_2(bitmapPool, gifStream));
            registry.a(FrameSequence.class, android.support.rastermillv2.d_2.class, new b.b.a.c.a.i(bitmapPool));

            b.b.a.c.a.a_2 bbBitmapBufferDecoder =
                    new b.b.a.c.a.a_2(context, arrayPool, bitmapPool);
            b.b.a.c.a.b_2 bbBitmapStreamDecoder =
                    new b.b.a.c.a.b_2(context, arrayPool, bitmapPool);
            registry.b("Bitmap", ByteBuffer.class, Bitmap.class, bbBitmapBufferDecoder);
            registry.b("Bitmap", InputStream.class, Bitmap.class, bbBitmapStreamDecoder);
        }

        // The network loader is registered whether or not the decoder setup above succeeded.
        E client = ImageHttpClientFactory.createClient();
        registry.b(com.bumptech.glide.load.c.l.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.Factory(client));
    }
}
