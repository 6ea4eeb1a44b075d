/*
 * Builds a filled 24 by 24 vector icon from several closed subpaths on first read and caches it in
 * a private top-level field, so every later read returns that same instance. It also adds two
 * KClass extensions that reach the backing Java Class through the same cast. One returns that
 * class as it is. The other replaces primitive classes with their boxed wrapper classes and passes
 * every other class through unchanged.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Null until the getter below first runs; after that it holds the single built vector.
 */
private var familyRestroomIconCache: ImageVector? = null

/**
 * Filled family restroom icon, built once and cached.
 */
val FamilyRestroomIcons_familyRestroomIcon: ImageVector
    get() {
        val cached = familyRestroomIconCache
        if (cached != null) {
            return cached
        }
        // The 24 dp default size matches the 24-unit viewport, so path coordinates are in dp at
        // default size.
        val builder = ImageVector.Builder(
            name = "Filled.FamilyRestroom",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        val fill = SolidColor(Color.Black)
        val pathBuilder = PathBuilder()
        // Each moveTo begins a new closed subpath; all of them go into the one addPath call below,
        // so they share a single fill and fill rule.
        pathBuilder.moveTo(16.0f, 4.0f)
        // Reflective curves take their first control point as the mirror of the previous curve's
        // second control point, so only the second control point and end point are given.
        pathBuilder.curveToRelative(0.0f, -1.11f, 0.89f, -2.0f, 2.0f, -2.0f)
        pathBuilder.reflectiveCurveToRelative(2.0f, 0.89f, 2.0f, 2.0f)
        pathBuilder.reflectiveCurveToRelative(-0.89f, 2.0f, -2.0f, 2.0f)
        pathBuilder.reflectiveCurveTo(16.0f, 5.11f, 16.0f, 4.0f)
        pathBuilder.close()
        pathBuilder.moveTo(20.0f, 22.0f)
        pathBuilder.verticalLineToRelative(-6.0f)
        pathBuilder.horizontalLineToRelative(2.5f)
        pathBuilder.lineToRelative(-2.54f, -7.63f)
        pathBuilder.curveTo(19.68f, 7.55f, 18.92f, 7.0f, 18.06f, 7.0f)
        pathBuilder.horizontalLineToRelative(-0.12f)
        pathBuilder.curveToRelative(-0.86f, 0.0f, -1.63f, 0.55f, -1.9f, 1.37f)
        pathBuilder.lineToRelative(-0.86f, 2.58f)
        pathBuilder.curveTo(16.26f, 11.55f, 17.0f, 12.68f, 17.0f, 14.0f)
        pathBuilder.verticalLineToRelative(8.0f)
        pathBuilder.horizontalLineTo(20.0f)
        pathBuilder.close()
        pathBuilder.moveTo(12.5f, 11.5f)
        pathBuilder.curveToRelative(0.83f, 0.0f, 1.5f, -0.67f, 1.5f, -1.5f)
        pathBuilder.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f)
        pathBuilder.reflectiveCurveTo(11.0f, 9.17f, 11.0f, 10.0f)
        pathBuilder.reflectiveCurveTo(11.67f, 11.5f, 12.5f, 11.5f)
        pathBuilder.close()
        pathBuilder.moveTo(5.5f, 6.0f)
        pathBuilder.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
        pathBuilder.reflectiveCurveToRelative(-0.89f, -2.0f, -2.0f, -2.0f)
        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.89f, -2.0f, 2.0f)
        pathBuilder.reflectiveCurveTo(4.39f, 6.0f, 5.5f, 6.0f)
        pathBuilder.close()
        pathBuilder.moveTo(7.5f, 22.0f)
        pathBuilder.verticalLineToRelative(-7.0f)
        pathBuilder.horizontalLineTo(9.0f)
        pathBuilder.verticalLineTo(9.0f)
        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        pathBuilder.horizontalLineTo(4.0f)
        pathBuilder.curveTo(2.9f, 7.0f, 2.0f, 7.9f, 2.0f, 9.0f)
        pathBuilder.verticalLineToRelative(6.0f)
        pathBuilder.horizontalLineToRelative(1.5f)
        pathBuilder.verticalLineToRelative(7.0f)
        pathBuilder.horizontalLineTo(7.5f)
        pathBuilder.close()
        pathBuilder.moveTo(14.0f, 22.0f)
        pathBuilder.verticalLineToRelative(-4.0f)
        pathBuilder.horizontalLineToRelative(1.0f)
        pathBuilder.verticalLineToRelative(-4.0f)
        pathBuilder.curveToRelative(0.0f, -0.82f, -0.68f, -1.5f, -1.5f, -1.5f)
        pathBuilder.horizontalLineToRelative(-2.0f)
        pathBuilder.curveToRelative(-0.82f, 0.0f, -1.5f, 0.68f, -1.5f, 1.5f)
        pathBuilder.verticalLineToRelative(4.0f)
        pathBuilder.horizontalLineToRelative(1.0f)
        pathBuilder.verticalLineToRelative(4.0f)
        pathBuilder.horizontalLineTo(14.0f)
        pathBuilder.close()
        // Under the non-zero rule, overlapping subpaths with the same winding direction stay
        // filled instead of cancelling each other out.
        builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = DefaultFillType,
            fill = fill
        )
        val icon = builder.build()
        // Stored before returning, so later reads take the early return above and do not rebuild
        // the path.
        familyRestroomIconCache = icon
        return icon
    }

/**
 * Casts to ClassBasedDeclarationContainer to read jClass, so a KClass that does not implement it
 * makes the cast throw ClassCastException. For Int::class this returns the primitive int class,
 * not Integer.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toJavaClass(): Class<T> =
    (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Like [toJavaClass], but maps primitive classes to their boxed wrapper classes.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> {
    // Same cast as toJavaClass, so the same ClassCastException applies to a KClass that doesn't
    // implement the container.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    // Only primitive classes are remapped: Int::class has jClass named "int" and yields
    // java.lang.Integer, while String::class is not primitive and goes straight to the final
    // return.
    if (jClass.isPrimitive) {
        // Matches on the primitive's Java name; a name with no match goes through the empty else
        // and returns jClass unchanged.
        when (jClass.name) {
            "double" -> return java.lang.Double::class.java as Class<T>
            "int" -> return java.lang.Integer::class.java as Class<T>
            "byte" -> return java.lang.Byte::class.java as Class<T>
            "char" -> return java.lang.Character::class.java as Class<T>
            "long" -> return java.lang.Long::class.java as Class<T>
            "void" -> return java.lang.Void::class.java as Class<T>
            "boolean" -> return java.lang.Boolean::class.java as Class<T>
            "float" -> return java.lang.Float::class.java as Class<T>
            "short" -> return java.lang.Short::class.java as Class<T>
            else -> {}
        }
    }
    return jClass as Class<T>
}
