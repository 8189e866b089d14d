/*
 * Gives each list item fixed left, top, right and bottom offsets and fills those strips with one
 * paint colour. itemPosition maps a child to its inner-adapter position, and getItemOffsets uses
 * it to give header and footer rows no offsets. onDraw then paints the gap between each child's
 * bounds and its decorated bounds. The Builder resolves resources to pixels and a colour before
 * construction.
 */
package tv.yixia.tbcommonview.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tv.yixia.tbcommonview.recyclerview.LRecyclerViewAdapter;

/**
 * Space around each list item, painted in one colour. The header and footer rows of an
 * LRecyclerViewAdapter get none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    final int left;
    final int top;
    final int right;
    final int bottom;
    private final Paint paint = new Paint();

    DividerDecoration(int left, int top, int right, int bottom, int color) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint.setColor(color);
    }

    /**
     * The item's position in the wrapped adapter, or -1 for a header, a footer or a view on its
     * way out.
     */
    static int itemPosition(View view, RecyclerView parent) {
        // NO_POSITION (-1) comes back for a view whose adapter position is unknown, such as one
        // being removed.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without the wrapper, the raw adapter position is already the item position.
        if (position == RecyclerView.NO_POSITION || !(adapter instanceof LRecyclerViewAdapter)) {
            return position;
        }
        LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) adapter;
        if (wrapper.isHeader(position) || wrapper.isFooter(position)) {
            return RecyclerView.NO_POSITION;
        }
        // With a header, row 3 maps to item 2.
        return wrapper.isHeader(0) ? position - 1 : position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (itemPosition(view, parent) == RecyclerView.NO_POSITION) {
            // Zero offsets keep header and footer rows flush with the list edges.
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The Builder's colour defaults to 0, which has zero alpha, so without setBackgroundColor
        // the whole loop is skipped.
        if (paint.getAlpha() == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offsets from getItemOffsets, so the gap between them
            // and the child's own bounds is exactly the offset area.
            int l = manager.getDecoratedLeft(child);
            int t = manager.getDecoratedTop(child);
            int r = manager.getDecoratedRight(child);
            int b = manager.getDecoratedBottom(child);
            // The two side strips span the full decorated height and so cover the corners; the top
            // and bottom strips span only the child's width.
            c.drawRect(l, t, child.getLeft(), b, paint);
            c.drawRect(child.getRight(), t, r, b, paint);
            c.drawRect(child.getLeft(), t, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), b, paint);
        }
    }

    /**
     * Spacings are dimension resources, the colour a colour resource.
     */
    public static class Builder {
        final Context context;
        int left;
        int top;
        int right;
        int bottom;
        int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLeftSpacing(int dimenRes) {
            // Each spacing is resolved to whole pixels at once; sides that are never set stay 0.
            left = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setTopSpacing(int dimenRes) {
            top = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setRightSpacing(int dimenRes) {
            right = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setBottomSpacing(int dimenRes) {
            bottom = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            color = context.getResources().getColor(colorRes);
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new DividerDecoration(left, top, right, bottom, color);
        }
    }
}
