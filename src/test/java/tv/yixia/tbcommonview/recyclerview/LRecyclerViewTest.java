/*
 * Exercises LRecyclerView with its pull-refresh header, load-more footer and wrapping adapter over
 * 30 plain rows, laid out at 480x800 in an Activity. setUp wires counters into the refresh and
 * load-more listeners. Tests then drag or scroll, advance the looper with idle, and read the
 * header height, the footer texts and the counters. The wrapper shifts positions by one: 0 is the
 * header, the rows follow and the last is the footer. So 30 rows give 32 items, and 33 after one
 * insert.
 */
package tv.yixia.tbcommonview.recyclerview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.yixia.tbcommonview.recyclerview.decoration.DividerDecoration;
import tv.yixia.tbcommonview.recyclerview.view.PullRefreshHeader;
import tv.yixia.tube.resource.DimenRes;
import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.StringIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.yixia.tbcommonview.ViewsTestSupport.drag;
import static tv.yixia.tbcommonview.ViewsTestSupport.idle;
import static tv.yixia.tbcommonview.ViewsTestSupport.layout;

// TubeApplication is not in the build yet; these views need no application of their own
@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {

    private Activity activity;
    private LRecyclerView list;
    private Rows rows;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LRecyclerView(activity, null);
        list.setLayoutManager(new LLinearLayoutManager(activity));
        rows = new Rows(30);
        list.setAdapter(new LRecyclerViewAdapter(rows));
        // Counters only; tests compare them to see whether a gesture or scroll fired a refresh or
        // a load.
        list.setOnRefreshListener(() -> refreshes++);
        list.setOnLoadMoreListener(() -> loads++);
        activity.setContentView(list);
        // The list must be measured and laid out before getChildAt returns the header and rows.
        layout(list, 480, 800);
    }

    @Test
    public void pullPastTheHeaderRefreshesAndCompleteFoldsTheHeader() {
        PullRefreshHeader header = (PullRefreshHeader) list.getChildAt(0);
        // A 400 px pull from near the top is enough to pass the header's threshold.
        drag(list, 100, 10, 100, 410);

        assertEquals(1, refreshes);
        assertTrue(list.isPullRefreshing());
        assertTrue(header.getVisibleHeight() > 0);

        // The header folds back by animation, so 3 seconds of looper time pass before its height
        // is checked.
        list.refreshComplete(10);
        idle(3000);
        assertFalse(list.isPullRefreshing());
        assertEquals(0, header.getVisibleHeight());
    }

    @Test
    public void aPullPastTheHeaderTakenBackInOneMoveHidesIt() {
        PullRefreshHeader header = (PullRefreshHeader) list.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves every 20 px from y 30 to 410 stretch the header past its measured height. A single
        // move straight back to y 10, with no up event, must then collapse it to 0.
        for (int y = 30; y <= 410; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(header.getVisibleHeight() > header.getHeaderMeasuredHeight());
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, 100, 10, 0));
        assertEquals(0, header.getVisibleHeight());
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        // A 50 px pull stays short of the threshold, so the header springs back without a refresh.
        drag(list, 100, 10, 100, 60);
        idle(1000);
        assertEquals(0, refreshes);
        assertEquals(0, ((PullRefreshHeader) list.getChildAt(0)).getVisibleHeight());
    }

    @Test
    public void restingOnTheLastRowLoadsMoreThenShowsTheEndAndErrorFooters() {
        // Position 31 is the footer of 32 items; scrolling to it and letting the scroll settle
        // fires exactly one load.
        list.smoothScrollToPosition(31);
        idle(5000);
        assertEquals(1, loads);
        assertEquals(activity.getString(StringIds.bb_list_footer_loading), shownText(IdRes.loading_text));

        // no second load while one runs
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        // After showNoMore the end text shows, and a further idle scroll state must not start
        // another load.
        list.refreshComplete(10);
        list.showNoMore(true, false);
        assertEquals(activity.getString(StringIds.bb_list_footer_end), shownText(IdRes.loading_end_text));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        // A one-element array lets the lambda increment a count that the test reads afterwards.
        final int[] retries = {0};
        list.setFooterTexts(null, "The end", "");
        list.setOnNetWorkErrorListener(() -> retries[0]++);
        // After these two calls the footer shows the network-error text from the string resource
        // and hides the end text.
        assertEquals(activity.getString(StringIds.bb_list_footer_network_error), shownText(IdRes.network_error_text));
        assertEquals(View.GONE, list.findViewById(IdRes.loading_end_text).getVisibility());

        ((View) list.findViewById(IdRes.network_error_text).getParent()).performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.GONE, list.findViewById(IdRes.network_error_text).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(IdRes.loading_text).getVisibility());
    }

    @Test
    public void adapterPutsHeaderFirstAndFooterLastAndShiftsTheRows() {
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        // Added at index 0 with top spacing; the header gets no offset while the first real row
        // gets tb_dimen_6.
        list.addItemDecoration(new DividerDecoration.Builder(activity).setTopSpacing(DimenRes.tb_dimen_6).build(), 0);
        // The insert is made on the inner adapter at its position 0, so the wrapper must show it
        // at position 1, after the header.
        rows.titles.add(0, "new");
        rows.notifyItemInserted(0);
        layout(list, 480, 800);

        assertEquals(33, adapter.getItemCount());
        assertTrue(list.getChildAt(0) instanceof PullRefreshHeader);
        assertEquals("new", ((TextView) list.getChildAt(1)).getText().toString());
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        assertEquals(0, manager.getTopDecorationHeight(list.getChildAt(0)));
        assertEquals(activity.getResources().getDimensionPixelSize(DimenRes.tb_dimen_6),
                manager.getTopDecorationHeight(list.getChildAt(1)));

        // In a 3-span grid, the header at 0 and the footer at 32 span all three columns, and a row
        // spans one.
        GridLayoutManager grid = new LGridLayoutManager(activity, 3);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(32));
    }

    /**
     * Fails unless the view is visible, then returns its text.
     */
    private String shownText(int id) {
        View text = list.findViewById(id);
        assertEquals(View.VISIBLE, text.getVisibility());
        return ((TextView) text).getText().toString();
    }

    /**
     * A minimal inner adapter whose titles list the test edits directly before notifying an
     * insert.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> titles = new ArrayList<>();

        Rows(int count) {
            for (int i = 0; i < count; i++) {
                titles.add("row " + i);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 100 px rows make about 8 rows fill the 800 px list, so 30 rows need scrolling to
            // reach the footer.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
