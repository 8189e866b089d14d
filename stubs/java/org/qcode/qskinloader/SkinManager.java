// Stand-in for QSkinLoader's SkinManager (org.qcode.qskinloader), which no registry serves.
// with(view).setViewAttrs(attr, resId).applySkin(..) sets that resource on the view for the
// attributes the app uses: "src" (image) and "background".
package org.qcode.qskinloader;

import android.view.View;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;

public class SkinManager {

    public static SkinAttrSetter with(View view) {
        return new SkinAttrSetter(view);
    }

    public static class SkinAttrSetter {
        private final View view;
        private final Map<String, Integer> attrs = new LinkedHashMap<>();

        SkinAttrSetter(View view) {
            this.view = view;
        }

        public SkinAttrSetter setViewAttrs(String attrName, int resId) {
            attrs.put(attrName, resId);
            return this;
        }

        public void applySkin(boolean applyChildren) {
            for (Map.Entry<String, Integer> attr : attrs.entrySet()) {
                if ("src".equals(attr.getKey()) && view instanceof ImageView) {
                    ((ImageView) view).setImageResource(attr.getValue());
                } else if ("background".equals(attr.getKey())) {
                    view.setBackgroundResource(attr.getValue());
                }
            }
        }
    }
}
