/*
 * Feeds a ViewPager one HotFragment per category page. setCategories swaps in a new page list and
 * notifies, and getItem builds each fragment with its Category under "cateKey". getItemPosition
 * returns POSITION_NONE, so every existing page is rebuilt after a change. buildCatePages turns
 * raw categories into pages and drops unusable ones.
 */
package tv.yixia.tube.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils;
import tv.yixia.tbcommonview.viewpager.BaseFragmentPagerAdapter;
import tv.yixia.tube.model2.Category;
import tv.yixia.tube.ui.HotFragment;

public class CategoryPagerAdapter extends BaseFragmentPagerAdapter<CategoryPagerAdapter.CatePage> {
    private List<CatePage> categories;
    /**
     * Live fragments by position, added in instantiateItem and dropped in destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setCategories(List<CatePage> list) {
        // The old list is cleared in place, so a list passed here belongs to the adapter from then
        // on.
        if (categories != null) {
            categories.clear();
            resetPages();
        }
        categories = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cateKey", categories.get(position).cate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // Zero pages until setCategories is given a list.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Like getItem, this expects a position inside the current list.
        return categories.get(position).cate.getName();
    }

    public static class CatePage {
        public Category cate;

        public CatePage(Category cate) {
            this.cate = cate;
        }
    }

    public List<CatePage> buildCatePages(List<Category> categories) {
        List<CatePage> catePages = new ArrayList<>();
        if (!CollectionUtils.isEmpty(categories)) {
            for (int i = 0, size = categories.size(); i < size; i++) {
                Category cate = categories.get(i);
                // Null entries and those failing isValid are skipped; e.g. [A, null, B with an
                // empty name] gives one page, for A.
                if (null != cate && cate.isValid()) {
                    CatePage catePage = new CatePage(cate);
                    catePages.add(catePage);
                }
            }
        }
        return catePages;
    }

}
