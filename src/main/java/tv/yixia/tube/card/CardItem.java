/*
 * Typed card entry that gives its parent the CardType ordinal as its view type. It carries an
 * optional data payload and a result index.
 */
package tv.yixia.tube.card;

/**
 * 基础实体
 * @param <CardData> 数据实体
 */
public class CardItem<CardData> extends tv.yixia.tube.base.card.CardDataItem {

    public CardData data;//数据实体
    private CardType type;//数据类型
    private int resultIndex;

    public CardItem(CardType type) {
        // CardViewFactory later turns this number back into a CardType through fromOrdinal.
        super(type.ordinal());
        this.type = type;
    }

    /**
     * 设置实体对象
     */
    public void setData(CardData data) {
        this.data = data;
    }

    public void setResultIndex(int index) {
        resultIndex = index;
    }

    /**
     * 返回实体对象
     */
    public CardData getData() {
        return data;
    }

    /**
     * 返回数据类型
     */
    public CardType getType() {
        return type;
    }
}
