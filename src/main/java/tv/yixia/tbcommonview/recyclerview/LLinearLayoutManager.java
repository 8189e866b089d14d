package tv.yixia.tbcommonview.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The linear layout manager the lists use.
 */
public class LLinearLayoutManager extends LinearLayoutManager {

    public LLinearLayoutManager(Context context) {
        super(context);
    }
}
