/*
 * Shows one fragment whose class arrives in the "fragment" extra, with the "data" bundle as its
 * arguments, in the content view.
 */
package tv.yixia.tube.activity;

import android.content.Intent;
import android.os.Bundle;

import tv.yixia.tube.base.activity.BaseFragmentActivity;
import tv.yixia.tube.base.activity.SwipeBackActivity;

public class SimpleFragmentActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Bundle data = intent.getBundleExtra("data");
            Class fragmentClass = (Class) intent.getSerializableExtra("fragment");
            BaseFragmentActivity.showFragmentWithArgs(fragmentManager, fragmentClass, data, android.R.id.content, "SimpleFragmentActivity");
        } catch (Throwable e) {
            // Any failure, such as a missing extra or one that is not a Class, finishes the
            // activity rather than leaving it blank.
            finish();
        }
    }

}
