/*
 * Checks a server for an app update at most once every 24 hours and shows an upgrade prompt whose
 * button hands the update to DownloadDispatcher. checkUpgrade gates on the last check time and the
 * network, then requestUpgrade stores the callback weakly and starts the request with an
 * UpgradeResponseHandler. That handler's tasks call the callback on the main thread. The dialog is
 * built on the first showDialog and reused; release dismisses it and drops it along with the
 * context.
 */
package tv.yixia.tube.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.http.CallCanceller;
import app.net.ConnectivityUtils;
import app.storage.PreferenceStore;
import app.util2.StringUtils;
import tv.yixia.tube.R;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.async.ScreenUtils;
import tv.yixia.tube.model2.AppUpdate;

/**
 * 升级提示弹出框
 */
public class UpgradeDialog implements DialogInterface.OnDismissListener, View.OnClickListener, DialogInterface.OnKeyListener {

	/**上次检查时间*/
	static final String LAST_UPDATE = "lastUpdate";
	/**配置文件*/
	static final String TB_VERSION_CFG = "tb_version_cfg";
	
	/**对话框*/
	private Dialog dialog;

	/**标题*/
	private TextView titleView;
	
	/**提示内容*/
	private TextView tipView;
	
	/**升级*/
	private TextView upgradeButton;
	
	/**
	 * Set once by checkUpgrade and cleared only by release.
	 */
	WeakReference<Context> contextRef;
	
	/**
	 * Read by the success and failure tasks; if the callback has been collected by the time the
	 * response arrives, the result is dropped.
	 */
	WeakReference<ICheckUpgradeCall<AppUpdate>> callback;

	/** Holds checkUpgrade's own callback, which nothing else does. */
	private ICheckUpgradeCall<AppUpdate> startupCallback;
	
	/**
	 * Created lazily here or by UpgradeCheckCallback, and holds the last check time under
	 * LAST_UPDATE.
	 */
	PreferenceStore prefs;

	@Override
	public void onClick(View v) {
		// The button carries its AppUpdate as a tag, set in showDialog; any other tag does
		// nothing.
		if (v.getId() == R.id.tb_upgrade_btn) {
			Object tag = v.getTag();
			if (tag instanceof AppUpdate) {

				if (dialog != null) {
					dialog.dismiss();
				}
				DownloadDispatcher.dispatchUpdate((AppUpdate) tag);
			}
		}
	}

	private boolean shouldCheckUpdate() {
		if (prefs == null) {
			prefs = new PreferenceStore(AppContext.getContext(), TB_VERSION_CFG);
		}
		long lastUpdate = prefs.getLong(LAST_UPDATE, 0);
		// True once more than 86,400,000 ms (24 hours) have passed since the stored time; with no
		// stored time the default 0 makes a check happen.
		return System.currentTimeMillis() - lastUpdate > 24 * 3600 * 1000l;
	}

	/**
	 * 检查最新版本
	 */
	public void checkUpgrade(Context context) {
		if (!shouldCheckUpdate() || !ConnectivityUtils.isNetworkAvailable(AppContext.getContext())) {
			return;
		}
		// Only the first non-null context is kept; later calls reuse it until release clears it.
		if (context != null && contextRef == null) {
			contextRef = new WeakReference<Context>(context);
		}
		// Assigning the field before the call means each new check replaces the previous check's
		// callback.
		requestUpgrade(startupCallback = new UpgradeCheckCallback(this, context));
	}

	/**
	 * 检查最新版本
	 */
	public void requestUpgrade(ICheckUpgradeCall<AppUpdate> callback) {
		if (callback != null) {
			// A null callback keeps whatever callback was stored before.
			this.callback = new WeakReference<ICheckUpgradeCall<AppUpdate>>(callback);
		}
		// Every call starts a new request, whatever the 24-hour gate says, since that gate is only
		// checked in checkUpgrade.
		CallCanceller.create(ApiUrls.updateUrl).setMode(2).start(new UpgradeResponseHandler(this));
	}

	public void showDialog(Context context, AppUpdate appUpdate) {
		if (context == null || appUpdate == null) {
			return;
		}
		// Built only once, so a later call with a different update or context shows the first
		// dialog again with its first text and button tag.
		if (dialog == null) {
			dialog = new Dialog(context);
			Window window = dialog.getWindow();
			window.requestFeature(Window.FEATURE_NO_TITLE);

			//去掉对话框默认背景
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setGravity(Gravity.CENTER);

			// Inflated with the application context rather than the context the dialog was made
			// with.
			View view = View.inflate(AppContext.getContext(), R.layout.bb_upgrade_dialog, null);

			titleView = view.findViewById(R.id.tb_upgrade_title);
			tipView = view.findViewById(R.id.tb_upgrade_tip);
			upgradeButton = view.findViewById(R.id.tb_upgrade_btn);
			dialog.setContentView(view);

			//设置文字
			titleView.setText(StringUtils.formatText(appUpdate.getTitle()));
			if (appUpdate.getDescription() != null) {
				tipView.setText(appUpdate.getDescription());
			}

			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnDismissListener(this);
			dialog.setOnKeyListener(this);

			upgradeButton.setTag(appUpdate);
			upgradeButton.setOnClickListener(this);

			//设置对话框宽度
			int width = (int) (ScreenUtils.getScreenWidth() * 0.75f);
			// The dialog takes 75% of the screen width: a width of 1080 gives 810 pixels.
			window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	/**
	 * Clears the context so the next checkUpgrade can store a new one, and drops the dialog so the
	 * next showDialog builds it again.
	 */
	public void release() {
		contextRef = null;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	public static interface ICheckUpgradeCall<UpdateInfo> {
		public void onSuccess(UpdateInfo updateInfo);
		public void onFailure();
	}


	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Returning false leaves every key, including back, to the dialog's default handling.
		return false;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
	}

}
