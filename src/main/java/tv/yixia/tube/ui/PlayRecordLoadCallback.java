/*
 * Turns one page of play history rows into Play_History_Video_Detail_Item cards and hands them to
 * the presenter's view. It also computes the next page token from the fragment's current one.
 * Nothing is delivered once the fragment is no longer alive.
 */
package tv.yixia.tube.ui;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.db.ResultCallback;
import tv.yixia.tube.model.AbsCommonListDataPresent;
import tv.yixia.tube.model2.ItemList;

class PlayRecordLoadCallback implements ResultCallback<PlayHistory> {
    final AbsCommonListDataPresent<?, ?> presenter;

    final PlayRecordFragment fragment;

    PlayRecordLoadCallback(AbsCommonListDataPresent presenter, PlayRecordFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<PlayHistory> results) {
        if (!CallbackHandler.isContextAlive(fragment)) {
            return;
        }
        final ItemList itemList = new ItemList();
        itemList.items = new ArrayList<>();
        // A null result is treated like an empty page.
        if (results != null) {
            int size = results.size();
            for (int i = 0; i < size; i++) {
                CardItem cardItem = new CardItem(CardType.Play_History_Video_Detail_Item);
                // Each card's data is the row's getData() value, which PlayRecordClickHandler
                // later checks for VideoData.
                cardItem.setData(results.get(i).getData());
                itemList.items.add(cardItem);
            }
        }
        // An empty page clears the token, otherwise the token is advanced by one
        if (CollectionUtils.isEmpty(itemList.items)) {
            itemList.token = "";
        } else {
            // Example: the first load, page 0, has token null and yields "1". The next load
            // therefore queries page 1 and yields "2".
            String token = fragment.getPageToken();
            if (token == null) {
                itemList.token = String.valueOf(1);
            } else {
                itemList.token = String.valueOf(Integer.parseInt(token) + 1);
            }
        }
        presenter.view.showData(itemList);
    }
}
