package tv.yixia.tube.upgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util2.IntentUtils;
import tv.yixia.tube.async.AppContext;

public class MarketLauncher {

    public static void openMarket(Context context, String pkgName, boolean preferMarketApp) {
        if (context == null) {
            return;
        }

        if (preferMarketApp) {
            if (tryOpenMarketApp(context, pkgName)) {
                return;
            }
        }

        // Reached when the store app was not preferred or could not be opened.
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentUtils.startActivitySafely(context, intent);
    }

    public static boolean tryOpenMarketApp(Context context, String pkgName) {
        String url = "market://details?id=" + pkgName;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Naming the component pins the intent to that one activity; if it is absent or cannot be
        // started, startActivity throws and the method returns false so the generic intent is
        // tried.
        intent.setComponent(new ComponentName("com.android.vending",
                                              "com.android.vending.AssetBrowserActivity"));
        // NEW_TASK lets a non-Activity context, such as the application context that
        // DownloadDispatcher passes, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        IntentUtils.startActivitySafely(AppContext.getContext(), intent);
    }

}
