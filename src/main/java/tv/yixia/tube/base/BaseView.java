package tv.yixia.tube.base;

/**
 * 该类作为View、Presenter之间的约定，
 * 用于让Presenter只持有对应该View的接口
 */
public interface BaseView {
}
