/*
 * Long-press menu shown as a horizontal strip of text items above an arrow pointing at the touch
 * point. attach installs TouchPositionListener to record where the finger went down and a
 * long-press listener that fills in parentView, clickedView and position before calling showPopup,
 * which builds the PopupWindow, sizes it, shifts the arrow and shows it above the touch. Item taps
 * return through PopupItemClickListener to the caller's PopupListListener. attach must run before
 * any long-press, because showPopup reads anchorView and items.
 */
package tv.yixia.tube.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class PopupListHelper {
    /**
     * Combined into textColors once in the constructor, so changing them later has no effect.
     */
    private int               normalColor;
    private int               pressedColor;
    /**
     * In pixels, applied with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private float textSize;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int               popupBackgroundColor;
    private int               itemPressedColor;
    /**
     * In pixels; shared by the popup background, the end-item backgrounds and the arrow clamp in
     * showPopup.
     */
    private int cornerRadius;
    private int               dividerColor;
    private int dividerWidth;
    private int dividerHeight;

    private GradientDrawable    popupBackground;
    private StateListDrawable   singleItemBackground;

    private ColorStateList                textColors;
    private Context                       context;
    private List<String>                  items;
    private PopupWindow                   popupWindow;
    private View                          arrowView;
    private View                          anchorView;
    /**
     * Measured on the first build and then cached; 0 means not measured yet.
     */
    private int arrowWidth;
    private int arrowHeight;
    private int popupWidth;
    private int popupHeight;
    PopupListListener listener;

    /**
     * Last touch-down position relative to the anchor view, written by TouchPositionListener.
     */
    float touchX;
    float touchY;
    private StateListDrawable   firstItemBackground;
    private StateListDrawable   lastItemBackground;

    /**
     * Default sizes in dp are converted to pixels once here, using the display density at
     * construction. Backgrounds and text colors are built from the fields set above, so those
     * assignments must come first.
     */
    public PopupListHelper(Context context) {
        this.context = context;
        this.normalColor = Color.WHITE;
        this.pressedColor = Color.WHITE;
        this.textSize = dpToPx(14);
        this.paddingLeft = dpToPx(10);
        this.paddingTop = dpToPx(5);
        this.paddingRight = dpToPx(10);
        this.paddingBottom = dpToPx(5);
        this.popupBackgroundColor = 0xCC000000;
        this.itemPressedColor = 0xE7777777;
        this.cornerRadius = dpToPx(8);
        this.dividerColor = 0x9AFFFFFF;
        this.dividerWidth = dpToPx(0.5f);
        this.dividerHeight = dpToPx(16);
        this.arrowView = createArrowView(context);

        initBackgrounds();
        createTextColors(pressedColor, normalColor);
    }
    /**
     * Background for middle entries: transparent normally, filled with itemPressedColor while
     * pressed. The pressed state is added first because a StateListDrawable uses the first
     * matching entry, and the empty set matches everything.
     */
    private StateListDrawable createItemBackground() {
        StateListDrawable selector = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(itemPressedColor);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.TRANSPARENT);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
     * first item rounds its left corners, the last its right corners and a lone item all four,
     * matching the rounded strip behind them.
     */
    private void initBackgrounds() {
        // First Item Background
        GradientDrawable firstPressed = new GradientDrawable();
        firstPressed.setColor(itemPressedColor);
        firstPressed.setCornerRadii(new float[] {
          cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius
        });
        GradientDrawable firstNormal = new GradientDrawable();
        firstNormal.setColor(Color.TRANSPARENT);
        firstNormal.setCornerRadii(new float[] {
          cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius
        });
        firstItemBackground = new StateListDrawable();
        firstItemBackground.addState(new int[]{android.R.attr.state_pressed}, firstPressed);
        firstItemBackground.addState(new int[]{}, firstNormal);

        // Last Item Background
        GradientDrawable lastPressed = new GradientDrawable();
        lastPressed.setColor(itemPressedColor);
        lastPressed.setCornerRadii(new float[] {
          0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0
        });
        GradientDrawable lastNormal = new GradientDrawable();
        lastNormal.setColor(Color.TRANSPARENT);
        lastNormal.setCornerRadii(new float[] {
          0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0
        });
        lastItemBackground = new StateListDrawable();
        lastItemBackground.addState(new int[]{android.R.attr.state_pressed}, lastPressed);
        lastItemBackground.addState(new int[]{}, lastNormal);

        // Single Item Background (only item)
        GradientDrawable singlePressed = new GradientDrawable();
        singlePressed.setColor(itemPressedColor);
        singlePressed.setCornerRadius(cornerRadius);
        GradientDrawable singleNormal = new GradientDrawable();
        singleNormal.setColor(Color.TRANSPARENT);
        singleNormal.setCornerRadius(cornerRadius);
        singleItemBackground = new StateListDrawable();
        singleItemBackground.addState(new int[]{android.R.attr.state_pressed}, singlePressed);
        singleItemBackground.addState(new int[]{}, singleNormal);

        // Popup Background (全局圆角背景)
        popupBackground = new GradientDrawable();
        popupBackground.setColor(popupBackgroundColor);
        popupBackground.setCornerRadius(cornerRadius);
    }

  /**
   * Does nothing while the Activity is finishing; otherwise it closes the window only if it is
   * open.
   */
  public void dismiss() {
    if (context instanceof Activity && ((Activity) context).isFinishing()) return;
    if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
  }

  /**
   * Clearing popupWindow forces the next showPopup to rebuild with the new items and listener. A
   * list gets per-row long-press handling; any other view gets a single long-press handler with
   * position 0.
   */
  public void attach(View view, List<String> items, PopupListListener listener) {
    this.anchorView = view;
    this.items = items;
    this.listener = listener;
    this.popupWindow = null;
    // With this in place, touchX and touchY hold the finger position by the time the long-press
    // fires.
    anchorView.setOnTouchListener(new TouchPositionListener(this));
    if (anchorView instanceof AbsListView) {
      ((AbsListView) anchorView).setOnItemLongClickListener(new AdapterLongClickListener(this));
    } else {
      view.setOnLongClickListener(new ViewLongClickListener(this));
    }
  }

  /**
   * UNSPECIFIED specs let the view report its natural size without a limit.
   */
  private int measureWidth(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return view.getMeasuredWidth();
  }

  /**
   * Set by the long-press listeners just before showPopup; item texts and click callbacks read
   * them.
   */
  View parentView;
  View clickedView;
  int position;

  void showPopup(float touchX, float touchY) {
    if (context instanceof Activity && ((Activity) context).isFinishing()) return;
    // An AdapterPopupListListener gets a rebuild on every show because its item texts can depend
    // on the pressed row; otherwise the first build is reused.
    if (popupWindow == null || listener instanceof PopupListHelper.AdapterPopupListListener) {
      LinearLayout layout = new LinearLayout(context);
      layout.setLayoutParams(
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout itemsLayout = new LinearLayout(context);
        itemsLayout.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemsLayout.setBackgroundDrawable(popupBackground);

        layout.addView(itemsLayout);

        if (arrowView != null) {
          LinearLayout.LayoutParams params = arrowView.getLayoutParams() == null
            ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            : (LinearLayout.LayoutParams) arrowView.getLayoutParams();
          params.gravity = Gravity.CENTER;
          arrowView.setLayoutParams(params);

          // The arrow view is reused across rebuilds, and a view can have only one parent, so it
          // is detached from the previous layout first.
          ViewParent parent = arrowView.getParent();
          if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(arrowView);
          }
          layout.addView(arrowView);
        }

        for (int i = 0; i < items.size(); i++) {
            TextView itemTextView = new TextView(context);
            itemTextView.setTextColor(textColors);
            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            itemTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            itemTextView.setClickable(true);
            itemTextView.setOnClickListener(new PopupItemClickListener(this, i));

            if (listener instanceof AdapterPopupListListener) {
              itemTextView.setText(((AdapterPopupListListener) listener).getItemText(parentView, clickedView, position, i, items.get(i)));
            } else {
              itemTextView.setText(items.get(i));
            }

            // With three items, index 0 gets firstItemBackground, 1 a fresh middle selector and 2
            // lastItemBackground; a single item gets singleItemBackground.
            if (items.size() > 1 && i == 0) {
                itemTextView.setBackgroundDrawable(firstItemBackground);
            } else if (items.size() > 1 && i == items.size() - 1) {
                itemTextView.setBackgroundDrawable(lastItemBackground);
            } else if (items.size() == 1) {
                itemTextView.setBackgroundDrawable(singleItemBackground);
            } else {
                itemTextView.setBackgroundDrawable(createItemBackground());
            }
            itemsLayout.addView(itemTextView);

            // A divider follows every item but the last, so n items get n - 1 dividers.
            if (items.size() > 1 && i != items.size() - 1) {
                View divider = new View(context);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                  dividerWidth, dividerHeight
                );
                dividerParams.gravity = Gravity.CENTER;
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(dividerColor);
                itemsLayout.addView(divider);
            }
        }

        // Later rebuilds keep the width measured for the first item set.
        if (popupWidth == 0) {
        	popupWidth = measureWidth(itemsLayout);
        }
        
        if (arrowView != null) {
            if (arrowWidth == 0) {
              // An explicit layout size wins; WRAP_CONTENT is negative, so in that case the
              // triangle drawable's intrinsic size is measured.
              if (arrowView.getLayoutParams().width > 0) {
                arrowWidth = arrowView.getLayoutParams().width;
              } else {
                arrowWidth = measureWidth(arrowView);
              }
            }
            if (arrowHeight == 0) {
              if (arrowView.getLayoutParams().height > 0) {
                arrowHeight = arrowView.getLayoutParams().height;
              } else {
                arrowHeight = measureHeight(arrowView);
              }
            }
        }

      if (popupHeight == 0) {
        // The height includes the arrow, so the window's bottom edge is the arrow tip.
        popupHeight = measureHeight(itemsLayout) + arrowHeight;
      }
      popupWindow = new PopupWindow(layout, popupWidth, popupHeight, true);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);

    // Near a screen edge the arrow is shifted toward the touch, but never closer to the strip's
    // edge than half the arrow plus the corner radius. Example: popupWidth 200, arrowWidth 40 and
    // cornerRadius 20 give offsets -60 and 60; a touch at screen x 30 asks for 30 - 100 = -70,
    // which is clamped to -60.
    if (arrowView != null) {
      float leftEdgeOffset = arrowWidth / 2f + cornerRadius - popupWidth / 2f;
      float rightEdgeOffset = popupWidth / 2f - arrowWidth / 2f - cornerRadius;
      float screenWidth = context.getResources().getDisplayMetrics().widthPixels;

      if (location[0] + touchX < popupWidth / 2f) {
        float arrowPosition = Math.max(location[0] + touchX - popupWidth / 2f, leftEdgeOffset);
        arrowView.setTranslationX(arrowPosition);
      } else if (location[0] + touchX + popupWidth / 2f > screenWidth) {
        float arrowPosition = Math.min(
                location[0] + touchX + popupWidth / 2f - screenWidth,
                rightEdgeOffset
        );
        arrowView.setTranslationX(arrowPosition);
      } else {
        arrowView.setTranslationX(0);
      }
    }

    // A reused window that is already open is not moved; only its arrow offset changes.
    if (!popupWindow.isShowing()) {
      // Centres the popup horizontally on the touch with its bottom at the touch; adding 0.5
      // before the int cast rounds non-negative coordinates to the nearest pixel.
      int x = (int)(location[0] + touchX - popupWidth / 2f + 0.5f);
      int y = (int)(location[1] + touchY - popupHeight + 0.5f);
      popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }
  }

    /**
     * ColorStateList picks the first matching state set, so the pressed color must precede the
     * empty default.
     */
    private void createTextColors(int pressed, int normal) {
        int[][] colorStates = new int[][]{
          new int[]{android.R.attr.state_pressed}, // pressed
          new int[]{} // default
        };

      int[] colors = new int[]{pressed, normal};
      textColors = new ColorStateList(colorStates, colors);
    }

    /**
     * onItemClick receives the anchor or row view, the row position and the chosen entry index.
     */
    public interface PopupListListener {
        void onItemClick(View v, int position, int index);
        /**
         * Return Whether to display PopupListView.
         */
        boolean onItemLongClick(View v, View root, int position);
    }

    /**
     * Rewrites each entry's text per pressed row; using it makes showPopup rebuild the window on
     * every show.
     */
    public interface AdapterPopupListListener extends PopupListListener {
        String getItemText(View parentView, View clickedView, int position, int index, String originText);
    }

    /**
     * A 16 by 8 dp triangle in the same color value as the popup background, so arrow and strip
     * look joined.
     */
    public View createArrowView(Context context) {
        return createTriangleView(context, dpToPx(16), dpToPx(8), 0xCC000000);
    }

    public View createTriangleView(Context context, float width, float height, int color) {
        ImageView triangle = new ImageView(context);
        TriangleDrawable triangleDrawable = new TriangleDrawable(this, color, width, height);
        triangle.setImageDrawable(triangleDrawable);
        return triangle;
    }


  /**
   * Falls back to system resources when there is no context, so dpToPx still works.
   */
  public Resources getResources() {
    return context == null ? Resources.getSystem() : context.getResources();
  }

  private int measureHeight(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return view.getMeasuredHeight();
  }


  /**
   * Truncates to int: 0.5 dp gives 1 px at density 3.0 and 0 px at density 1.0.
   */
  public int dpToPx(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
      getResources().getDisplayMetrics());
  }

}
