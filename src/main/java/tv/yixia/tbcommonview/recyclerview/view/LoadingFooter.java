/*
 * Shows one of three footer states at the end of a list, each state's view inflated from a
 * ViewStub the first time it is needed and then kept in a field. show() does the shared work of
 * inflating one view and hiding the others; setLoading, setNoMore and setNetworkError then fill in
 * the text and colours, and setNormal hides all three. Texts and colours are read only when a
 * state setter runs, so setTexts or setColors changes a state already on screen only at its next
 * setter call.
 */
package tv.yixia.tbcommonview.recyclerview.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.yixia.tbcommonview.recyclerview.callback.FootViewCallback;
import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.LayoutRes;
import tv.yixia.tube.resource.StringIds;

/**
 * The list's last row: empty while idle, then "loading", "no more" or "network error". Each state's
 * view is inflated from its stub the first time it shows.
 */
public class LoadingFooter extends FrameLayout implements FootViewCallback {

    /**
     * Each stays null until its state is first shown, and is then reused rather than inflated
     * again.
     */
    private View loadingView;
    private View endView;
    private View errorView;

    private String loadingText;
    private String endText;
    private String errorText;

    /**
     * Zero, the value before setColors, means the layout's own colours are left in place.
     */
    private int indicatorColor;
    private int hintColor;

    public LoadingFooter(Context context) {
        super(context);
        // Inflates the footer layout holding the three stubs into this frame; with a density of 3
        // the minimum height set next comes to 144 pixels.
        inflate(context, LayoutRes.bb_recyclerview_list_footer, this);
        // keeps its row even while idle, so the list lays it out and reaching it shows the states
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        // Defaults from string resources, replaced one by one through setTexts.
        loadingText = context.getString(StringIds.bb_list_footer_loading);
        endText = context.getString(StringIds.bb_list_footer_end);
        errorText = context.getString(StringIds.bb_list_footer_network_error);
    }

    /**
     * An empty text keeps the current one.
     */
    public void setTexts(String loading, String end, String error) {
        if (!TextUtils.isEmpty(loading)) {
            loadingText = loading;
        }
        if (!TextUtils.isEmpty(end)) {
            endText = end;
        }
        if (!TextUtils.isEmpty(error)) {
            errorText = error;
        }
    }

    public void setColors(int indicatorColor, int hintColor, int backgroundColor) {
        this.indicatorColor = indicatorColor;
        this.hintColor = hintColor;
        setBackgroundColor(backgroundColor);
    }

    /**
     * Inflates the stub only when view is null; each caller stores the returned view back into its
     * field, so each stub is inflated once. Every other state view already inflated is hidden,
     * leaving at most one visible.
     */
    private View show(View view, int stubId) {
        if (view == null) {
            view = ((ViewStub) findViewById(stubId)).inflate();
        }
        for (View state : new View[]{loadingView, endView, errorView}) {
            if (state != null && state != view) {
                state.setVisibility(GONE);
            }
        }
        view.setVisibility(VISIBLE);
        return view;
    }

    @Override
    public void setLoading() {
        loadingView = show(loadingView, IdRes.loading_viewstub);
        TextView text = loadingView.findViewById(IdRes.loading_text);
        text.setText(loadingText);
        // A hint colour of 0 skips the call and keeps the text colour from the layout.
        if (hintColor != 0) {
            text.setTextColor(hintColor);
        }
        if (indicatorColor != 0) {
            ((ProgressBar) loadingView.findViewById(IdRes.loading_progressbar))
                    .setIndeterminateTintList(ColorStateList.valueOf(indicatorColor));
        }
    }

    @Override
    public void setNoMore() {
        endView = show(endView, IdRes.end_viewstub);
        TextView text = endView.findViewById(IdRes.loading_end_text);
        text.setText(endText);
        if (hintColor != 0) {
            text.setTextColor(hintColor);
        }
    }

    @Override
    public void setNetworkError() {
        errorView = show(errorView, IdRes.network_error_viewstub);
        TextView text = errorView.findViewById(IdRes.network_error_text);
        text.setText(errorText);
        if (hintColor != 0) {
            text.setTextColor(hintColor);
        }
    }

    @Override
    public void setNormal() {
        // Views are only hidden, not dropped, so the next state setter reuses them; with nothing
        // inflated yet this does nothing.
        for (View state : new View[]{loadingView, endView, errorView}) {
            if (state != null) {
                state.setVisibility(GONE);
            }
        }
    }

    /**
     * The footer row the list shows is this frame itself, with all its state views.
     */
    @Override
    public View getFootView() {
        return this;
    }
}
