/*
 * Draws an image clipped to a rectangle whose corners can each have their own rounding. Radii are
 * read from attributes in dp and converted to pixels, and any corner left at the unset value falls
 * back to the shared radius. onLayout records the current width and height. onDraw builds the
 * rounded outline from those sizes and clips the canvas before the image is drawn. Before the
 * first layout the height is zero, so nothing is clipped.
 */
package com.soldavio.okjoysdk.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import soldavio.util.SoldaVioHelper;

public class SoldaVioRadiuImageView extends AppCompatImageView {

    /**
     * Pixel radii set by readRadiusAttributes; radius is the fallback for any corner whose own
     * value equals unsetRadius.
     */
    public int leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, radius; // 圆角半径

    public float viewWidth, viewHeight; // 当前view的宽高

    /**
     * Default used for attributes that are absent, and the marker for a corner with no radius of
     * its own.
     */
    public int unsetRadius = 0; // 未赋值

    public SoldaVioRadiuImageView (Context context) {
        this(context,null);

        readRadiusAttributes(context, null);
    }

    public SoldaVioRadiuImageView (Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);

        readRadiusAttributes(context, attributeSet);
    }

    public SoldaVioRadiuImageView (Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        readRadiusAttributes(context, attributeSet);
    }

    public final void readRadiusAttributes(Context context, AttributeSet attributeSet) {
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // switches to a software layer.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        this.radius = SoldaVioHelper.getAttributeValue(context, attributeSet, "joy_radius", Integer.class, unsetRadius);
        this.leftTopRadius = SoldaVioHelper.getAttributeValue(context, attributeSet, "joy_left_top_radius", Integer.class, unsetRadius);
        this.rightTopRadius = SoldaVioHelper.getAttributeValue(context, attributeSet, "joy_right_top_radius", Integer.class, unsetRadius);
        this.rightBottomRadius = SoldaVioHelper.getAttributeValue(context, attributeSet, "joy_right_bottom_radius", Integer.class, unsetRadius);
        this.leftBottomRadius = SoldaVioHelper.getAttributeValue(context, attributeSet, "joy_left_bottom_radius", Integer.class, unsetRadius);

        // dp >> px
        this.radius = SoldaVioHelper.dpToPx(context, this.radius);
        this.leftTopRadius = SoldaVioHelper.dpToPx(context, this.leftTopRadius);
        this.rightTopRadius = SoldaVioHelper.dpToPx(context, this.rightTopRadius);
        this.rightBottomRadius = SoldaVioHelper.dpToPx(context, this.rightBottomRadius);
        this.leftBottomRadius = SoldaVioHelper.dpToPx(context, this.leftBottomRadius);

        Log.i("SoldaVioRadiuImageView", "radius == "+this.radius);
        Log.i("SoldaVioRadiuImageView", "leftTopRadius == "+this.leftTopRadius);
        Log.i("SoldaVioRadiuImageView", "rightTopRadius == "+this.rightTopRadius);
        Log.i("SoldaVioRadiuImageView", "rightBottomRadius == "+this.rightBottomRadius);
        Log.i("SoldaVioRadiuImageView", "leftBottomRadius == "+this.leftBottomRadius);

        // The fallback test runs on the converted pixel values. Example: joy_radius 8 and
        // joy_left_top_radius 4 leave the left-top corner at the pixels for 4dp, while the other
        // three corners take the pixels for 8dp.
        if (unsetRadius == this.leftTopRadius) {
            this.leftTopRadius = this.radius;
        }

        if (unsetRadius == this.rightTopRadius) {
            this.rightTopRadius = this.radius;
        }

        if (unsetRadius == this.rightBottomRadius) {
            this.rightBottomRadius = this.radius;
        }

        if (unsetRadius == this.leftBottomRadius) {
            this.leftBottomRadius = this.radius;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each side needs the larger of its two corner radii. Example: left radii of 10 and 20 px
        // and right radii of 5 and 5 px give widthRadius 25, so a view 24 px wide is drawn
        // unclipped.
        int leftW = Math.max(leftTopRadius, leftBottomRadius);
        int rightW= Math.max(rightTopRadius, rightBottomRadius);
        int widthRadius = leftW + rightW;

        int topH = Math.max(leftTopRadius, rightTopRadius);
        int bottomH = Math.max(leftBottomRadius, rightBottomRadius);
        int heightRadius = topH + bottomH;

        // The width must be at least the summed radii and the height strictly greater, or the
        // image is drawn without rounding.
        if(viewWidth >= widthRadius && viewHeight > heightRadius){ // 如果当前宽、高小于圆角尺寸，则不进行剪切
            // The outline runs clockwise from the end of the left-top corner. Each corner is a
            // quadratic curve whose control point is the rectangle's own corner, so a radius of
            // zero gives a square corner.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        // The image is drawn into the clipped canvas, so nothing outside the outline is painted.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Stored for onDraw, which runs after layout and needs the final size.
        viewWidth = getWidth(); // 获取当前控件宽高
        viewHeight = getHeight();
    }
}
