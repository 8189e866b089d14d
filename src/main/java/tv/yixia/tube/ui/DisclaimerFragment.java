/*
 * Static screen: the layout from getLayoutId supplies all the content, and initView binds nothing,
 * so there is no state or loading.
 */
package tv.yixia.tube.ui;

import android.view.View;

import tv.yixia.tube.R;
import tv.yixia.tube.base.fragment.BaseFragment;

/**
 * 免责声明界面
 *
 */
public class DisclaimerFragment extends BaseFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tb_me_setting_disclaimer_fragment;
    }

}
