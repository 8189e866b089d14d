/*
 * Rebuilds navigation item beans from a parcel through the bean's Parcel constructor and allocates
 * typed arrays for the Parcelable framework; it backs CustomItemBean.CREATOR.
 */
package tv.yixia.tube.view;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomItemBeanCreator implements Parcelable.Creator<MainCustomBottomNav.CustomItemBean> {

  @Override
  public MainCustomBottomNav.CustomItemBean createFromParcel(Parcel source) {
    return new MainCustomBottomNav.CustomItemBean(source);
  }

  @Override
  public MainCustomBottomNav.CustomItemBean[] newArray(int size) {
    return new MainCustomBottomNav.CustomItemBean[size];
  }
}
