/*
 * Inflates the scanner layout into this RelativeLayout and draws a scanning overlay on top of it:
 * a mask around a scan rectangle, thin edge lines, thick corner brackets, a notification line
 * below, and a middle line whose alpha pulses. The constructor derives scanRect from the inflated
 * frame's layout params, and onDraw reads it. Each onDraw advances pulseIndex and schedules a
 * redraw of the rectangle 100 ms later, which keeps the animation running. In edit mode nothing is
 * inflated and drawing is skipped.
 */
package com.pelretro.qrcode.barcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelretro.qrcode.barcode.R;

public final class QrCodeFinderView extends RelativeLayout {

    /**
     * Alpha per frame for the middle line: it rises to fully opaque and falls back, so one pulse
     * of eight frames at 100 ms each lasts 800 ms.
     */
    public static final int[] pulseAlphas = {0, 64, 128, 192, 255, 192, 128, 64};

    public final Paint paint;
    public final Context context;


    public final int maskColor;
    public final int frameColor;
    public final int laserColor;
    public final int whiteColor;

    public final int lineWidth;
    public final int cornerThickness;
    public final int cornerLength;

    /**
     * Set only in the constructor, outside edit mode; onDraw draws nothing while it is null.
     */
    public Rect scanRect;//Laser and Border.

    /**
     * Position in pulseAlphas; the modulo in onDraw keeps it from 0 to 7.
     */
    public int pulseIndex;

    public QrCodeFinderView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;

        paint = new Paint();
        Resources resources = getResources();

        maskColor = resources.getColor(R.color.qr_code_finder_mask);
        frameColor = resources.getColor(R.color.qr_code_finder_frame);
        laserColor = resources.getColor(R.color.qr_code_finder_laser);
        whiteColor = resources.getColor(R.color.qr_code_white);

        lineWidth = 1;
        cornerThickness = 8;
        cornerLength = 40;

        pulseIndex = 0;

        if (!isInEditMode()) {
            // A ViewGroup skips onDraw by default, and clearing this flag lets the overlay be
            // drawn.
            setWillNotDraw(false);
            View customView = LayoutInflater.from(context).inflate(R.layout.layout_qr_code_scanner, this);
            FrameLayout finderViewSqr = customView.findViewById(R.id.qr_code_fl_scanner);

            scanRect = new Rect();
            // LayoutParams here resolves to RelativeLayout.LayoutParams. The width and height are
            // used as pixel sizes, and the rectangle is centred on the screen width, for example
            // screen 1080 and width 600 give left 240 and right 840.
            final LayoutParams lp = (LayoutParams) finderViewSqr.getLayoutParams();
            int length = lp.width;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            scanRect.left = (screenWidth - length) / 2;
            scanRect.top = lp.topMargin;
            scanRect.right = scanRect.left + length;
            scanRect.bottom = scanRect.top + lp.height;
        }
    }


    @Override
    public void onDraw(final Canvas canvas) {
        if (isInEditMode())
            return;

        final Rect frame = scanRect;
        if (frame == null)
            return;

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        paint.setColor(maskColor);
        // Four strips cover the areas above, left of, right of and below the rectangle. The side
        // and bottom strips begin one pixel past right and bottom, so the interior stays unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);


        paint.setColor(frameColor);
        // Each thin edge line stops cornerLength short of both corners, leaving those spans to the
        // brackets.
        canvas.drawRect(frame.left + cornerLength, frame.top, frame.right - cornerLength, frame.top + lineWidth, paint);
        canvas.drawRect(frame.left, frame.top + cornerLength, frame.left + lineWidth, frame.bottom - cornerLength, paint);
        canvas.drawRect(frame.right - lineWidth, frame.top + cornerLength, frame.right, frame.bottom - cornerLength, paint);
        canvas.drawRect(frame.left + cornerLength, frame.bottom - lineWidth, frame.right - cornerLength, frame.bottom, paint);

        // laser and corners
        paint.setColor(laserColor);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(cornerThickness);

        final float left = frame.left;
        final float top = frame.top;
        final float right = frame.right;
        final float bottom = frame.bottom;

        final float longLength = cornerLength;
        final float longLengthBottom = cornerLength;
        final float shortLength = cornerThickness;
        final float shortLengthEnd = cornerThickness;

        // Each corner bracket is two filled bars, cornerLength by cornerThickness and
        // cornerThickness by cornerLength, so 40 by 8 and 8 by 40 pixels at the top-left.
        canvas.drawRect(left, top, left + longLength, top + shortLength, paint);
        canvas.drawRect(left, top, left + shortLengthEnd, top + longLengthBottom, paint);

        canvas.drawRect(right - longLength, top, right, top + shortLength, paint);
        canvas.drawRect(right - shortLength, top, right, top + longLength, paint);

        canvas.drawRect(left, bottom - longLength, left + shortLengthEnd, bottom, paint);
        canvas.drawRect(left, bottom - shortLength, left + longLength, bottom, paint);

        canvas.drawRect(right - longLength, bottom - shortLength, right, bottom, paint);
        canvas.drawRect(right - shortLength, bottom - longLength, right, bottom, paint);


        // notification and text below

        paint.setColor(whiteColor);
        paint.setTextSize(getResources().getDimension(R.dimen.text_size_13sp));

        final String notificationText = getResources().getString(R.string.qr_code_auto_scan_notification);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Places the text's vertical centre cornerLength below the frame: with font top -30 and
        // bottom 8, the baseline sits at 38 / 2 - 8 = 11 past frame.bottom + 40.
        final float textY = frame.bottom + longLengthBottom + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // Width is estimated as text size times character count rather than measured. At size 39
        // with 20 characters that gives 780, so on a 1080 screen x = 150 plus 55 dp.
        float textWidth = paint.getTextSize() * notificationText.length();
        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        float startPointX = (screenWidth - textWidth) / 2 + 55 * context.getResources().getDisplayMetrics().density;


        canvas.drawText(notificationText, startPointX, textY, paint);


        // Draw a pulsing "laser scanner" line through the middle of the frame
        paint.setColor(laserColor);
        // Alpha is set after setColor because setColor also replaces the alpha. The index then
        // wraps from 7 back to 0.
        paint.setAlpha(pulseAlphas[pulseIndex]);
        pulseIndex = (pulseIndex + 1) % pulseAlphas.length;
        final int middle = frame.height() / 2 + frame.top;
        // Draws a bar three pixels tall at the vertical middle, inset 2 px from the left edge and
        // 1 px from the right.
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);


        // Redraw only the frame area after 100 ms.
        postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
    }
}
