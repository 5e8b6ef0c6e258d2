/*
 * A ProgressBar that draws a text label centred over the bar after the bar itself is drawn. The
 * label, colour and size live in fields and are mirrored into one Paint that onDraw uses. setText
 * invalidates so the view redraws at once, while colour and size changes only reach the Paint and
 * show on the next draw.
 */
package com.telnotro.downloader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

public class TextProgress extends ProgressBar {
   public final Paint paint;
   public final Rect textBounds;
   public String text;
   public int textColor;
   public float textSize;

   public TextProgress(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.text = "";
      // Equals 0xFF000000, opaque black.
      this.textColor = -16777216;
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.paint.setColor(this.textColor);
      // textSize is still its default 0 here, so the label has no size until setTextSize is
      // called.
      this.paint.setTextSize(this.textSize);
      this.textBounds = new Rect();
   }

   public String getText() {
      return this.text;
   }

   public int getTextColor() {
      return this.textColor;
   }

   public float getTextSize() {
      return this.textSize;
   }

   @Override
   public synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Paint textPaint = this.paint;
      String label = this.text;
      // Bounds are measured relative to the baseline; for a width of 200 and a bounds centerX of
      // 30, the text is drawn at x = 70.
      textPaint.getTextBounds(label, 0, label.length(), this.textBounds);
      // centre the text on the bar using its measured bounds
      canvas.drawText(this.text, this.getWidth() / 2 - this.textBounds.centerX(), this.getHeight() / 2 - this.textBounds.centerY(), this.paint);
   }

   public synchronized void setProgress(float progress) {
      // The cast truncates, so 42.9 becomes 42.
      super.setProgress((int)progress);
   }

   public void setText(String text) {
      this.text = text;
      this.invalidate();
   }

   public void setTextColor(int color) {
      this.textColor = color;
      // No invalidate, so the new colour appears at the next redraw.
      this.paint.setColor(color);
   }

   // size is given in sp
   public void setTextSize(float size) {
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 14 at a scaled density of 2 gives 28 pixels.
      this.textSize = TypedValue.applyDimension(2, size, this.getResources().getDisplayMetrics());
      this.paint.setTextSize(this.textSize);
   }
}
