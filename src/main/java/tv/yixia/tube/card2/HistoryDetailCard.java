/*
 * Extends the single-video row with a one-item delete popup, so a tap on that item reaches
 * HistoryDeleteListener and is posted as a play-history delete event. The popup is dismissed
 * before each reattach and again when the card leaves the window.
 */
package tv.yixia.tube.card2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tv.yixia.tube.R;
import tv.yixia.tube.view.PopupListHelper;

/**
 * 播放历史
 */

public class HistoryDetailCard extends SingleVideoCard {

    private List<String> deleteItems;
    private PopupListHelper deletePopup;

    public HistoryDetailCard(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The helper and its item list are built once per card; later initViews calls reuse them
        // and only attach a new listener.
        if (this.deletePopup == null) {
            this.deletePopup = new PopupListHelper(this.getContext());
            this.deleteItems = new ArrayList<>();
            this.deleteItems.add(this.getContext().getResources().getString(R.string.tb_delete));
        }
        this.deletePopup.dismiss();
        this.deletePopup.attach(this, this.deleteItems, new HistoryDeleteListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.deletePopup != null) {
            this.deletePopup.dismiss();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.tb_history_video_detail_item;
    }
}
