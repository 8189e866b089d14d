/*
 * Holds a card type and the card view, which BaseCardView.dispatchCardEvent sets before notifying
 * the listener.
 */
package tv.yixia.tube.base.card;

public class CardPresenter<V extends CardView> {

    private int cardType;
    private V view;

    public CardPresenter(int cardType){
        this.cardType = cardType;
    }

    public void setView(V view){
        this.view = view;
    }

}
