package tv.yixia.tbcommonview.recyclerview.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A drawable divider between list items (setDrawable), for a horizontal or vertical list.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
