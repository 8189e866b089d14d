/*
 * Turns the player's lock toggle into orientation control: while locked the activity's orientation
 * helper is disabled, and unlocking enables it again.
 */
package tv.yixia.tube.player;

import android.view.View;

import b.e.a.c.LockClickListener;

class PlayerLockClickListener implements LockClickListener {
    final PlayerActivity activity;

    PlayerLockClickListener(PlayerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLockClick(View view, boolean lock) {

        if (activity.orientationHelper != null) {
            activity.orientationHelper.setEnabled(!lock);
        }
    }
}
