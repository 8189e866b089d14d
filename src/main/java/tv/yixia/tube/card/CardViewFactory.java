/*
 * Shared factory that turns a view-type number, which is a CardType ordinal, into a matching card
 * view.
 */
package tv.yixia.tube.card;

import android.content.Context;

import tv.yixia.tube.card2.HistoryDetailCard;
import tv.yixia.tube.card2.HistoryVideoCard;
import tv.yixia.tube.card2.HotRecomVideoCard;
import tv.yixia.tube.card2.RecomVideoCard;
import tv.yixia.tube.card2.SearchHistoryCard;
import tv.yixia.tube.card2.SingleVideoCard;

public class CardViewFactory implements tv.yixia.tube.base.card.CardViewFactory<CardItem, CardEventItem> {

    private static CardViewFactory instance;

    /**
     * Built on the first call and returned on every later call.
     */
    public static CardViewFactory getInstance() {
        if (instance == null) {
            instance = new CardViewFactory();
        }
        return instance;
    }

    @Override
    public tv.yixia.tube.base.card.CardView<CardItem, CardEventItem> createCardView(Context context, int type) {
        BaseCardView cardView = null;
        // fromOrdinal throws for a number that is not a CardType ordinal. Example: 2 is Hot_Movie
        // and gives a HotRecomVideoCard. Play_Detail_Recommend_Movie and Search_Result_Movie both
        // give a SingleVideoCard. Home_Recommend_Video_User and Subscribe_Recommend_User have no
        // case, so null is returned for them.
        switch (CardType.fromOrdinal(type)) {
            case Hot_Movie:
                cardView = new HotRecomVideoCard(context);
                break;
            case Home_Recommend_Video:
                cardView = new RecomVideoCard(context);
                break;
            case Play_Detail_Recommend_Movie:
                cardView = new SingleVideoCard(context);
                break;
            case Search_Result_Movie:
                cardView = new SingleVideoCard(context);
                break;
            case Search_History:
                cardView = new SearchHistoryCard(context);
                break;
            case Play_History_Video_Single_Cover_Item:
                cardView = new HistoryVideoCard(context);
                break;
            case Play_History_Video_Detail_Item:
                cardView = new HistoryDetailCard(context);
                break;
        }
        return cardView;
    }
}
