/*
 * Splash screen: each onResume queues message 0 on a handler built with this activity as its
 * callback, due after 500 ms, and runs startup setup. handleMessage then opens the main screen and
 * finishes, while onPause cancels the pending message so leaving early does not navigate.
 */
package tv.yixia.tube.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import b.e.a.PlayerLibrary;

import tv.yixia.tube.api.device.DeviceInfo;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.async.ScreenUtils;
import tv.yixia.tube.base.activity.BaseFragmentActivity;
import tv.yixia.tube.db.DatabaseManager;
import tv.yixia.tube.navigation.Navigator;

public class WelcomeActivity extends BaseFragmentActivity implements Handler.Callback {

    private CallbackHandler welcomeHandler = new CallbackHandler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // Any message arriving here leads to the main screen, whatever its what value.
        Navigator.openMainActivity(this, null);
        finish();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        welcomeHandler.sendEmptyMessageDelayed(0, 500);
        DeviceInfo.setScreenSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        // These setup calls repeat on every resume, after the delayed message is queued.
        PlayerLibrary.init();
        DatabaseManager.getInstance().initialize();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sent again by the next onResume.
        welcomeHandler.removePendingMessages(0);
    }

}
