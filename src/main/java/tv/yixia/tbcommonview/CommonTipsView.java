/*
 * Status panel that, depending on the TipType passed to showTip, shows a loading indicator, shows
 * a message with an optional icon above it, or hides itself. displayMode decides at construction
 * whether loading uses a shimmering image inside ShimmerFrameLayout or a spinning LoadingDrawable,
 * and every show and hide path starts or stops whichever one is in use. Taps on the panel or on
 * the clickable text reach onClick, which calls the registered TipCallback: a retry for the two
 * retry types, otherwise a tip click only when the clickable text was tapped.
 */
package tv.yixia.tbcommonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.widget.CircularProgressDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import tv.yixia.tube.resource.ColorRes;
import tv.yixia.tube.resource.DrawableIds;
import tv.yixia.tube.resource.DrawableRes;
import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.LayoutRes;
import tv.yixia.tube.resource.StringIds;
import tv.yixia.tube.resource.StyleableIds;

public class CommonTipsView extends RelativeLayout implements View.OnClickListener {

    private TextView contentText;
    private TextView clickableText;

    private RelativeLayout tipLayout;
    private ShimmerFrameLayout shimmerLayout;
    private ImageView shimmerImage;
    private LoadingDrawable loadingDrawable;

    private ImageView shimmerImageAlt;

    // 0 uses the shimmer layout, any other value the loading drawable
    private int displayMode = 1;

    /**
     * Last type given to showTip; null until the first call.
     */
    private TipType tipType;
    private TipCallback tipCallback;
    private boolean isStyled = false;

    public interface TipCallback {
        void onRetry();

        void onTipClicked();
    }

    public enum TipType {
        LoadingTip, SimpleTextTip, HideTip, Retry, NO_Net_Retry, NO_Search_Result
    }

    public CommonTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        initViews(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.KgTipView);
        a.recycle();
    }

    private void initViews(Context context) {
        View.inflate(context, LayoutRes.tb_common_tip_ly, this);
        shimmerLayout = findViewById(IdRes.shimmer_layout);
        shimmerImage = findViewById(IdRes.shimmer_layout_img);
        shimmerImageAlt = findViewById(IdRes.shimmer_layout_img2);
        // Mode 0 shows the static shimmer image; any other mode hides the shimmer layout and uses
        // the spinner instead.
        if (displayMode == 0) {
            shimmerImage.setVisibility(View.VISIBLE);
            shimmerImageAlt.setVisibility(View.GONE);
            shimmerImage.setImageResource(DrawableIds.bobo_game_icon_night);
        } else {
            shimmerLayout.setVisibility(View.GONE);
            shimmerImageAlt.setVisibility(View.VISIBLE);
            // The spinner is set up at the LARGE size with a black arc on a transparent
            // background, no arrow and an arc covering 0 to 0.1, then left stopped until
            // showLoading starts it.
            loadingDrawable = new LoadingDrawable(getContext(), shimmerImageAlt);
            loadingDrawable.setBackgroundColor(getResources().getColor(ColorRes.tb_transparent));
            loadingDrawable.setColorSchemeColors(getResources().getColor(ColorRes.tb_black_color));
            loadingDrawable.updateSizes(CircularProgressDrawable.LARGE);
            loadingDrawable.setArrowScale(1.0f);
            loadingDrawable.setStartEndTrim(0.0f, 0.1f);
            loadingDrawable.showArrow(false);
            loadingDrawable.setAlpha(255);
            shimmerImageAlt.setImageDrawable(loadingDrawable);
            loadingDrawable.stop();
        }
        tipLayout = findViewById(IdRes.tips_tip_ly);
        if (shimmerLayout != null) {
            ShimmerHighlight.Builder shimmerHighlight = new ShimmerHighlight.AlphaHighlightBuilder();
            // Auto start is off and one cycle lasts 3000 ms, so the shimmer runs only when
            // showLoading calls startShimmer.
            shimmerHighlight.setAutoStart(false).setDuration(3000L);
            shimmerLayout.setShimmer(shimmerHighlight.build());
        }
        contentText = findViewById(IdRes.tip_content_tx);
        clickableText = findViewById(IdRes.tip_clickable_tx);
        clickableText.setOnClickListener(this);
        // The whole panel is clickable, so a retry tip reacts to a tap anywhere on it.
        setOnClickListener(this);
    }

    public void showTip(TipType tipType) {
        showTip(tipType, null);
    }

    public void showTip(TipType tipType, String message) {
        showTip(tipType, message, 0, "");
    }

    /**
     * A null type is ignored. The icon is cleared on every call so one from an earlier tip does
     * not remain; NO_Search_Result reaches the default branch and changes nothing else.
     */
    public void showTip(TipType tipType, String message, int icon, String retryText) {
        if (tipType == null) {
            return;
        }
        this.tipType = tipType;
        contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (tipType) {
            case LoadingTip:
                showLoading();
                break;
            case SimpleTextTip:
                showText(message, icon, true);
                break;
            case HideTip:
                setVisibility(View.GONE);
                stopLoading();
                break;
            case Retry:
                // An icon of 0 selects the default drawable for that retry type.
                showText(message, icon == 0 ? DrawableRes.tb_no_data_tip_icon : icon, true);
                break;
            case NO_Net_Retry:
                showText(message, icon == 0 ? DrawableRes.tb_no_net_tip_icon : icon, true);
                break;
            default:
                break;
        }
    }

    /**
     * Every caller passes canReload true, giving full opacity; false would dim the text to half. A
     * null or empty message is replaced by the default string resource.
     */
    private void showText(String message, int icon, boolean canReload) {
        setVisibility(View.VISIBLE);
        contentText.setAlpha(canReload ? 1 : 0.5F);
        if (icon != 0) {
            contentText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        stopLoading();
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(TextUtils.isEmpty(message) ? getContext().getString(StringIds.tip_no_net_click_to_retry) : message);
    }

    private void stopLoading() {
        if (displayMode == 0) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        } else {
            shimmerImageAlt.setVisibility(View.GONE);
            loadingDrawable.stop();
        }
    }

    /**
     * Both text views are hidden so only the loading indicator shows.
     */
    private void showLoading() {
        setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
        clickableText.setVisibility(View.GONE);
        if (displayMode == 0) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerImageAlt.setVisibility(View.GONE);
            shimmerLayout.startShimmer();
        } else {
            shimmerLayout.setVisibility(View.GONE);
            shimmerImageAlt.setVisibility(View.VISIBLE);
            loadingDrawable.start();
        }
    }

    public TipType getCurrentTipType() {
        return tipType;
    }

    public void setTipCallback(TipCallback callback) {
        this.tipCallback = callback;
    }

    /**
     * For Retry and NO_Net_Retry any tap, on the panel or on the text, triggers onRetry; for other
     * types only the clickable text triggers onTipClicked. Without a callback, taps do nothing.
     */
    @Override
    public void onClick(View v) {
        if (TipType.Retry == tipType || TipType.NO_Net_Retry == tipType) {
            if (tipCallback != null) {
                tipCallback.onRetry();
            }
        } else if (v.getId() == IdRes.tip_clickable_tx) {
            if (tipCallback != null) {
                tipCallback.onTipClicked();
            }
        }
    }

    /**
     * true gives a white background with grey text; false gives black background with white text.
     */
    public void setStyle(boolean whiteStyle) {
        if (whiteStyle) {
            setBackgroundColor(getResources().getColor(ColorRes.tb_white_color));
            contentText.setTextColor(getResources().getColor(ColorRes.tb_color_999999));
        } else {
            setBackgroundColor(Color.parseColor("#000000"));
            contentText.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}
