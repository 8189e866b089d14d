package tv.yixia.tube.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The message the player shows in place of its start button when playing failed (its text comes
 * from the layout). It takes no taps itself, so a tap on it reaches the player, which retries.
 */
public class PlayerTipView extends TextView {
    public PlayerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
