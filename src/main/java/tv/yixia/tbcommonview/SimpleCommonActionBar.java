/*
 * Horizontal title bar inflated from a layout that holds a back button, a title and a right-hand
 * menu container. It is configured from XML: the back icon, which defaults to a black back
 * drawable, whether the back button shows, an optional right menu layout and an optional title
 * resource. Back clicks go to a BackClickListener built with this bar.
 */
package tv.yixia.tbcommonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import tv.yixia.tube.resource.DrawableRes;
import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.LayoutRes;
import tv.yixia.tube.resource.StyleableIds;

public class SimpleCommonActionBar extends LinearLayout {

    private ImageView backButton;
    private FrameLayout rightMenuContainer;
    private TextView titleText;

    public SimpleCommonActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCommonActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        View.inflate(context, LayoutRes.tb_common_action_bar, this);
        backButton = findViewById(IdRes.tb_action_bar_back);
        titleText = findViewById(IdRes.tb_action_bar_title);
        backButton.setOnClickListener(new BackClickListener(this));
        rightMenuContainer = findViewById(IdRes.tb_action_bar_right_fl);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SimpleCommonActionBar, defStyle, 0);
        backButton.setImageResource(a.getResourceId(StyleableIds.SimpleCommonActionBar_backIcon, DrawableRes.tb_common_back_black));
        // INVISIBLE rather than GONE keeps the button's space, so the title does not move.
        backButton.setVisibility(a.getBoolean(StyleableIds.SimpleCommonActionBar_showBackIcon, true) ? VISIBLE : INVISIBLE);
        int rightMenuRes = a.getResourceId(StyleableIds.SimpleCommonActionBar_rightMenuLayoutId, 0);
        if (rightMenuRes != 0) {
            // Inflated without a parent, so addRightMenu supplies the layout params.
            addRightMenu(inflate(getContext(), rightMenuRes, null));
        }
        int titleTextId = a.getResourceId(StyleableIds.SimpleCommonActionBar_title, 0);
        if (titleTextId != 0) {
            setTitle(titleTextId);
        }
        a.recycle();
    }

    /**
     * A null view, or a missing container, is ignored, and each call adds another child. The
     * container's own LayoutParams object is changed to WRAP_CONTENT height and reused for the
     * child.
     */
    public void addRightMenu(View menuContainer) {
        if (menuContainer != null && rightMenuContainer != null) {
            ViewGroup.LayoutParams lp = rightMenuContainer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rightMenuContainer.addView(menuContainer, lp);
            rightMenuContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * A null title is ignored; otherwise the title view is made visible.
     */
    public void setTitle(CharSequence title) {
        if (titleText != null && title != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * There is no check for 0 here, unlike the constructor, so the id must be a valid string
     * resource.
     */
    public void setTitle(int titleTextRes) {
        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(titleTextRes);
        }
    }
}
