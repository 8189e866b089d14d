/*
 * Draws its image as a circle: the current drawable is turned into a bitmap, wrapped in a
 * BitmapShader scaled like center-crop and painted as a filled circle, optionally with a stroked
 * border and a blurred shadow ring behind it. Every change that affects the geometry (image, view
 * size, border width or overlay) goes through updateShader, which rebuilds paints, radii and the
 * shader matrix. Calls that arrive before the constructor finishes are deferred through the ready
 * and pendingSetup flags and replayed by markReady. The scale type is fixed to CENTER_CROP and
 * adjustViewBounds cannot be turned on.
 */
package tv.yixia.tbcommonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import tv.yixia.tube.resource.StyleableIds;
import video.yixia.tv.lab.system.DisplayUtils;

public class CircleImageView extends ImageView {

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * Bitmaps rendered from non-bitmap drawables use RGB_565, two bytes per pixel with no alpha
     * channel.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = 0xFF000000;
    private static final float DEFAULT_SHADOW_RADIUS = 4.0f;
    private static final float DEFAULT_SHADOW_OFFSET = 0.0f;
    /**
     * Alpha 0x4c is about 30% opacity over black.
     */
    private final int shadowColor = 0x4c000000;

    private final RectF contentRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint shadowPaint = new Paint();

    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Radius on which both the border stroke and the shadow ring are centred.
     */
    private float borderRadius;
    /**
     * Radius of the filled image circle.
     */
    private float imageRadius;

    // Vertical shadow offset; also kept free around the circle when the shadow is shown
    private int shadowRadius;

    private ColorFilter colorFilter;

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private Bitmap bitmap;
    private BitmapShader shader;

    /**
     * When true the content area is not inset by the border, so the border stroke lies over the
     * image edge.
     */
    private boolean borderOverlay;
    private boolean showShadow;
    /**
     * Together with pendingSetup, lets updateShader be requested during construction and run once
     * markReady sets this flag.
     */
    private boolean ready;
    private boolean pendingSetup;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ImageView super constructor can already set an image from XML; ready is still false
     * then, so that update is held until markReady.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(StyleableIds.CircleImageView_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(StyleableIds.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        borderOverlay = a.getBoolean(StyleableIds.CircleImageView_border_overlay, false);
        showShadow = a.getBoolean(StyleableIds.CircleImageView_showShadow, false);

        a.recycle();

        // Converted to pixels for the screen density, for example 6 px at density 3.
        shadowRadius = DisplayUtils.dpToPx(getContext(), 2);
        markReady();
    }

    private void markReady() {
        // Goes straight to ImageView, because the override below only checks the value and never
        // forwards it.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        // Run a setup that was requested before construction finished
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    private void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        // Without a bitmap the paints and radii are left as they were.
        if (bitmap == null) {
            return;
        }

        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.STROKE);
        // Blur of 4 px, no horizontal shift and a downward shift of shadowRadius, so the ring's
        // shadow falls below the circle.
        shadowPaint.setShadowLayer(DEFAULT_SHADOW_RADIUS, DEFAULT_SHADOW_OFFSET, shadowRadius, shadowColor);
        shadowPaint.setAlpha(254);

        // The view switches to a software layer when the shadow is shown, because hardware
        // rendering on many platform levels does not draw shadow layers on shapes.
        if (showShadow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
        }

        // CLAMP repeats the edge pixels wherever the scaled bitmap does not reach.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // Example: a 100x80 view with a 4 px border and a 6 px shadow margin gives
        // min((80-8-12)/2, (100-8-12)/2) = min(30, 40) = 30.
        borderRadius = Math.min((viewRect.height() - borderWidth * 2 - (showShadow ? shadowRadius * 2 : 0)) / 2, (viewRect.width() - borderWidth * 2 - (showShadow ? shadowRadius * 2 : 0)) / 2);

        contentRect.set(viewRect);
        // Without overlay the image area shrinks by the border on every side, for example 100x80
        // to 92x72.
        if (!borderOverlay) {
            contentRect.inset(borderWidth, borderWidth);
        }
        // With the 92x72 area above and a 6 px shadow margin this gives min(36-6, 46-6) = 30.
        imageRadius = Math.min((contentRect.height() / 2 - (showShadow ? shadowRadius : 0)), (contentRect.width() / 2 - (showShadow ? shadowRadius : 0)));

        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. For a 200x100 bitmap in a 92x72 area,
        // 200*72 = 14400 exceeds 92*100 = 9200, so the scale is 72/100 = 0.72 and dx = (92-144)/2
        // = -26, cropping the sides equally.
        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / (float) bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = contentRect.width() / (float) bitmapWidth;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds the centring offset to whole pixels; the content
        // rect's origin then moves the image into place.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + contentRect.left, (int) (dy + 0.5f) + contentRect.top);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No drawable means nothing is painted, not even the border.
        if (getDrawable() == null) {
            return;
        }

        // The shadow ring is drawn first so the image and border cover it.
        if (showShadow) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, shadowPaint);
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        // A zero border width skips the stroke entirely.
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * false is accepted but not passed on to ImageView.
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * Only the colour changes, so the paint is updated and redrawn without rebuilding the shader.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compares by reference; the filter applies to the image paint only, not the border or
        // shadow.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each image setter rebuilds the bitmap and shader; a null drawable yields a null bitmap
        // and updateShader returns early.
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads the drawable back from ImageView, which has just resolved the resource.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * A BitmapDrawable's own bitmap is used directly; any other drawable is rendered into a new
     * bitmap at its intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, like a shape without a size, has no intrinsic size, so it is
                // painted into a 2x2 bitmap that the shader stretches.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
