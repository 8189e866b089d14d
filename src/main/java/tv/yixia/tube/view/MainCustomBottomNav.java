/*
 * Bottom navigation bar: addItem turns each bean into an equal-width CustomItem child and
 * remembers the one flagged selected, and a tap on an item moves the selected state to it and
 * reports it to the registered listener. CustomItemBean carries icon, selection, label, tag and
 * target fragment class, and is Parcelable through CustomItemBeanCreator.
 */
package tv.yixia.tube.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tv.yixia.tube.R;
import tv.yixia.tube.base.fragment.BaseFragment;

/**
 * 底部导航栏
 */
public class MainCustomBottomNav extends LinearLayout implements View.OnClickListener {
    /**
     * While this is null, taps are ignored entirely, so the selection does not change either.
     */
    private ICustomItemOnClickListener itemClickListener;
    /**
     * Item currently shown as selected: the last added bean flagged selected, then the last tapped
     * item, or null.
     */
    private CustomItem                 selectedItem;

    public MainCustomBottomNav(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainCustomBottomNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null bean or context adds nothing. If several beans are flagged selected, the last one
     * added becomes selectedItem, though each still shows its own selected icon.
     */
    public void addItem(Context context, CustomItemBean bean) {
        if (bean != null && context != null) {
            CustomItem item = new CustomItem(context);
            item.bind(bean);
            item.setOnClickListener(this);
            addItemView(item);
            if (bean.selected)
                selectedItem = item;
        }
    }

    private void addItemView(CustomItem item){
        // Width 0 with weight 1 splits the bar evenly, so with four items each gets a quarter of
        // the width.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(item, params);
    }

    public CustomItemBean getCurrentSelect() {
        return selectedItem != null ? selectedItem.bean : null;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null && v instanceof CustomItem) {
            v.setSelected(true);
            // Only the previous selection is cleared, and only if it is a different child; tapping
            // the already selected item keeps it selected and still notifies the listener.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt != null && childAt.equals(selectedItem)
                        && !childAt.equals(v)) {
                    childAt.setSelected(false);
                }
            }

            selectedItem = (CustomItem) v;
            itemClickListener.onItemClick((CustomItem) v);
        }
    }

    public void setOnClickListener(ICustomItemOnClickListener listener) {
        this.itemClickListener = listener;
    }


    public static class CustomItemBean implements Parcelable {

        public int                      iconResId;
        public boolean                  selected   = false;
        public String                   label;
        public int                      tag;
        public                          Class<? extends BaseFragment> targetClass;

        public static final Creator<CustomItemBean> CREATOR = new CustomItemBeanCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields go out as int, byte, string, and the Parcel constructor must read them back in
         * this same order. Only these three fields travel through a parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(iconResId);
            // The boolean is stored as a byte, 1 or 0; the reader treats any non-zero value as
            // true.
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeString(label);
        }

        public CustomItemBean() {
        }

        protected CustomItemBean(Parcel in) {
            iconResId = in.readInt();
            selected = in.readByte() != 0;
            label = in.readString();
        }
    }

    public static class CustomItem<T extends CustomItemBean> extends FrameLayout {


        ImageView iconView;
        public T bean;
        int iconResId = -1;

        public CustomItem(Context context) {
            super(context);
            View.inflate(context, R.layout.tb_custom_bottom_nav_item, this);
            iconView = findViewById(R.id.tb_subscribe_img);
            iconView.setSelected(false);
            if (iconResId != -1) setIconResource(iconResId);
        }

        private void setIconResource(int resId) {
            iconResId = resId;
            if (iconView != null)
                iconView.setImageResource(resId);
        }

        /**
         * Mirrors the selected state onto the icon so the item and its icon always change
         * together.
         */
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            if(iconView != null)
                iconView.setSelected(selected);
        }

        /**
         * A null bean is ignored and the previous bean stays. The icon and its selected state come
         * from the bean.
         */
        public void bind(T bean) {
            if (bean != null) {
                setIconResource(bean.iconResId);
                iconView.setSelected(bean.selected);
                this.bean = bean;
            }
        }

    }

    /**
     * Receives the tapped item after the bar has already moved the selection to it.
     */
    public interface ICustomItemOnClickListener {

        public void onItemClick(CustomItem item);
    }
}
