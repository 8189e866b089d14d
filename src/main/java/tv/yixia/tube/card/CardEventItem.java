/*
 * Event wrapper that gives its parent the CardEvent ordinal as an id. A null event throws when the
 * constructor calls ordinal.
 */
package tv.yixia.tube.card;

public class CardEventItem extends tv.yixia.tube.base.card.CardPresenter<CardView> {
    private CardEvent event;

    public CardEventItem(CardEvent event) {
        super(event.ordinal());
        this.event = event;
    }

    public CardEvent getEvent() {
        return event;
    }
}
