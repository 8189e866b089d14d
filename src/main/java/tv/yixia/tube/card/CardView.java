/*
 * Card view contract that also returns the CardItem it currently shows.
 */
package tv.yixia.tube.card;

public interface CardView<CardData> extends tv.yixia.tube.base.card.CardView<CardItem<CardData>, CardEventItem> {
    CardItem<CardData> getCardDataItem();
}
