package tv.yixia.tbcommonview.viewpager;

import android.support.v4.view.PagerAdapter;

/**
 * 带泛型参数的Adapter基类
 */
public abstract class BaseTypedPagerAdapter<T> extends PagerAdapter {

}
