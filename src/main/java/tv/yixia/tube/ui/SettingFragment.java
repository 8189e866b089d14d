package tv.yixia.tube.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import tv.yixia.tbcommonview.ToastUtils;
import tv.yixia.tube.R;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.db.ImageLoaderInitializer;
import tv.yixia.tube.model2.AppUpdate;
import tv.yixia.tube.navigation.Navigator;
import tv.yixia.tube.upgrade.UpgradeDialog;

public class SettingFragment extends BaseFragment implements View.OnClickListener,
        UpgradeDialog.ICheckUpgradeCall<AppUpdate> {

    @Override
    protected int getLayoutId() {
        return R.layout.tb_setting_fragment;
    }

    private AppUpdate upgradeInfo;

    private UpgradeDialog upgradeChecker;

    private TextView updateTipView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (upgradeChecker != null) {
            upgradeChecker.release();
        }
    }

    /**
     * True until the update entry is first tapped. While it holds, a no-update result from the
     * automatic check in initView shows no toast; after a tap, such a result is reported.
     */
    private boolean checkRequested = true;

    @Override
    public void onSuccess(AppUpdate data) {
        // Stored before the alive check, so the result is kept even when the UI is not updated.
        upgradeInfo = data;
        if (!CallbackHandler.isContextAlive(this)) {
            return;
        }
        // 103900 is this build's version code
        if (upgradeInfo != null && upgradeInfo.getVersion() > 103900L) {
            if (updateTipView != null) {
                updateTipView.setSelected(true);
                updateTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tb_upgrade_red_dot, 0);
            }
        } else {
            if (!checkRequested) {
                ToastUtils.showToast(R.string.tb_no_update_tip);
            }
        }
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(R.string.tb_err_tip);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tb_setting_disclaimer_txt) {
            Navigator.openFragmentActivity(context, DisclaimerFragment.class, null);
        } else if (v.getId() == R.id.tb_setting_check_update_txt) {
            // Uses the version stored by onSuccess, and the red dot is cleared as the dialog
            // opens.
            if (upgradeInfo != null && upgradeInfo.getVersion() > 103900L) {
                updateTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                upgradeChecker.showDialog(context, upgradeInfo);
            } else {
                // No newer version is known yet, so the check is marked as user-started and
                // requested again with this fragment as the callback.
                checkRequested = false;
                upgradeChecker.requestUpgrade(this);
            }
        } else if (v.getId() == R.id.tb_setting_clean_txt) {
            ImageLoaderInitializer.initImageLoader();
            ToastUtils.showToast(R.string.tb_setting_clean_tip);
        }
    }

    @Override
    protected void initView(View cacheView) {
        cacheView.findViewById(R.id.tb_setting_disclaimer_txt).setOnClickListener(this);
        cacheView.findViewById(R.id.tb_setting_check_update_txt).setOnClickListener(this);
        cacheView.findViewById(R.id.tb_setting_clean_txt).setOnClickListener(this);
        updateTipView = cacheView.findViewById(R.id.tb_setting_update_tip);
        updateTipView.setVisibility(View.VISIBLE);
        updateTipView.setText("1.0.0");
        updateTipView.setSelected(false);
        updateTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        TextView copyrightView = cacheView.findViewById(R.id.tb_copyright_info);
        TextView versionInfoView = cacheView.findViewById(R.id.tb_version_info);
        versionInfoView.setText(getString(R.string.tb_setting_version_info, "1.0.0(103900)"));
        // The year comes from the device's current calendar in the default locale.
        copyrightView.setText(getString(R.string.tb_setting_copyright_info, Calendar
                .getInstance(Locale.getDefault()).get(Calendar.YEAR), getString(R.string.tb_app_name)));
        // Created once and reused if the view is rebuilt, while the request is repeated on each
        // initView.
        if (upgradeChecker == null) {
            upgradeChecker = new UpgradeDialog();
        }
        upgradeChecker.requestUpgrade(this);
    }
}
