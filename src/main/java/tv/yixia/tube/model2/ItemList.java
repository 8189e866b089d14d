/*
 * Pairs a list of card items with a token string, both held in public fields.
 */
package tv.yixia.tube.model2;

import java.util.List;

import tv.yixia.tube.card.CardItem;

public class ItemList {
    public List<CardItem> items;
    public String token;
}
