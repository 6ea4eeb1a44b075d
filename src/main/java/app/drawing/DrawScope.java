/*
 * Defines a drawing scope that extends Density. Implementers supply the primitive draw calls and a
 * DrawContext, and the default getSize and getCenter derive from that context's size. The static
 * helpers take a bit mask of parameters left to default. They forward to a primitive, substituting
 * the default values: top-left 0, the size remaining up to the bottom-right corner, alpha 1, and
 * the Fill style.
 */
package app.drawing;

import app.ui.NotificationItem;

import geometry.Offset;
import geometry.Size;

import graphics.BitmapPainterInput;
import graphics.ColorFilter;
import graphics.ComposePath;
import graphics.Path;
import graphics.ShapeOutline;
import graphics.SolidColor;
import graphics.TextBounds;

import nodes.CopyBudgetLinesContinuation;

import platform.DrawContext;

import units.Density;
import units.LayoutDirection;

public interface DrawScope extends Density {
    void drawCircle(long j, float f, float f1, long j2, long j3, float alpha, StrokeStyle drawStyle);

    DrawContext getDrawContext();

    /**
     * Derives the centre from the draw context size through NotificationItem.center.
     */
    default long getCenter() {
        return NotificationItem.center(getDrawContext().getSize());
    }

    void drawText(long j, long j2, long j3, float f, int i, TextBounds bounds, int i2);

    void drawOval(long j, float f, long j2, DrawStyle drawStyle, int i);

    void drawRect(long j, long j2, long j3, float alpha, int i);

    default long getSize() {
        return getDrawContext().getSize();
    }

    LayoutDirection getLayoutDirection();

    void drawImage(BitmapPainterInput image, long j, long j2, long j3, float alpha, ColorFilter colorFilter, int i);

    void drawPath(Path path, long j, float alpha, DrawStyle drawStyle);

    void drawRoundRect(long j, long j2, long j3, long j4, DrawStyle drawStyle);

    void drawPathEffect(Path path, ComposePath composePath, float alpha, DrawStyle drawStyle, int i);

    void drawShape(ShapeOutline outline, float f, long j, DrawStyle drawStyle);

    /**
     * Packs (width - x, height - y), the space left from an offset to the far corner. Example:
     * size 100 by 50 and offset (10, 5) give (90, 45).
     */
    static long minusSize(long size, long v) {
        return NotificationItem.packOffset(Size.getWidth(size) - Offset.getX(v), Size.getHeight(size) - Offset.getY(v));
    }

    // The helpers below use the default value for every parameter whose bit is set in the mask.
    static void drawCircleDefaults(DrawScope drawScope, long j, float f, float f1, long j2, long j3, float f2, StrokeStyle drawStyle, int i) {
        // Only alpha has a default here: bit 64 replaces it with 1.0f.
        drawScope.drawCircle(j, f, f1, j2, j3, (i & 64) != 0 ? 1.0f : f2, drawStyle);
    }

    /**
     * Forwards to the scope's drawImage rather than to a DrawScope, and takes the remaining size
     * from scope.drawScope. Bit 2 zeroes top-left, bit 4 fills to the corner and bit 32 forces
     * Fill. Alpha is always 1.0f.
     */
    static void drawBitmapDefaults(CopyBudgetLinesContinuation scope, SolidColor solidColor, long j, long j2, long j3, DrawStyle drawStyle, int i) {
        long topLeft = (i & 2) != 0 ? 0L : j;
        scope.drawImage(solidColor, topLeft, (i & 4) != 0 ? minusSize(scope.drawScope.getSize(), topLeft) : j2, j3, 1.0f, (i & 32) != 0 ? Fill.INSTANCE : drawStyle);
    }

