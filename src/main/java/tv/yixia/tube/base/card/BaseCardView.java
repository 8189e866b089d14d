/*
 * LinearLayout base for a card: it inflates its layout into itself at construction, stores the
 * bound item, forwards clicks to onCardClick unless ClickThrottle reports a fast double click, and
 * sends card events to the adapter's listener with a presenter linked back to this view.
 */
package tv.yixia.tube.base.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import tv.yixia.tube.async.ClickThrottle;

public abstract class BaseCardView<D extends CardDataItem, P extends CardPresenter> extends LinearLayout implements CardView<D, P> {

    protected CardEventListener<D, P> cardEventListener;

    protected D cardDataItem;


    public BaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initViews runs inside this constructor, before the subclass's field initializers, so it
        // cannot rely on them, and values it stores in fields that have initializers are
        // overwritten afterwards.
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this, true);
        initViews();
    }

    protected abstract void initViews();

    protected abstract void onBindData(D data);
    public abstract void onCardClick(View view);

    protected abstract int getLayoutResourceId();

    @Override
    public final void bindData(D data) {
        this.cardDataItem = data;
        // The field is assigned before the check, so a null argument clears it and then throws.
        if (cardDataItem == null) {
            throw new IllegalArgumentException("can't bindCardData2CardView because of params cardDataItem is null");
        }
        onBindData(cardDataItem);
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastDoubleClick()) {
            onCardClick(v);
        }
    }

    @Override
    public final View getView() {
        return this;
    }

    public final D getCardDataItem() {
        return cardDataItem;
    }


    @Override
    public final void setCardEventListener(CardEventListener<D, P> listener) {
        cardEventListener = listener;
    }

    public final void dispatchCardEvent(P presenter) {
        if (cardEventListener != null) {
            // The presenter is linked to this view only when a listener exists; with none, the
            // event is dropped.
            presenter.setView(this);
            cardEventListener.onCardEvent(cardDataItem, presenter);
        }
    }
}
