/*
 * Paints an image through the Painter contract. The constructor unpacks srcSize and rejects sizes
 * outside image.a. applyAlpha and applyColorFilter store values that Painter.draw pushes only when
 * they change, and onDraw hands them with filterQuality to d_2.f0. Equality and hashing use image,
 * srcSize and filterQuality, so painters that differ only in alpha or filter are equal.
 */
package app.painter

import B1.j_2
import N0.f_2
import O0.h_2
import O0.n_2
import Q0.d_2
import g1.G_2
import app.ui.m_2

public class BitmapPainter(private val image: h_2, private val srcSize: Long) : Painter() {
    private var alpha: Float = 1.0f
    private var colorFilter: n_2? = null
    private var filterQuality: Int = 1

    init {
        // srcSize holds the width in its high 32 bits and the height in its low 32. For example,
        // (200L shl 32) or 100L gives width 200 and height 100.
        val width = (srcSize shr 32).toInt()
        val height = (srcSize and 4294967295L).toInt()
        // The source offset is always zero.
        if (0 < 0 || 0 < 0 || width < 0 || height < 0 || width > image.a.width || height > image.a.height) {
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    private val size: Long = srcSize

    override fun applyAlpha(f: Float) {
        this.alpha = f
    }

    override fun applyColorFilter(colorFilter: n_2?) {
        this.colorFilter = colorFilter
    }

    override fun getIntrinsicSize(): Long {
        return m_2.c(size)
    }

    override fun onDraw(drawScope: G_2) {
        val canvasScope = drawScope.N
        // Both f_2 values of canvasScope.g() are rounded to whole numbers before being passed to
        // m_2.a.
        d_2.f0(drawScope, image, srcSize, m_2.a(Math.round(f_2.d(canvasScope.g())), Math.round(f_2.b(canvasScope.g()))), alpha, colorFilter, filterQuality, 328)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BitmapPainter) {
            return false
        }
        return image == other.image && B1.h_2.a(0L, 0L) && j_2.a(srcSize, other.srcSize) && filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + 0L.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // The initial filterQuality of 1 prints as Low.
        val quality = when (filterQuality) {
            0 -> "None"
            1 -> "Low"
            2 -> "Medium"
            3 -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=" + image + ", srcOffset=" + B1.h_2.d(0L) + ", srcSize=" + j_2.b(srcSize) + ", filterQuality=" + quality + ")"
    }
}
