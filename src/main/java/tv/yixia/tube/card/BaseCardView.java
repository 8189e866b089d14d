/*
 * Card view base bound to CardItem data and CardEventItem events. All three view constructors
 * chain down to the parent's three-argument one.
 */
package tv.yixia.tube.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseCardView<CardData> extends tv.yixia.tube.base.card.BaseCardView<CardItem<CardData>, CardEventItem> implements CardView<CardData> {

    public BaseCardView(Context context) {
        this(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCardClick(View view) {
    }

    /**
     * Wraps the enum in a CardEventItem and passes it to the inherited dispatchCardEvent. The
     * method is final, so every card posts events the same way.
     */
    public final void postEvent(CardEvent event) {
        dispatchCardEvent(new CardEventItem(event));
    }
}
