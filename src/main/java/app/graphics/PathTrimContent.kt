/*
 * Holds the fill and stroke settings for one path and draws it, optionally trimmed to a fraction
 * of its length. draw rebuilds sourcePath from pendingContents when needsRebuild is set, or only
 * recomputes the trimmed copy when pendingRebuild is set, and then clears both flags. The stroke
 * style is cached and rebuilt only while strokeStyleDirty is set or no style is cached.
 * trimmedPath either refers to sourcePath itself, for the full 0..1 range, or is a separate path
 * that is reused across rebuilds.
 */
package app.graphics

import android.graphics.Path
import app.canvas.ComposePath
import app.canvas.PathData
import app.canvas.PathMeasureHolder
import app.canvas.newPath
import app.drawing.DrawScope
import app.drawing.StrokeStyle
import kotlin.LazyThreadSafetyMode

/**
 * Draws a [sourcePath] trimmed to [trimStart]..[trimEnd], shifted by [trimOffset].
 */
class PathTrimContent : PrayerSettingsState() {
    var fillPath: ComposePath? = null
    var fillAlpha: Float = 1f

    // Stroke state.
    var strokePath: ComposePath? = null
    var strokeAlpha: Float = 1f
    var strokeWidth: Float = 0f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var strokeMiter: Float = 4f

    var trimStart: Float = 0f
    var trimEnd: Float = 1f
    var trimOffset: Float = 0f
    var needsRebuild: Boolean = true
    var strokeStyleDirty: Boolean = true
    var pendingRebuild: Boolean = false

    var cachedStrokeStyle: StrokeStyle? = null

    /**
     * Path nodes that are written into [sourcePath] on the next rebuild.
     */
    var pendingContents: List<PathGroup> = emptyList()

    /** Untrimmed path built from [pendingContents]. */
    val sourcePath: PathData = newPath()
    var trimmedPath: PathData = sourcePath

    /**
     * Created on first trim; NONE mode uses no locking, so access has to stay on one thread.
     */
    val pathMeasure: Lazy<PathMeasureHolder> = lazy(LazyThreadSafetyMode.NONE) { PathMeasureHolder() }

    override fun draw(drawScope: DrawScope) {
        if (needsRebuild) {
            BoxLayout.buildPath(pendingContents, sourcePath)
            updateTrimmedPath()
        } else if (pendingRebuild) {
            updateTrimmedPath()
        }
        // Both flags are cleared after every draw, so later draws reuse trimmedPath until a flag
        // is set again.
        needsRebuild = false
        pendingRebuild = false

        // Honor per-path fill alpha.
        fillPath?.let { drawScope.drawPathEffectDefaults(trimmedPath, it, fillAlpha) }

        strokePath?.let { sp ->
            val effectiveStyle = if (strokeStyleDirty || cachedStrokeStyle == null) {
                StrokeStyle(
                    strokeWidth, strokeMiter, strokeCap,
                    strokeJoin
                ).also {
                    cachedStrokeStyle = it
                    strokeStyleDirty = false
                }
            } else {
                cachedStrokeStyle!!
            }
            drawScope.drawPathEffectDefaults(trimmedPath, sp, strokeAlpha, effectiveStyle)
        }
    }

    fun updateTrimmedPath() {
        val start = trimStart
        val end = trimEnd
        val path = sourcePath

        // The full range reuses the source path itself and skips measuring.
        if (start == 0f && end == 1f) {
            trimmedPath = path
            return
        }

        // A separate path is allocated the first time, so trimming never writes into sourcePath.
        if (trimmedPath == path) {
            trimmedPath = newPath()
        } else {
            // Keep the fill type across the rewind.
            val fillType = trimmedPath.androidPath.fillType
            trimmedPath.androidPath.rewind()
            trimmedPath.setFillType(if (fillType == Path.FillType.EVEN_ODD) 1 else 0)
        }
        val pm = pathMeasure.value
        pm.androidMeasure.setPath(path.androidPath, false)
        val length = pm.androidMeasure.length

        // The offset wraps the range into 0..1; for example, start 0.8, end 1.0 and offset 0.3
        // give 0.1 and 0.3.
        val shiftedStart = (trimStart + trimOffset) % 1f
        val shiftedEnd = (trimEnd + trimOffset) % 1f
        val startDistance = shiftedStart * length
        val endDistance = shiftedEnd * length

        // A wrapped range, with its start past its end, is drawn as two segments appended to
        // trimmedPath: start to the path end, then 0 to end. For example, 0.9 and 0.2 on a length
        // of 100 give 90..100 plus 0..20.
        if (startDistance > endDistance) {
            pathMeasure.value.getSegment(startDistance.toFloat(), length, trimmedPath)
            pathMeasure.value.getSegment(0f, endDistance.toFloat(), trimmedPath)
        } else {
            pathMeasure.value.getSegment(startDistance.toFloat(), endDistance.toFloat(), trimmedPath)
        }
    }

    override fun toString(): String {
        return sourcePath.toString()
    }
}
