/*
 * Base fragment that keeps its inflated root view, and records the host activity, context and
 * child fragment manager in onCreate. It tracks visibility from both the user-visible hint and
 * hidden changes. Key and back events go to fragments held by the child fragment manager, so a
 * nested KeyEventHandler can consume them. Subclasses supply the layout id and set up views in
 * initView, which onViewCreated calls once the root view exists.
 */
package tv.yixia.tube.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.CollectionUtils;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseFragment extends Fragment implements KeyEventHandler {

    protected Activity activity;
    protected Context context;
    protected FragmentManager fragmentManager;
    protected View rootView;
    /**
     * Starts true and is overwritten by both setUserVisibleHint and onHiddenChanged, so whichever
     * of the two ran last decides its value.
     */
    private boolean userVisible = true;

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the fragment's internal field mChildFragmentManager through reflection
        try {
            // Clears the support Fragment's private child manager field after detach. Any failure,
            // such as the field not existing, is swallowed.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and then reused when the view is created again. It
        // is inflated with a null parent, so the container's layout params are not applied to it.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getContext();
        // The child manager saved here is the one both key methods search.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean isVisibleToUser() {
        // Both conditions are needed: isVisible covers the view being attached and shown, and
        // userVisible covers pager hints and hide calls.
        return isVisible() && userVisible;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (!CollectionUtils.isEmpty(fragments)) {
                // Only the last fragment in the list is asked. If it is not a KeyEventHandler, the
                // method returns false without looking further down.
                Fragment fragment = fragments.get(fragments.size() - 1);
                if (fragment instanceof KeyEventHandler) {
                    return ((KeyEventHandler) fragment).onKeyDown(keyCode, event);
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (rootView != null) {
            // Passes the cached rootView, not the view argument, so initView runs again on a
            // reused view each time the view is recreated.
            initView(rootView);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (!CollectionUtils.isEmpty(fragments)) {
                Fragment fragment = fragments.get(fragments.size() - 1);
                int offset = 1;
                // Walk down the stack to the topmost fragment that handles key events
                while (!(fragment instanceof KeyEventHandler)) {
                    offset++;
                    if (fragments.size() - offset >= 0) {
                        fragment = fragments.get(fragments.size() - offset);
                    } else {
                        break;
                    }
                }

                if (fragment instanceof KeyEventHandler) {
                    return ((KeyEventHandler) fragment).onBackPressed();
                }
            }
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        userVisible = !hidden;
    }
}
