/*
 * Turns one page of saved keyword rows into Search_History cards, whose data is the keyword
 * string, and hands them to the presenter's view with the next page token. The current token is
 * read from that view.
 */
package tv.yixia.tube.ui;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.db.ResultCallback;
import tv.yixia.tube.db.SearchHistory;
import tv.yixia.tube.model.AbsCommonListDataPresent;
import tv.yixia.tube.model2.ItemList;

class SearchHistoryLoadCallback implements ResultCallback<SearchHistory> {
    final AbsCommonListDataPresent<?, ?> presenter;

    SearchHistoryLoadCallback(AbsCommonListDataPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<SearchHistory> results) {
        final ItemList itemList = new ItemList();
        itemList.items = new ArrayList<>();
        if (results != null) {
            int size = results.size();
            for (int i = 0; i < size; i++) {
                CardItem cardItem = new CardItem(CardType.Search_History);
                // The key string becomes the card data that SearchHistoryClickHandler casts to
                // String.
                cardItem.setData(results.get(i).getKey());
                itemList.items.add(cardItem);
            }
        }
        // An empty page clears the token, otherwise the token is advanced by one
        if (CollectionUtils.isEmpty(itemList.items)) {
            itemList.token = "";
        } else {
            // The cast needs the presenter's view to be a BaseListFragment, which holds because
            // SearchHistoryFragment passes itself. Example: token null gives "1", and token "1"
            // gives "2".
            String token = ((BaseListFragment) presenter.view).getPageToken();
            if (token == null) {
                itemList.token = String.valueOf(1);
            } else {
                itemList.token = String.valueOf(Integer.parseInt(token) + 1);
            }
        }
        presenter.view.showData(itemList);
    }
}
