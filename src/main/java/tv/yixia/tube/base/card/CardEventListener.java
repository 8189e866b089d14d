/*
 * Callback that receives a card's data item and presenter on card events.
 */
package tv.yixia.tube.base.card;

public interface CardEventListener<D extends CardDataItem, P extends CardPresenter>  {
    void onCardEvent(D cardDataItem, P presenter);
    void onDestroy();
}
