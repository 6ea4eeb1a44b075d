/*
 * Implements Canvas with every method throwing UnsupportedOperationException. It can fill a place
 * that needs a Canvas object when nothing should draw on it. Any call fails at once instead of
 * being silently dropped. It keeps no state.
 */
package app.drawing;

import geometry.Rect;

import graphics.BitmapPainterInput;
import graphics.Canvas;
import graphics.Path;

import painting.Paint;

public final class UnsupportedCanvas implements Canvas {
    @Override
    public void cubicTo(float x1, float y2, float x2, float y3, float x3, float y4, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void translate(float v, float v2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void rotate(float v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawCircle(float x, long y, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawRect(Rect rect, Paint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Clipping throws too, so a caller cannot narrow the drawing area before drawing.
     */
    @Override
    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void scale(float v, float v2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawImage(BitmapPainterInput bitmapPainterInput, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void restoreLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawLine(long start, long end, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clipPath(Path path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transform(float[] floats) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resetMatrix() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawImageRect(BitmapPainterInput bitmapPainterInput, long x, long y, long size, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void arcTo(float v, float v2, float v3, float v4, float v5, float v6, Paint paint) {
        throw new UnsupportedOperationException();
    }

}
