package tv.yixia.tube.player;

import android.view.View;

class PlayerLockClickListener implements b.e.a.c.f_2 {
    final PlayerActivity activity;

    PlayerLockClickListener(PlayerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(View view, boolean lock) {

        if (activity.t != null) {
            activity.t.a(!lock);
        }
    }
}
