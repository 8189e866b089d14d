/*
 * Keeps each page's fragment in a list indexed by position and, for pages the pager has dropped,
 * the state saved from them in a parallel list. instantiateItem and destroyItem queue their adds
 * and removes on one shared transaction, opened by whichever runs first and committed at once in
 * finishUpdate. setPrimaryItem moves the menu and visible flags to the page on screen. saveState
 * and restoreState carry both lists across a recreation in a Bundle.
 */
package tv.yixia.tbcommonview.viewpager;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages that are fragments, one per position from getItem. A page the pager drops is removed and
 * its state kept, so it comes back as it was; resetPages() forgets the pages and their states, so
 * the next pages are built anew. Pages start with setUserVisibleHint(false); the shown one gets
 * true.
 */
public abstract class BaseFragmentPagerAdapter<T> extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Null between updates; holds the adds and removes of one pager update until finishUpdate.
     */
    private FragmentTransaction transaction;
    private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment primaryItem;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public void resetPages() {
        fragments.clear();
        savedStates.clear();
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment still in the list is returned as it is, neither rebuilt nor added again.
        if (fragments.size() > position && fragments.get(position) != null) {
            return fragments.get(position);
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // Saved state has to be set before the fragment is added, which happens below.
        if (savedStates.size() > position && savedStates.get(position) != null) {
            fragment.setInitialSavedState(savedStates.get(position));
        }
        // Pads with nulls up to position: with 2 entries and position 4, nulls go in at 2, 3 and 4
        // before slot 4 is set.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        transaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // a page of before resetPages() leaves no state for the new page at its position
        int index = fragments.indexOf(fragment);
        if (index >= 0) {
            while (savedStates.size() <= index) {
                savedStates.add(null);
            }
            // State is saved only for an added fragment; the slot in fragments is cleared so the
            // next instantiateItem here builds a new page that starts from this state.
            savedStates.set(index, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
            fragments.set(index, null);
        }
        transaction.remove(fragment);
        // Forgetting it means the next setPrimaryItem leaves the removed fragment's flags alone.
        if (fragment == primaryItem) {
            primaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the queued adds and removes right away, even after the activity's state was
            // saved, and clears the field so the next update opens a new transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // Empty slots go into the array as nulls; each added fragment is stored under "f" plus its
        // position, such as "f3".
        state.putParcelableArray("states", savedStates.toArray(new Fragment.SavedState[0]));
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                fragmentManager.putFragment(state, "f" + i, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        // The loader is set before reading so the saved fragment states can be unparcelled.
        bundle.setClassLoader(loader);
        // Clearing first means the restored lists replace, rather than extend, whatever was there.
        resetPages();
        Parcelable[] states = bundle.getParcelableArray("states");
        if (states != null) {
            for (Parcelable saved : states) {
                savedStates.add((Fragment.SavedState) saved);
            }
        }
        for (String key : bundle.keySet()) {
            // Only the "f" keys written by saveState hold fragments, "states" starting with
            // another letter; the number after "f" is the position.
            if (key.startsWith("f")) {
                int index = Integer.parseInt(key.substring(1));
                Fragment fragment = fragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    while (fragments.size() <= index) {
                        fragments.add(null);
                    }
                    // Restored fragments start with their menus hidden; setPrimaryItem shows the
                    // one on screen.
                    fragment.setMenuVisibility(false);
                    fragments.set(index, fragment);
                }
            }
        }
    }
}
