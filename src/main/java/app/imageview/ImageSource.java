/*
 * Declares a final image source type with a protected bitmap accessor.
 */
package app.imageview;

import android.graphics.Bitmap;

/**
 * ImageSource
 */
public final class ImageSource {
    protected final Bitmap getBitmap() {
        throw null;
    }
}