    static void drawRectDefaults(DrawScope drawScope, long j, long j2, long j3, float f, int i) {
        long topLeft = (i & 2) != 0 ? 0L : j2;
        // Bit 8 sets alpha to 1. The final argument comes only from bit 64, giving 3 or 0. With
        // mask 6 on a 200 by 100 canvas, the rect starts at 0 and spans 200 by 100.
        drawScope.drawRect(j, topLeft, (i & 4) != 0 ? minusSize(drawScope.getSize(), topLeft) : j3, (i & 8) != 0 ? 1.0f : f, (i & 64) != 0 ? 3 : 0);
    }

    static void drawOvalDefaults(DrawScope drawScope, long j, float f, long j2, DrawStyle drawStyle, int i, int i2) {
        // Bit 4 uses getCenter, bit 16 forces Fill, and bit 64 replaces i with 3.
        drawScope.drawOval(j, f, (i2 & 4) != 0 ? drawScope.getCenter() : j2, (i2 & 16) != 0 ? Fill.INSTANCE : drawStyle, (i2 & 64) != 0 ? 3 : i);
    }

    static void drawImageDefaults(DrawScope drawScope, BitmapPainterInput image, long j, long j2, float f, ColorFilter colorFilter, int i, int i2) {
        // Top-left is always 0L. Bit 16 reuses j as the size, bit 32 sets alpha to 1 and bit 512
        // replaces i with 1.
        drawScope.drawImage(image, 0L, j, (i2 & 16) != 0 ? j : j2, (i2 & 32) != 0 ? 1.0f : f, colorFilter, (i2 & 512) != 0 ? 1 : i);
    }

    static void drawRoundRectDefaults(DrawScope drawScope, long j, long j2, long j3, long j4, DrawStyle drawStyle, int i) {
        // The parameter itself is reassigned, so the default size on the next line measures from
        // 0.
        if ((i & 2) != 0) {
            j2 = 0;
        }
        drawScope.drawRoundRect(j, j2, (i & 4) != 0 ? minusSize(drawScope.getSize(), j2) : j3, j4, (i & 16) != 0 ? Fill.INSTANCE : drawStyle);
    }

    static void drawTextDefaults(DrawScope drawScope, long j, long j2, long j3, float f, int i, TextBounds bounds, int i2) {
        // Bit 16 zeroes i and bit 32 drops bounds. The last argument is always 3, whatever the
        // mask.
        drawScope.drawText(j, j2, j3, f, (i2 & 16) != 0 ? 0 : i, (i2 & 32) != 0 ? null : bounds, 3);
    }

    static void drawPathDefaults(DrawScope drawScope, Path path, long j, float f, StrokeStyle stroke, int i) {
        // Bit 4 sets alpha to 1 and bit 8 forces Fill.
        drawScope.drawPath(path, j, (i & 4) != 0 ? 1.0f : f, (i & 8) != 0 ? Fill.INSTANCE : stroke);
    }

    static void drawPathEffectDefaults(DrawScope drawScope, Path path, ComposePath composePath, float f, StrokeStyle stroke, int i) {
        // Same bits as drawPathDefaults, plus bit 32, which turns the final argument from 0 into
        // 3.
        drawScope.drawPathEffect(path, composePath, (i & 4) != 0 ? 1.0f : f, (i & 8) != 0 ? Fill.INSTANCE : stroke, (i & 32) != 0 ? 3 : 0);
    }

    static void drawShapeDefaults(CopyBudgetLinesContinuation scope, ComposePath composePath, long j, long j2, float f, DrawStyle drawStyle, int i) {
        long topLeft = (i & 2) != 0 ? 0L : j;
        // Same top-left and size rules as drawBitmapDefaults, but alpha is kept unless bit 8 is
        // set, and bit 16 forces Fill.
        scope.drawShape(composePath, topLeft, (i & 4) != 0 ? minusSize(scope.drawScope.getSize(), topLeft) : j2, (i & 8) != 0 ? 1.0f : f, (i & 16) != 0 ? Fill.INSTANCE : drawStyle);
    }
}
