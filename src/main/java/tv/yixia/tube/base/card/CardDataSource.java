package tv.yixia.tube.base.card;

/**
 * 卡片数据源接口
 */
public interface CardDataSource<D extends CardDataItem> {
}
