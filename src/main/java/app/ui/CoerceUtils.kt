/*
 * Clamps numbers into closed ranges and builds integer progressions from O6 range types. Each
 * clamping function throws IllegalArgumentException only when the minimum is strictly greater than
 * the maximum. An equal minimum and maximum is therefore a valid one-point range. The progression
 * helpers create new O6.b_2 or O6.d_2 values from a range's N, O and P fields.
 */
package app.ui

import com.melvaza.churchos.finance.model.CommonHelpers

var cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

/**
 * Only a lower bound is given, so there is no empty-range check: coerceAtLeastInt(-4, 0) gives 0
 * and coerceAtLeastInt(7, 0) gives 7.
 */
fun coerceAtLeastInt(i: Int, minimumValue: Int): Int {
    return if (i < minimumValue) minimumValue else i
}

fun coerceInDouble(d: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException(
        CommonHelpers.buildDoubleString(
            "Cannot coerce value to an empty range: maximum ",
            maximumValue, " is less than minimum "
        ).append(minimumValue).append('.').toString()
    )
    // NaN fails both comparisons and is returned unchanged; coerceInDouble(5.0, 0.0, 3.0) gives
    // 3.0.
    return when {
        d < minimumValue -> minimumValue; d > maximumValue -> maximumValue; else -> d
    }
}

fun coerceInFloat(f: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw java.lang.IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        f < minimumValue -> minimumValue; f > maximumValue -> maximumValue; else -> f
    }
}

fun coerceInInt(i: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw java.lang.IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        i < minimumValue -> minimumValue; i > maximumValue -> maximumValue; else -> i
    }
}

fun coerceInLong(j: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw java.lang.IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        j < minimumValue -> minimumValue; j > maximumValue -> maximumValue; else -> j
    }
}

/**
 * For a non-empty range the result is start, endInclusive or f itself, chosen by calling O6.a_2.a
 * in both argument orders; an empty range throws with the range's text.
 */
fun coerceInFloatRange(f: Float, range: O6.a_2): Comparable<*> {
    val start = range.a
    val endInclusive = range.b
    if (start <= endInclusive) {
        return when {
            O6.a_2.a(f, start) && !O6.a_2.a(start, f) -> start; O6.a_2.a(
            endInclusive,
            f
        ) && !O6.a_2.a(f, endInclusive) -> endInclusive; else -> f
        }
    }
    throw java.lang.IllegalArgumentException("Cannot coerce value to an empty range: $range.")
}

/** Reverses [range]; step = -P. */
fun reversedRange(range: O6.d_2): O6.b_2 = O6.b_2(range.O, range.N, -range.P)

/** Progression over [range] with an explicit step magnitude of [step] (direction follows the range). */
fun stepRange(range: O6.d_2, step: Int): O6.b_2 {
    require(step > 0) { "Step must be positive, was: $step." }
    // The step's sign follows range.P: stepRange(r, 3) gives step 3 when P is positive and -3
    // otherwise, and a zero or negative step fails the require above.
    val actualStep = if (range.P > 0) step else -step
    return O6.b_2(range.N, range.O, actualStep)
}

/** Range from [a] up to, but not including, [b]. */
fun untilInt(a: Int, b: Int): O6.d_2 =
    when {
        // This case is handled apart because b - 1 would overflow at Int.MIN_VALUE; otherwise
        // untilInt(2, 5) gives O6.d_2(2, 4, 1).
        b <= Int.MIN_VALUE -> O6.d_2.Q
        else -> O6.d_2(a, b - 1, 1)
    }
