/*
 * Shows one past search query as text. A tap on the card posts a go-search event, and the one-item
 * delete popup posts a search delete event through SearchDeleteListener. The popup and its item
 * list are created once per card; each time initViews runs, any open popup is dismissed and the
 * helper is attached again.
 */
package tv.yixia.tube.card2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import tv.yixia.tube.R;
import tv.yixia.tube.card.BaseCardView;
import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.view.PopupListHelper;

/**
 * 搜索记录
 */

public class SearchHistoryCard extends BaseCardView<String> {

    private TextView titleTxt;
    private List<String> deleteItems;
    private PopupListHelper deletePopup;

    public SearchHistoryCard(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        titleTxt = findViewById(R.id.tb_search_history_txt);
        this.setOnClickListener(this);
        if (this.deletePopup == null) {
            this.deletePopup = new PopupListHelper(this.getContext());
            this.deleteItems = new ArrayList<>();
            this.deleteItems.add(this.getContext().getResources().getString(R.string.tb_delete));
        }
        // Closing before attaching means no popup from an earlier attach stays on screen.
        this.deletePopup.dismiss();
        this.deletePopup.attach(this, this.deleteItems, new SearchDeleteListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The popup is dismissed before the superclass detach runs, while the card is still
        // attached.
        if (this.deletePopup != null) {
            this.deletePopup.dismiss();
        }
        super.onDetachedFromWindow();
    }


    @Override
    public void onCardClick(View view) {
        this.postEvent(CardEvent.Go_Search);
    }

    @Override
    protected void onBindData(CardItem<String> cardItem) {
        // Unlike the video cards, there is no null check here, so cardItem must not be null; a
        // null query string is handed to StringUtils.formatText.
        String text = cardItem.getData();
        titleTxt.setText(StringUtils.formatText(text));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.tb_search_history_card_item;
    }

}
