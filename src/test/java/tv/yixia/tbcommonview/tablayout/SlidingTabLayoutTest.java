package tv.yixia.tbcommonview.tablayout;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import tv.yixia.tbcommonview.viewpager.BaseFragmentPagerAdapter;
import tv.yixia.tbcommonview.viewpager.FixedViewPager;
import tv.yixia.tube.resource.IdRes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static tv.yixia.tbcommonview.ViewsTestSupport.idle;
import static tv.yixia.tbcommonview.ViewsTestSupport.layout;

// TubeApplication is not in the build yet; the views need no application of their own
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabsAndPagesFollowEachOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        SlidingTabLayout tabs = new SlidingTabLayout(activity, null);
        FixedViewPager pager = new FixedViewPager(activity, null);
        pager.setId(View.generateViewId());
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        Pages pages = new Pages(activity.getSupportFragmentManager(), Arrays.asList("News", "Music", "Games"));
        pager.setAdapter(pages);
        tabs.setViewPager(pager);
        layout(root, 480, 700);

        ViewGroup tabRow = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, tabRow.getChildCount());
        assertEquals("Games", ((TextView) tabRow.getChildAt(2).findViewById(IdRes.tv_tab_title)).getText().toString());
        assertTrue(tabRow.getChildAt(0).isSelected());
        Fragment first = pages.shown(0);
        assertTrue(first.getUserVisibleHint());

        tabRow.getChildAt(2).performClick();
        idle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabRow.getChildAt(2).isSelected());
        assertFalse(tabRow.getChildAt(0).isSelected());
        assertTrue(pages.shown(2).getUserVisibleHint());
        assertFalse(pages.shown(1).getUserVisibleHint());

        pager.setCurrentItem(1, false);
        assertTrue(tabRow.getChildAt(1).isSelected());
        assertFalse(tabRow.getChildAt(2).isSelected());

        // new pages after resetPages: none of the old fragments come back
        Fragment oldPage = pages.shown(1);
        pages.resetPages();
        pages.notifyDataSetChanged();
        layout(root, 480, 700);
        assertNotSame(oldPage, pages.shown(1));
        assertFalse(oldPage.isAdded());
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    private static class Pages extends BaseFragmentPagerAdapter<String> {
        private final List<String> titles;
        private final FragmentManager fm;

        Pages(FragmentManager fm, List<String> titles) {
            super(fm);
            this.fm = fm;
            this.titles = titles;
        }

        Fragment shown(int position) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment.getArguments().getInt("position") == position) {
                    return fragment;
                }
            }
            throw new AssertionError("no page " + position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment page = new Page();
            Bundle arguments = new Bundle();
            arguments.putInt("position", position);
            page.setArguments(arguments);
            return page;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
