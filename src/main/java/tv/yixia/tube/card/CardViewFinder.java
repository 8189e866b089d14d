/*
 * Finds the on-screen card view now bound to a given CardItem by checking the list's visible
 * positions.
 */
package tv.yixia.tube.card;

import android.view.View;

import tv.yixia.tbcommonview.recyclerview.LRecyclerView;

public final class CardViewFinder {
    public static CardView findCardView(LRecyclerView listView, CardItem cardItem) {
        if (cardItem == null || listView == null) {
            return null;
        }
        int firstPos = listView.getFirstVisibleItemPosition();
        int lastPos = listView.getLastVisibleItemPosition();
        for (int index = firstPos; index <= lastPos; index++) {
            View view = listView.getLayoutManager().findViewByPosition(index);
            if (view instanceof CardView) {
                CardView cardView = (CardView) view;
                // Compares by identity, not equals. The method returns null when either argument
                // is null, the item is off screen, or its view is not a CardView.
                if (cardItem == cardView.getCardDataItem()) {
                    return cardView;
                }
            }
        }
        return null;
    }
}
