/*
 * Gives DividerDecoration.Builder a second set of setter names: each short setter passes its
 * resource id unchanged to the matching inherited setter, with setColor going to
 * setBackgroundColor, and returns this same Builder so calls can be chained. SpaceItemDecoration
 * has no members of its own beyond the nested Builder.
 */
package tv.yixia.tbcommonview.recyclerview.decoration;

import android.content.Context;

/**
 * DividerDecoration under the setter names the player's list uses.
 */
public class SpaceItemDecoration {

    public static class Builder extends DividerDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setLeft(int dimenRes) {
            setLeftSpacing(dimenRes);
            return this;
        }

        public Builder setTop(int dimenRes) {
            setTopSpacing(dimenRes);
            return this;
        }

        public Builder setRight(int dimenRes) {
            setRightSpacing(dimenRes);
            return this;
        }

        public Builder setBottom(int dimenRes) {
            setBottomSpacing(dimenRes);
            return this;
        }

        public Builder setColor(int colorRes) {
            setBackgroundColor(colorRes);
            return this;
        }
    }
}
