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
     * 0 is the large ring, 1 the default one.
     */
    public void updateSizes(int size) {
        setStyle(size);
    }

    public void showArrow(boolean show) {
        setArrowEnabled(show);
    }
}
