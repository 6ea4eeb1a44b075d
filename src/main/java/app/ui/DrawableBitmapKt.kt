/*
 * Converts an Android Drawable into a Bitmap of a requested size and config, and separately
 * provides a cached vector icon showing a calendar marked with an X. toBitmap first tries to
 * return a BitmapDrawable's own bitmap when its config already matches and either reuse is
 * requested or no scaling is needed. Otherwise it computes a size multiplier from the source size,
 * the SizeSpec and the ScaleMode, allocates a new bitmap and draws a mutated drawable into it.
 * eventBusyIcon builds its vector once and keeps it in a private field.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.finance.ui4.AspectRatioUtils

/**
 * Renders this drawable into a bitmap sized for [size] and [scale].
 * Returns the drawable's own bitmap when it already has the wanted config and fits.
 */
@Suppress("ReturnCount")
fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: SizeSpec,
    scale: ScaleMode,
    reuseExisting: Boolean
): Bitmap {
    // If we don't need to change the config, return the existing bitmap as is.
    if (this is BitmapDrawable) {
        val currentConfig = bitmap.config
        // A software Canvas cannot draw into a HARDWARE bitmap, so a null or HARDWARE request is
        // treated as ARGB_8888. The allocation below uses the same mapping, so this check and the
        // new bitmap agree.
        val targetConfig = if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
        if (currentConfig == targetConfig) {
            // With reuseExisting set, a matching config is enough: size and scale are ignored. The
            // drawable's own bitmap object is returned, so changing or recycling it also affects
            // the drawable.
            if (reuseExisting) {
                return bitmap
            }
            // SizeSpec.ORIGINAL makes the target equal to the bitmap's own pixel size. Otherwise
            // the spec's width and height are converted to pixels under the scale mode.
            val multiplier = AspectRatioUtils.sizeMultiplier(bitmap.width, bitmap.height,
                if (size == SizeSpec.ORIGINAL) bitmap.width else SizeUtils.toPx(size.width, scale),
                if (size == SizeSpec.ORIGINAL) bitmap.height else SizeUtils.toPx(size.height, scale),
                scale
            )
            // A multiplier of exactly 1.0 means no resize is needed, so the existing bitmap is
            // returned without copying. Any other value falls through to a redraw.
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }

    // mutate() gives the drawable its own state, so the temporary setBounds below does not alter
    // other drawables that share its constant state.
    val drawable = this.mutate()

    val fallbackConfig = SizeUtils.defaultConfig

    // Create the bitmap.
    val srcWidth = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
    // intrinsicWidth and intrinsicHeight are -1 for drawables with no natural size. In that case
    // 512 is used, so createBitmap never gets a zero or negative side.
    val finalSrcWidth = if (srcWidth <= 0) 512 else srcWidth
    val srcHeight = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
    val finalSrcHeight = if (srcHeight <= 0) 512 else srcHeight

    val multiplier = AspectRatioUtils.sizeMultiplier(
        finalSrcWidth, finalSrcHeight,
        if (size == SizeSpec.ORIGINAL) finalSrcWidth else SizeUtils.toPx(size.width, scale),
        if (size == SizeSpec.ORIGINAL) finalSrcHeight else SizeUtils.toPx(size.height, scale),
        scale
    )
    // For example, a 200 by 100 source with a multiplier of 0.5 gives a 100 by 50 bitmap.
    val destWidth = MathUtils.roundToInt(finalSrcWidth * multiplier)
    val destHeight = MathUtils.roundToInt(multiplier * finalSrcHeight)
    val bitmap = Bitmap.createBitmap(destWidth, destHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) {
            Bitmap.Config.ARGB_8888
        } else {
            config
        }
    )

    // Draw the drawable into the bitmap.
    val left = drawable.bounds.left
    val top = drawable.bounds.top
    val right = drawable.bounds.right
    val bottom = drawable.bounds.bottom
    drawable.setBounds(0, 0, destWidth, destHeight)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(left, top, right, bottom)
    return bitmap
}

private var _eventBusy: ImageVector? = null

/**
 * The filled "event busy" icon, built once and cached.
 */
fun eventBusyIcon(): ImageVector {
    // After the first call, this returns the cached vector without rebuilding it.
    _eventBusy?.let { return it }
    val builder = ImageVector.Builder(
        name = "Filled.EventBusy",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    // First contour: the X mark, drawn as a closed polygon of diagonal steps inside the calendar
    // body.
    path.moveTo(9.31f, 17.0f)
    path.lineToRelative(2.44f, -2.44f)
    path.lineTo(14.19f, 17.0f)
    path.lineToRelative(1.06f, -1.06f)
    path.lineToRelative(-2.44f, -2.44f)
    path.lineToRelative(2.44f, -2.44f)
    path.lineTo(14.19f, 10.0f)
    path.lineToRelative(-2.44f, 2.44f)
    path.lineTo(9.31f, 10.0f)
    path.lineToRelative(-1.06f, 1.06f)
    path.lineToRelative(2.44f, 2.44f)
    path.lineToRelative(-2.44f, 2.44f)
    path.lineTo(9.31f, 17.0f)
    path.close()
    // Second contour: the outer calendar outline, including the two tabs that rise to y = 1 and
    // the rounded corners made with relative curves.
    path.moveTo(19.0f, 3.0f)
    path.horizontalLineToRelative(-1.0f)
    path.lineTo(18.0f, 1.0f)
    path.horizontalLineToRelative(-2.0f)
    path.verticalLineToRelative(2.0f)
    path.lineTo(8.0f, 3.0f)
    path.lineTo(8.0f, 1.0f)
    path.lineTo(6.0f, 1.0f)
    path.verticalLineToRelative(2.0f)
    path.lineTo(5.0f, 3.0f)
    path.curveToRelative(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
    path.lineTo(3.0f, 19.0f)
    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
    path.horizontalLineToRelative(14.0f)
    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.lineTo(21.0f, 5.0f)
    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.close()
    // Third contour: the inner rectangle from (5, 8) to (19, 19). It winds opposite to the outer
    // outline, so under the non-zero rule it is cut out, and the X inside it is still filled.
    path.moveTo(19.0f, 19.0f)
    path.lineTo(5.0f, 19.0f)
    path.lineTo(5.0f, 8.0f)
    path.horizontalLineToRelative(14.0f)
    path.verticalLineToRelative(11.0f)
    path.close()
    builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
    return builder.build().also { _eventBusy = it }
}
