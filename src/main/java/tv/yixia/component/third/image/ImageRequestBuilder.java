/*
 * RequestBuilder subclass whose overrides return ImageRequestBuilder, so a chain of load, apply
 * and clone calls can still reach withPlaceholder.
 */
package tv.yixia.component.third.image;

import android.content.Context;
import android.support.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast holds because clone keeps the runtime class of this builder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    public ImageRequestBuilder<TranscodeType> withPlaceholder(int placeholderId) {
        if (this.getMutableOptions() instanceof ImageRequestOptions) {
            // The result is stored back in requestOptions because placeholder(int) may return a different object.
            this.requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(placeholderId);
        } else {
            // Fallback for plain RequestOptions: apply copies the current settings into a new
            // ImageRequestOptions before the placeholder is set, so earlier options survive.
            this.requestOptions = new ImageRequestOptions().apply(this.requestOptions).placeholder(placeholderId);
        }
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions options) {
        // Returns this so callers keep the ImageRequestBuilder type for further chaining.
        super.apply(options);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }
}
