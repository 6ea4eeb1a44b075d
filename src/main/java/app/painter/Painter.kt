/*
 * Base for drawable content. draw caches alpha, color filter and layout direction and calls the
 * matching hook only when one changes. It then insets the drawing region, calls onDraw and
 * restores the inset.
 */
package app.painter

import B1.k_2
import C2.e_2
import N0.f_2
import O0.n_2
import g1.G_2

public abstract class Painter {
    public var painterOwner: N3.b_2? = null

    public var layoutDirection: k_2 = k_2.Ltr

    /**
     * This field starts at 1.0 and colorFilter starts at null, so a subclass's own defaults must
     * match them. A first draw with alpha 1.0 or a null filter never calls applyAlpha or
     * applyColorFilter.
     */
    private var alpha: Float = 1.0f

    private var colorFilter: n_2? = null

    abstract fun getIntrinsicSize(): Long

    abstract fun onDraw(drawScope: G_2)

    open fun onLayoutDirectionChanged(layoutDirection: k_2) {
    }

    abstract fun applyAlpha(f: Float)

    abstract fun applyColorFilter(colorFilter: n_2?)

    fun draw(
        drawScope: G_2,
        size: Long,
        alpha: Float,
        colorFilter: n_2?
    ) {
        if (this.alpha != alpha) {
            applyAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val newLayoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != newLayoutDirection) {
            onLayoutDirectionChanged(newLayoutDirection)
            this.layoutDirection = newLayoutDirection
        }
        val drawContext = drawScope.N
        val insetRight = f_2.d(drawContext.g()) - f_2.d(size)
        val insetBottom = f_2.b(drawContext.g()) - f_2.b(size)
        // Restrict drawing to the requested size, then undo the inset afterwards.
        (drawContext.O.O as e_2).u(0.0f, 0.0f, insetRight, insetBottom)
        try {
            // Nothing is drawn when alpha is zero or below, or when either f_2 value of size is
            // not positive. The finally block still undoes the inset after this early return and
            // when onDraw throws.
            if (alpha <= 0.0f || f_2.d(size) <= 0.0f || f_2.b(size) <= 0.0f) {
                return
            }
            onDraw(drawScope)
        } finally {
            (drawContext.O.O as e_2).u(-0.0f, -0.0f, -insetRight, -insetBottom)
        }
    }
}
