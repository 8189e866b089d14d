/*
 * Title bar view that lays itself out horizontally and inflates its search-bar layout directly
 * into itself as children.
 */
package tv.yixia.tube.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import tv.yixia.tube.R;

/**
 * 通用的标题栏
 */
public class HomeActionBarWithSearch extends LinearLayout {

    /**
     * The two-argument constructor lets the view be inflated from XML.
     */
    public HomeActionBarWithSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.tb_common_action_bar_with_search, this);
    }
}
