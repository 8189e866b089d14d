/*
 * Contract for card views: bind a data item, return the Android view, accept an event listener,
 * and handle clicks.
 */
package tv.yixia.tube.base.card;

import android.view.View;

/**
 * 动态卡片接口
 */

public interface CardView<D extends CardDataItem, P extends CardPresenter> extends View.OnClickListener{
    void bindData(D data);

    View getView();

    void setCardEventListener(CardEventListener<D, P> listener);

}
