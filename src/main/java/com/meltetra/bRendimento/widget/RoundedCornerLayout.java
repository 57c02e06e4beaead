package com.meltetra.bRendimento.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Rounds the corners by rendering into an offscreen bitmap and erasing the corner pixels before
 * copying it to the screen.
 */
public class RoundedCornerLayout extends FrameLayout {
    private float cornerRadius;
    private Paint paint;
    private Bitmap maskBitmap;

    private Paint maskPaint;
    private static final float CORNER_RADIUS_DP = 40.0F; // Radius in dp

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Cria uma {@link Bitmap} intermediária para ser aplicada à mascara que vai simular o canto arredondado.
     *
     * @param width  largura do {@link Bitmap}.
     * @param height altura do {@link Bitmap}.
     */
    private Bitmap createMask(int width, int height) {
        // The mask is opaque everywhere, then the rounded rectangle is cleared, so only the four
        // corner areas stay opaque.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        return mask;
    }

    /**
     * Inicializa os atributos necessários do {@link RoundedCornerLayout}.
     *
     * @param context      {@link Context}.
     * @param attrs        {@link AttributeSet}.
     * @param defStyleAttr estilo definido para o componente.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Example: 40 dp at density 3.0 gives 120 px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, context.getResources().getDisplayMetrics());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Without this, the view group may be rendered through dispatchDraw alone, bypassing the
        // draw() override below.
        setWillNotDraw(false);
    }

    /**
     * Aplica a mascara para gerar o arredondamento dos cantos.
     *
     * @param canvas {@link Canvas}.
     */
    @Override
    public void draw(Canvas canvas) {
        // A full-size ARGB bitmap is allocated on every draw call.
        Bitmap layer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);

        super.draw(layerCanvas);

        // The mask is built at the size of the first draw and reused until the size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // With CLEAR, the layer's pixels are erased wherever the mask is opaque, which is only the
        // corners.
        layerCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.drawBitmap(layer, 0, 0, paint);
    }
}
