/*
 * Adapter for CardItem cards and CardEventItem events. When no factory is passed, it uses the
 * shared CardViewFactory instance.
 */
package tv.yixia.tube.card;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tv.yixia.tube.base.card.CardEventListener;

public class CardAdapter extends tv.yixia.tube.base.card.BaseCardAdapter<CardItem, CardEventItem> implements CardCollection {

    private List<CardItem> cards = new ArrayList<>(16);

    public CardAdapter(Context context, CardEventListener<CardItem, CardEventItem> eventListener) {
        this(context, eventListener, CardViewFactory.getInstance());
    }

    public CardAdapter(Context context, CardEventListener<CardItem, CardEventItem> eventListener,
                       tv.yixia.tube.base.card.CardViewFactory<CardItem, CardEventItem> viewFactory) {
        super(context, eventListener, viewFactory);
    }

    @Override
    public void clearData() {
        // Empties the local list first, then lets the parent clear its own data.
        cards.clear();
        super.clearData();
    }
}
