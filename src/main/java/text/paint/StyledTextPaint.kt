/*
 * A framework TextPaint that also takes Compose drawing settings: draw style, shadow, text
 * decoration, blend mode and brushes. Each setter skips work when the value is unchanged. Settings
 * the framework TextPaint does not expose directly go through a Compose AndroidPaint wrapper,
 * which is created on first use. Shader brushes produce shaders that are cached by brush and size,
 * so a repeated draw with the same inputs reuses the same shader.
 */
package text.paint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import colors.applyAlpha

internal class StyledTextPaint(flags: Int) : TextPaint(flags) {
    /**
     * Lazily filled by the delegate getter and kept for this paint's lifetime.
     */
    private var backingDelegate: AndroidPaint? = null

    // Track only the brush state, not changes in the size
    private var brush: Brush? = null


    /**
     * Size the cached shader was built for. It is null whenever no shader brush is active.
     */
    private var sizeKey: Size? = null

    /**
     * Holds the shader built for the current brush and sizeKey, so createShader does not run again
     * until one of them changes.
     */
    private var shaderState: State<Shader?>? = null

    var drawStyle: DrawStyle? = null
        set(value) {
            // A null assignment is ignored, so the previous style stays applied.
            if (value != null && field != value) {
                field = value
                if (value == Fill) {
                    style = Paint.Style.FILL
                } else {
                    // Styles other than Fill and Stroke are stored but change nothing on the
                    // paint.
                    if (value is Stroke) {
                        delegate.style = PaintingStyle.Stroke
                        delegate.strokeWidth = value.width
                        delegate.asFrameworkPaint().strokeMiter = value.miter
                        delegate.strokeCap = value.cap
                        delegate.strokeJoin = value.join
                        delegate.pathEffect = value.pathEffect
                    }
                }
            }
        }

    var shadow: Shadow? = null
        set(value) {
            if (value != null && field != value) {
                field = value
                // Shadow.None removes the layer rather than setting a transparent shadow.
                if (value == Shadow.None) {
                    clearShadowLayer()
                } else {
                    // Android drops the shadow layer when the radius is 0, so a zero blur becomes
                    // Float.MIN_VALUE to keep a sharp shadow drawn.
                    setShadowLayer(
                        value.blurRadius.takeIf { it != 0f } ?: Float.MIN_VALUE,
                        value.offset.x,
                        value.offset.y,
                        value.color.toArgb()
                    )
                }
            }
        }

    var textDecoration: TextDecoration? = null
        set(value) {
            if (value != null && field != value) {
                field = value
                val strikeThrough = TextDecoration.LineThrough.mask
                val underline = TextDecoration.Underline.mask
                // OR-ing a bit into the mask leaves it unchanged only if that bit is already set.
                // For example, a mask combining Underline and LineThrough turns on both flags.
                isUnderlineText = (value.mask or underline) == value.mask
                isStrikeThruText = (value.mask or strikeThrough) == value.mask
            }
        }

    /**
     * Starts as SrcOver, matching the framework paint's default blend mode.
     */
    var blendMode: BlendMode = BlendMode.SrcOver
        set(value) {
            // The delegate is written only on a real change, so repeated assignments of the same
            // mode cost nothing.
            if (value != field) {
                delegate.blendMode = value
                field = value
            }
        }

    /**
     * Apply a SolidColor brush to this paint.
     */
    fun setSolidColor(color: Color) {
        // Color.Unspecified leaves the current color and shader untouched.
        if (color != Color.Unspecified) {
            setColor(color.toArgb())
            // Clearing the brush, sizeKey and cached shader makes the next ShaderBrush call
            // rebuild its shader.
            brush = null
            sizeKey = null
            shaderState = null
            setShader(null)
        }
    }

    /**
     * Apply a generic brush to this paint.
     */
    fun setBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            this.brush = null
            sizeKey = null
            shaderState = null
            setShader(null)
        } else if (brush is SolidColor) {
            // The brush's alpha is folded into the solid color instead of being set separately.
            setSolidColor(applyAlpha(alpha, brush.value))
        } else if (brush is ShaderBrush) {
            val brushChanged = this.brush != brush
            // A missing size key counts as changed, so the first shader brush always builds a
            // shader.
            val sizeKeyChanged = this.sizeKey == null || this.sizeKey!! != size
            if (brushChanged || sizeKeyChanged) {
                // With an unspecified size no shader is built, and any earlier shaderState is
                // still applied below.
                if (size != Size.Unspecified) {
                    // remember the brush and update the size key
                    this.brush = brush
                    this.sizeKey = size
                    // Example: the same brush first at 100x20 and then at 100x40 fails the size
                    // check, so a new shader is built for 100x40.
                    shaderState = derivedStateOf { brush.createShader(size) }
                }
            }
            // Applied on every call, even when nothing changed, so the cached shader is set again.
            delegate.shader = shaderState?.value
            SectionCard.setAlpha(this, alpha)
        }
    }

    /**
     * Wraps this paint itself, so style, stroke, shader and blend changes made through it land on
     * this object.
     */
    private val delegate: AndroidPaint
        get() = backingDelegate ?: AndroidPaint(this).also { backingDelegate = it }
}
