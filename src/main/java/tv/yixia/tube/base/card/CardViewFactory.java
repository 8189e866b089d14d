package tv.yixia.tube.base.card;

import android.content.Context;

/**
 * 创建{@link CardDataItem}对应的{@link CardView}的工厂类
 */

public interface CardViewFactory<D extends CardDataItem, P extends CardPresenter> {
    /**
     * viewType is the item's view type from CardAdapter.onCreateViewHolder.
     */
    CardView<D, P> createCardView(Context context, int viewType);
}
