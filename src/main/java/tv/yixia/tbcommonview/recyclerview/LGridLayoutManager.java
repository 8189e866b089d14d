package tv.yixia.tbcommonview.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid layout manager the lists use; LRecyclerViewAdapter gives its header and footer a whole
 * row.
 */
public class LGridLayoutManager extends GridLayoutManager {

    public LGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
