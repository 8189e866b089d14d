/*
 * Turns card events into navigation, using the activity given at construction. Play_Detail opens
 * the player when the card holds a VideoData. Click_Setting_item opens the settings screen when
 * the card holds a CountHolder whose count equals the settings string resource id. The other
 * events match no case and do nothing.
 */
package tv.yixia.tube.card;

import android.app.Activity;

import tv.yixia.tube.R;
import tv.yixia.tube.base.card.CardEventListener;
import tv.yixia.tube.model2.CountHolder;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.navigation.Navigator;
import tv.yixia.tube.ui.SettingFragment;

public class CardEventHandler implements CardEventListener<CardItem, CardEventItem> {

    protected Activity activity;

    public CardEventHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardEvent(CardItem cardDataItem, CardEventItem cardEventItem) {
        CardEvent event = cardEventItem.getEvent();
        switch (event) {
            case Play_Detail:
                Object object = cardDataItem.getData();
                if (object != null && object instanceof VideoData) {
                    VideoData data = (VideoData) object;
                    Navigator.openPlayer(activity, data);
                }
                break;
            case Click_Setting_item:
                object = cardDataItem.getData();
                if (object != null) {
                    // The count field is compared with a string resource id, so here it identifies
                    // which settings row was clicked rather than holding a tally.
                    if (object instanceof CountHolder && ((CountHolder) object).count == R.string.tb_me_setting) {
                        Navigator.openFragmentActivity(activity, SettingFragment.class, null);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
    }
}
