package tv.yixia.tbcommonview.recyclerview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a grid, painted in one colour: a horizontal gap between columns
 * (shared so that every cell keeps the same width) and a vertical gap above every row but the
 * first. The header and footer rows of an LRecyclerViewAdapter get none.
 */
public class GridSpaceDecoration extends DividerDecoration {

    GridSpaceDecoration(int horizontal, int vertical, int color) {
        super(horizontal, vertical, 0, 0, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = itemPosition(view, parent);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // left (the horizontal gap) and top (the vertical gap) hold the two spaces
        outRect.set(column * left / spanCount, position < spanCount ? 0 : top,
                left - (column + 1) * left / spanCount, 0);
    }

    public static class Builder {
        private final Context context;
        private int horizontal;
        private int vertical;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpace(int dimenRes) {
            horizontal = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpace(int dimenRes) {
            vertical = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColor(int colorRes) {
            color = context.getResources().getColor(colorRes);
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new GridSpaceDecoration(horizontal, vertical, color);
        }
    }
}
