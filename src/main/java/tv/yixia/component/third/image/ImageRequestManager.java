package tv.yixia.component.third.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import b.b.a.d.i;
import b.b.a.d.o;
import b.b.a.p;

/**
 * Manager returning ImageRequestBuilder and passing only ImageRequestOptions to its superclass.
 */
public class ImageRequestManager extends p {

    public ImageRequestManager(b.b.a.e_2 glide,
                                   i lifecycle, o requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> b() {
        return (ImageRequestBuilder<Drawable>) super.b();
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Creating ImageRequestBuilder here is what makes the casts in b(), a() and loadUrl hold.
        return new ImageRequestBuilder<>(
                this.d, this, resourceClass,
                this.e);
    }

    @Override
    public ImageRequestBuilder<Bitmap> a() {
        return (ImageRequestBuilder<Bitmap>) super.a();
    }

    public ImageRequestBuilder<Drawable> loadUrl(String model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    protected void a(@NonNull b.b.a.g.e_2 options) {
        // Other options are wrapped in a new ImageRequestOptions, so super only ever receives that
        // type.
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a(new ImageRequestOptions().a(options));
        }
    }
}
