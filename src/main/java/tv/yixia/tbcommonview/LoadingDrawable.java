package tv.yixia.tbcommonview;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * The spinning progress ring, under the names CommonTipsView calls.
 */
public class LoadingDrawable extends CircularProgressDrawable {

    public LoadingDrawable(Context context, View parent) {
        super(context);
    }

    /**
     * LARGE or DEFAULT, the ring sizes of CircularProgressDrawable.
     */
    public void updateSizes(int size) {
        setStyle(size);
    }

    public void showArrow(boolean show) {
        setArrowEnabled(show);
    }
}
