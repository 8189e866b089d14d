/*
 * Narrows the generic card data source to CardItem entries.
 */
package tv.yixia.tube.card;

import tv.yixia.tube.base.card.CardDataSource;

public interface CardCollection extends CardDataSource<CardItem> {
}
