/*
 * Click handler for the action bar's back control; it triggers back-press handling only when the
 * bar's context is an Activity, and otherwise does nothing.
 */
package tv.yixia.tbcommonview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener{

    final SimpleCommonActionBar actionBar;

    BackClickListener(SimpleCommonActionBar actionBar){
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        Context context = actionBar.getContext();
        if(context instanceof Activity){
            ((Activity)context).onBackPressed();
        }
    }
}
