/*
 * Base activity that caches the support FragmentManager in onCreate and routes back and key
 * presses to the topmost fragment when it implements KeyEventHandler, falling back to default
 * handling otherwise. Two static helpers show a fragment by tag, creating it from its class and
 * adding it to a container only when no fragment has that tag, and a third removes one by tag.
 * After saving instance state it calls noteStateNotSaved on the framework Activity's mFragments
 * through reflection.
 */
package tv.yixia.tube.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.util2.CollectionUtils;
import app.util2.InputMethodLeakFixer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.base.fragment.KeyEventHandler;

/**
 * 某个Activity的基类
 */

public class BaseFragmentActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;

    /**
     * Returns true only when a fragment with the tag was found and its removal committed; a null
     * manager or empty tag returns false without touching anything.
     */
    public static boolean removeFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || TextUtils.isEmpty(tag))
            return false;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Returns the fragment under tag, adding a new instance of clazz to containerId when none
     * exists, or showing the existing one if hidden. Returns null when the manager is null,
     * containerId is View.NO_ID, or no fragment exists and clazz is null or cannot be
     * instantiated.
     */
    public static BaseFragment showFragment(FragmentManager fragmentManager, Class<? extends BaseFragment> clazz, int containerId, String tag) {
        if (fragmentManager == null || containerId == View.NO_ID)
            return null;

        boolean bCommit = false;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            if (clazz != null) {
                try {
                    // newInstance needs an accessible no-argument constructor; a failure is
                    // swallowed and leaves fragment null, so nothing is added or committed.
                    fragment = clazz.newInstance();
                } catch (IllegalAccessException e) {
                } catch (InstantiationException e) {
                }
                if (fragment != null) {
                    transaction.add(containerId, fragment, tag);
                    bCommit = true;
                }
            }
        } else {
            // An already visible fragment is returned as it is, with no commit.
            if (!fragment.isVisible()) {
                transaction.show(fragment);
                bCommit = true;
            }
        }
        if (bCommit)
            transaction.commit();
        // The cast means any fragment found under tag must be a BaseFragment, otherwise a
        // ClassCastException is thrown.
        return (BaseFragment) fragment;
    }
    /**
     * Same lookup as showFragment, but a new fragment gets args directly as its arguments, while a
     * hidden existing one gets a fresh Bundle holding args under the key "data", so the shape of
     * the arguments depends on which branch ran.
     */
    public static BaseFragment showFragmentWithArgs(FragmentManager fragmentManager, Class<? extends BaseFragment> clazz, Bundle args, int containerId, String tag) {
        if (fragmentManager == null || containerId == View.NO_ID) return null;

        boolean bCommit = false;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            if (clazz != null) {
                try {
                    fragment = clazz.newInstance();
                    if (args != null) fragment.setArguments(args);
                } catch (IllegalAccessException e) {
                } catch (InstantiationException e) {
                }
                if (fragment != null) {
                    transaction.add(containerId, fragment, tag);
                    bCommit = true;
                }
            }
        } else {
            if (!fragment.isVisible()) {
                if (args != null) {
                    Bundle fragmentBundle = new Bundle();
                    fragmentBundle.putParcelable("data", args);
                    fragment.setArguments(fragmentBundle);
                }
                transaction.show(fragment);
                bCommit = true;
            }
        }
        if (bCommit) transaction.commit();
        return (BaseFragment) fragment;
    }

    /**
     * 通过反射调用 Activity 中 mFragments 的 noteStateNotSaved()，
     * 重置其已保存状态的标记
     */
    private void noteFragmentsStateNotSaved() {
        // Skipped below API 11 (Honeycomb).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;

        try {
            Class<?> cls = getClass();
            // Walks up from the runtime class to the first ancestor whose simple name is Activity,
            // where mFragments is looked up; any reflection failure along the way is swallowed by
            // the catch.
            do {
                cls = cls.getSuperclass();
            } while (!"Activity".equals(cls.getSimpleName()));
            Field fragmentsField = cls.getDeclaredField("mFragments");
            fragmentsField.setAccessible(true);

            Object fragmentManager = fragmentsField.get(BaseFragmentActivity.this);
            Method noteStateNotSavedMethod = fragmentManager.getClass()
                    .getDeclaredMethod("noteStateNotSaved");
            noteStateNotSavedMethod.invoke(fragmentManager);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        boolean hasIntercepted = false;
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (!CollectionUtils.isEmpty(fragmentList)) {
                // Only the last entry of getFragments is asked, as the topmost; a true result from
                // its onBackPressed skips the default back handling.
                Fragment fragment = fragmentList.get(fragmentList.size() - 1);
                if (fragment instanceof KeyEventHandler) {
                    hasIntercepted = ((KeyEventHandler) fragment).onBackPressed(); // 拦截返回键
                }
            }
        }
        if (!hasIntercepted) {
            try {
                // An IllegalStateException from the default back handling is dropped rather than
                // propagated.
                super.onBackPressed();
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here, so fragmentManager is null before onCreate runs; onBackPressed checks for
        // that.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        InputMethodLeakFixer.fixActivityLeak(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same topmost-fragment rule as onBackPressed, where a true result from
        // KeyEventHandler.onKeyDown consumes the key; this path reads fragmentManager with no null
        // check, so it relies on onCreate having run.
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            Fragment currentFragment = fragmentList.get(fragmentList.size() - 1);
            if (currentFragment instanceof KeyEventHandler) {
                if (((KeyEventHandler) currentFragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the reflected flag reset follows the state save.
        noteFragmentsStateNotSaved();
    }
}
