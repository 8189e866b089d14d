package tv.yixia.component.third.image;

import android.content.Context;
import android.support.annotation.CheckResult;

import b.b.a.m;
import b.b.a.p;

/**
 * Builder whose overrides narrow return types so chains stay ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends m<TranscodeType> implements Cloneable {

    ImageRequestBuilder(b.b.a.e_2 glide, p requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        ImageRequestBuilder<TranscodeType> result =
                (ImageRequestBuilder<TranscodeType>) super.clone();
        return result;
    }

    public ImageRequestBuilder<TranscodeType> withPlaceholder(int placeholderId) {
        // Existing ImageRequestOptions are extended in place; other options are first copied into
        // a new ImageRequestOptions so earlier settings are kept.
        if (this.a() instanceof ImageRequestOptions) {
            // The result is stored back in h_3 because a(int) may return a different object.
            this.h_3 = ((ImageRequestOptions) a()).a(placeholderId);
        } else {
            this.h_3 = new ImageRequestOptions().a(this.h_3).a(placeholderId);
        }
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(b.b.a.g.e_2 options) {
        super.a(options);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(String model) {
        super.a(model);
        return this;
    }
}
