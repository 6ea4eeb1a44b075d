/*
 * Builds a people vector icon once and caches it, and parses unsigned decimal text into UInt or
 * ULong, returning null instead of throwing. Both parsers accept an optional leading '+' and then
 * digits only. They give null for empty input, a lone '+', any other sign or non-digit, and values
 * above the type's maximum. Overflow is caught in two stages: a bound checked before each multiply
 * by 10, then a wrap-around check after the digit is added.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

fun peopleIcon(): ImageVector {
    // After the first call the stored vector is returned. Only the first call runs the builder.
    cachedIcon?.let { return it }
    return ImageVector.Builder("Filled.People", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(16f, 11f); curveToRelative(1.66f, 0f, 2.99f, -1.34f, 2.99f, -3f); reflectiveCurveTo(17.66f, 5f, 16f, 5f); curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f); reflectiveCurveToRelative(1.34f, 3f, 3f, 3f); close(); moveTo(8f, 11f); curveToRelative(1.66f, 0f, 2.99f, -1.34f, 2.99f, -3f); reflectiveCurveTo(9.66f, 5f, 8f, 5f); curveTo(6.34f, 5f, 5f, 6.34f, 5f, 8f); reflectiveCurveToRelative(1.34f, 3f, 3f, 3f); close()
            moveTo(8f, 13f); curveToRelative(-2.33f, 0f, -7f, 1.17f, -7f, 3.5f); lineTo(1f, 19f); horizontalLineToRelative(14f); verticalLineToRelative(-2.5f); curveToRelative(0f, -2.33f, -4.67f, -3.5f, -7f, -3.5f); close()
            moveTo(16f, 13f); curveToRelative(-0.29f, 0f, -0.62f, 0.02f, -0.97f, 0.05f); curveToRelative(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f); lineTo(17f, 19f); horizontalLineToRelative(6f); verticalLineToRelative(-2.5f); curveToRelative(0f, -2.33f, -4.67f, -3.5f, -7f, -3.5f); close()
        }
    }.build().also { cachedIcon = it }
}

private var cachedIcon: ImageVector? = null

/** Parses a decimal unsigned int with an optional leading '+'; null when malformed or out of range. */
fun parseUInt(s: String): UInt? {
    val length = s.length
    if (length == 0) return null
    // UInt.MAX_VALUE / 36: below this, multiplying by the radix cannot overflow.
    val firstLimit = 119304647u
    val firstChar = s[0]
    var start = 0
    // Any character below '0' is treated as a sign. Only '+' followed by more characters passes,
    // so "+" and "-5" give null, while characters above '9' are left to the digit check.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    }
    var limitBeforeMul = firstLimit
    var result = 0u
    for (i in start until length) {
        // Character.digit returns -1 for any character that isn't a decimal digit, which ends
        // parsing with null.
        val digit = Character.digit(s[i].code, 10)
        if (digit < 0) return null
        // When result first passes firstLimit, the limit is raised once to UInt.MAX_VALUE / 10
        // (429496729). Exceeding that raised limit means the next multiply would overflow.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != firstLimit) return null
            limitBeforeMul = UInt.MAX_VALUE / 10u
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * 10u
        result = digit.toUInt() + beforeAdding
        // The addition can still wrap. For "4294967296", 4294967290 + 6 wraps to 0, which is below
        // beforeAdding, so the result is null. For "4294967295", the sum 4294967295 is kept.
        if (result < beforeAdding) return null
    }
    return result
}

/** Parses a decimal unsigned long with an optional leading '+'; null when malformed or out of range. */
fun String.parseULong(): ULong? {
    val length = this.length
    if (length == 0) return null
    // ULong.MAX_VALUE / 36: below this, multiplying by the radix cannot overflow.
    val firstLimit = 512409557603043100uL
    val firstChar = this[0]
    var start = 0
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    }
    var limitBeforeMul = firstLimit
    var result = 0uL
    for (i in start until length) {
        // Same steps as parseUInt with ULong bounds. The digit's UInt widens to ULong in the
        // addition below.
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            if (limitBeforeMul != firstLimit) return null
            limitBeforeMul = ULong.MAX_VALUE / 10uL
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * 10uL
        result = digit.toUInt() + beforeAdding
        if (result < beforeAdding) return null
    }
    return result
}
