/*
 * Starts the app's screens from any Context: a generic fragment host, the player, and the main
 * activity. Each path builds an explicit Intent and starts it through
 * IntentUtils.startActivitySafely. Only when the context is an Activity does it then apply a
 * custom enter and exit animation pair.
 */
package tv.yixia.tube.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util2.IntentUtils;

import tv.yixia.tbcommonview.ToastUtils;
import tv.yixia.tube.MainActivity;
import tv.yixia.tube.R;
import tv.yixia.tube.activity.SimpleFragmentActivity;
import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.PlayerActivity;
import tv.yixia.tube.ui.SearchFragment;

public class Navigator {

    public static void openFragmentActivity(Context context, Class<? extends BaseFragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        if (bundle != null) {
            // The optional bundle is nested as one extra under "data", and the fragment class goes
            // under "fragment" as a Serializable.
            intent.putExtra("data", bundle);
        }

        intent.putExtra("fragment", clazz);
        IntentUtils.startActivitySafely(context, intent);
        // overridePendingTransition exists only on Activity and must follow the start call to
        // affect that transition; other contexts keep the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.tb_activity_enter_anim, R.anim.tb_activity_exit_anim);
        }
    }

    public static void openPlayer(Context context, VideoData videoData) {
        // A null video starts nothing and only shows a toast.
        if (videoData != null) {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("data", videoData);
            IntentUtils.startActivitySafely(context, intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.tb_activity_enter_anim, R.anim.tb_activity_exit_anim);
            }
        } else {
            ToastUtils.showToast("err");
        }
    }

    public static void openMainActivity(Context context, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        if (data != null) {
            // putExtras copies the bundle's entries as top-level extras, unlike
            // openFragmentActivity, which nests its bundle under one key.
            intent.putExtras(data);
        }
        IntentUtils.startActivitySafely(context, intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.tb_main_activity_enter_anim,
                                                           R.anim.tb_main_activity_exit_anim);
        }
    }

    public static void openMenuFragment(Context context, int from) {

        // The from argument is not read; each call opens SearchFragment with no arguments.
        openFragmentActivity(context, SearchFragment.class, null);
    }
}
