/*
 * RecyclerView adapter that keeps a list of card data items and delegates view creation to a
 * required CardViewFactory, keyed by each item's view type. Every created card view gets the
 * shared CardEventListener, and binding stamps the item's current index into it before handing it
 * to the card. The add, set and remove methods keep each item's stored position equal to its list
 * index and choose between full and ranged change notifications. Card views that implement
 * Detachable are told when they leave the window.
 */
package tv.yixia.tube.base.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter的基类
 */
public class BaseCardAdapter<D extends CardDataItem, P extends CardPresenter> extends RecyclerView.Adapter<BaseCardAdapter.RecyclerViewHolder> implements CardDataSource<D>{

    protected Context context;
    protected List<D> items;
    protected CardViewFactory<D, P> viewFactory;
    protected CardEventListener<D, P> cardEventListener;

    public BaseCardAdapter(Context context, CardEventListener<D, P> eventListener, CardViewFactory<D, P> viewFactory){
        this.context = context;
        this.viewFactory = viewFactory;
        // The check runs after the field is assigned, yet construction still fails on a null
        // factory; a null event listener is accepted and passed to each card as it is.
        if (viewFactory == null){
            throw new IllegalArgumentException("ICardItemViewFactory must be not null");
        }
        this.cardEventListener = eventListener;
        this.items = new ArrayList<>(32);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item's view type is passed as the factory's viewType argument.
        CardView<D, P> cardView = viewFactory.createCardView(context, viewType);
        cardView.setCardEventListener(cardEventListener);
        return new RecyclerViewHolder<>(cardView.getView());
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own view type drives both recycling and the viewType handed to
        // createCardView.
        return items.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they change whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        D cardDataItem = items.get(position);
        // Position is refreshed on every bind so the item carries the index it is shown at.
        cardDataItem.setPosition(position);
        holder.cardView.bindData(cardDataItem);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CardView cardView = holder.cardView;
        // Only card views implementing Detachable get the callback; others are left alone.
        if (cardView instanceof Detachable) {
            ((Detachable) cardView).onDetached();
        }
    }



    public void addCards(List<D> cards, boolean atFront) {
        if (cards == null || cards.isEmpty())
            return;

        if (atFront) {
            items.addAll(0, cards);
        } else {
            items.addAll(cards);
        }
        // Front insertion and the first load into an empty list redraw everything; otherwise only
        // the appended range is announced, e.g. 10 items plus 5 new gives
        // notifyItemRangeInserted(10, 5).
        if (atFront) {
            notifyDataSetChanged();
        } else {
            if (items.size() == cards.size()) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(items.size() - cards.size(), cards.size());
            }
        }
        // Keeps each item's position equal to its index, which removeItem relies on.
        updateItemPositions();
    }

    public void addCards(List<D> cards){
        addCards(cards, false);
    }


    /**
     * Unlike clearData, no notification is sent, so the caller must refresh the RecyclerView
     * before it reads the adapter again.
     */
    public void clearDataSilently(){
        if (!items.isEmpty())
            items.clear();
    }

    public boolean isEmpty(){
        return items == null || items.isEmpty();
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * Empties the list before a reload from the first page.
     */
    public void reset() {
        clearData();
    }

    protected void updateItemPositions() {
        for (int i = 0 ; i < items.size(); i++) {
            items.get(i).setPosition(i);
        }
    }

    public void clearData(){
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setData(List<D> cards){
        items.clear();
        if (cards != null && !cards.isEmpty()){
            items.addAll(cards);
        }
        updateItemPositions();
        notifyDataSetChanged();
    }

    /**
     * 移除该卡片
     */
    public void removeItem(D cardDataItem) {
        if (cardDataItem != null) {
            // The stored position, not a list search, gives the index passed to notifyItemRemoved,
            // so it must still match the item's index; remove itself matches by equals.
            int position = cardDataItem.getPosition();
            items.remove(cardDataItem);
            notifyItemRemoved(position);
            updateItemPositions();
        }
    }

    public static class RecyclerViewHolder<Di extends CardDataItem, Pi extends CardPresenter> extends RecyclerView.ViewHolder {
        CardView<Di, Pi> cardView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item view to be the CardView itself, which holds for
            // BaseCardView because getView returns this.
            cardView = (CardView<Di, Pi>) itemView;
        }
    }
}
