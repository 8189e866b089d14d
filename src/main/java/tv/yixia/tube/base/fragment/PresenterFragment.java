package tv.yixia.tube.base.fragment;

import android.os.Bundle;

import tv.yixia.tube.base.BasePresenter;

/**
 * Binds a presenter to the fragment once the base fields are set up.
 */
public abstract class PresenterFragment<P extends BasePresenter> extends BaseFragment {

    public P presenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so activity, context and fragmentManager are already set.
        // createPresenter may return null, and then binding is skipped.
        presenter = createPresenter();

        if (null != presenter) {
            presenter.setView(this);
            presenter.setSavedBundle(getArguments());
        }
    }

    protected abstract P createPresenter();
}
