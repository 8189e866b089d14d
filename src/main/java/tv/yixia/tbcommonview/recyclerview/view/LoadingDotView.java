/*
 * Circular ImageView whose background is a ShapeDrawable circle in the given color, with a drop
 * shadow. On Lollipop and later the shadow comes from 4 dp of elevation. On earlier versions the
 * OvalShadow shape paints a gradient circle plus a paint shadow layer in a software layer, and
 * padding and onMeasure grow the view by the shadow radius on each side. Start and end of view
 * animations are forwarded to an optional AnimationListener.
 */
package tv.yixia.tbcommonview.recyclerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 跳动的圆
 * 创建这个shadow圆形
 */
class LoadingDotView extends ImageView {

    private Animation.AnimationListener animationListener;

    LoadingDotView(Context context, int color) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Example at density 2: the y offset is 3 px (3.5 truncated) and shadowRadius is 7 px.
        final int shadowYOffset = (int) (1.75f * density); // 阴影y偏移
        final int shadowXOffset = (int) (0 * density); // 阴影x偏移

        shadowRadius = (int) (3.5f * density); // 阴影半径
        ShapeDrawable circle;

        if (isLollipop()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            OvalShadow oval = new OvalShadow(shadowRadius);
            circle = new ShapeDrawable(oval);
            // Paint shadow layers on shapes need software rendering on these versions, hence the
            // software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint()); // 软件绘制
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, KEY_SHADOW_COLOR); // 阴影圆
            final int padding = shadowRadius; // 阴影高度
            // Padding keeps the image content inside the shadow ring.
            setPadding(padding, padding, padding, padding); // 填充
        }

        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * View animations run on this view report their end here and their start below; both pass
     * getAnimation() to the listener, if one is set.
     */
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (null != animationListener){
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (null != animationListener){
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with shadowRadius 7, a 40 px measurement becomes 54 px, which leaves room for
        // the ring.
        if (!isLollipop()) {
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    int shadowRadius;

    /**
     * Recolors the circle's paint instead of replacing the background, so the shadow shape stays.
     * Any other kind of background is left as is.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private static final int KEY_SHADOW_COLOR = 0x1E000000;

    /**
     * 创建这个shadow圆形
     */
    private class OvalShadow extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        /**
         * rect() is still empty here, so the gradient is built at size 0 and rebuilt in onResize
         * once bounds are known.
         */
        OvalShadow(int shadowRadius) {
            LoadingDotView.this.shadowRadius = shadowRadius;
            updateGradient((int) rect().width());
        }

        private void updateGradient(int size) {
            gradient = new RadialGradient(size / 2, size / 2, LoadingDotView.this.shadowRadius, new int[]{0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Sizes come from the view, not from the shape bounds. Width 54 with shadowRadius 7
            // draws the gradient circle at radius 27, then the colored circle over it at radius
            // 20.
            final int viewWidth = LoadingDotView.this.getWidth();
            final int viewHeight = LoadingDotView.this.getHeight();
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - LoadingDotView.this.shadowRadius, paint);
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }

    /**
     * 设置动画监听
     */
    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

}
