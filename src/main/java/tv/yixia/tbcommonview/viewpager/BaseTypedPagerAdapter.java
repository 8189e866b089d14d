package tv.yixia.tbcommonview.viewpager;

import a.b.b.d.p;

/**
 * 带泛型参数的Adapter基类
 */
public abstract class BaseTypedPagerAdapter<T> extends p {

}
