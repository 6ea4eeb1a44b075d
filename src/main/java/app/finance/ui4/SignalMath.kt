/*
 * Holds numeric helpers. push feeds a change's positions into the two trackers O and P, resetting
 * them on a press and on a late lift. fitPolynomial performs a least-squares fit through a QR
 * decomposition built on dot, and removeAll removes the given elements from a collection.
 */
package app.finance.ui4

import kotlin.math.sqrt

fun M.j_2.push(change: a1.p_2) {
    val isDown = a1.n_2.a(change)
    val yTracker = P as b1.b_2
    val xTracker = O as b1.b_2
    // A new press starts tracking from scratch.
    if (isDown) {
        (xTracker.c as Array<b1.a_2?>).fill(null)
        xTracker.b = 0
        (yTracker.c as Array<b1.a_2?>).fill(null)
        yTracker.b = 0
        N = 0L
    }
    val isUp = a1.n_2.c(change)
    val time = change.b
    // A lift records no positions; otherwise the history entries go in first and the current
    // position goes in last, stamped with the change time.
    if (!isUp) {
        val history = change.k ?: emptyList()
        val size = history.size
        for (i in 0 until size) {
            val historical = history[i] as a1.c_2
            val historicalTime = historical.a
            val historicalPosition = historical.c
            xTracker.a(N0.c_2.e(historicalPosition), historicalTime)
            yTracker.a(N0.c_2.f(historicalPosition), historicalTime)
        }
        val position = change.l
        xTracker.a(N0.c_2.e(position), time)
        yTracker.a(N0.c_2.f(position), time)
    }
    // Lifting after a pause of more than 40 ms discards the collected samples.
    if (a1.n_2.c(change) && time - N > 40L) {
        (xTracker.c as Array<b1.a_2?>).fill(null)
        xTracker.b = 0
        (yTracker.c as Array<b1.a_2?>).fill(null)
        yTracker.b = 0
        N = 0L
    }
    // N is stored last so that the lift check compares against the previous event: with a previous
    // event at 1000, a lift at 1050 gives 50 > 40 and drops the samples, while a lift at 1030
    // keeps them.
    N = time
}

/**
 * The loop runs over a.size, so b must be at least as long as a; this is why fitPolynomial uses
 * only the first count values of y.
 */
fun dot(a: FloatArray, b: FloatArray): Float {
    val size = a.size
    var sum = 0.0f
    for (i in 0 until size) {
        sum += a[i] * b[i]
    }
    return sum
}

/**
 * Least-squares fit of a polynomial of degree at most 2 to the first [count] points,
 * using a Gram-Schmidt QR decomposition and back substitution into [coeffs].
 */
fun fitPolynomial(x: FloatArray, y: FloatArray, count: Int, coeffs: FloatArray) {
    if (count == 0) {
        q3.i6_2.m("At least one point must be provided")
    }
    // The point count caps the degree: one point gives a constant, two give a line, and three or
    // more give a quadratic; coeffs needs degree + 1 slots.
    var degree = 2
    if (2 >= count) {
        degree = count - 1
    }
    val terms = degree + 1
    // Row term holds each point's x raised to that power, so x = 2 gives the column 1, 2, 4.
    val matrix = Array(terms) { FloatArray(count) }
    for (point in 0 until count) {
        matrix[0][point] = 1.0f
        for (term in 1 until terms) {
            matrix[term][point] = matrix[term - 1][point] * x[point]
        }
    }
    val orthonormal = Array(terms) { FloatArray(count) }
    val upper = Array(terms) { FloatArray(terms) }
    for (row in 0 until terms) {
        val current = orthonormal[row]
        matrix[row].copyInto(current, 0, 0, count)
        for (previous in 0 until row) {
            val basis = orthonormal[previous]
            val dotProduct = dot(current, basis)
            for (point in 0 until count) {
                current[point] -= basis[point] * dotProduct
            }
        }
        var magnitude = sqrt(dot(current, current))
        // The floor avoids division by zero when a row depends on earlier rows, for example with
        // repeated x values.
        if (magnitude < 1e-06f) {
            magnitude = 1e-06f
        }
        val normalizationFactor = 1.0f / magnitude
        for (point in 0 until count) {
            current[point] *= normalizationFactor
        }
        val upperRow = upper[row]
        for (column in 0 until terms) {
            upperRow[column] = if (column < row) 0.0f else dot(current, matrix[column])
        }
    }
    // Back substitution runs from the top term: each coefficient is (q·y minus the already-known
    // higher terms times R) divided by the diagonal. For x = 0, 1 and y = 1, 3 this gives
    // coeffs[1] = 2, then coeffs[0] = (2.828 − 0.707·2) / 1.414 = 1.
    for (row in degree downTo 0) {
        var value = dot(orthonormal[row], y)
        val upperRow = upper[row]
        val next = row + 1
        if (next <= degree) {
            var column = degree
            while (true) {
                value -= upperRow[column] * coeffs[column]
                if (column == next) {
                    break
                }
                column--
            }
        }
        coeffs[row] = value / upperRow[row]
    }
}

fun removeAll(target: q3.a_2, elements: Collection<*>): Boolean {
    var toRemove: Collection<*> = elements
    if (toRemove is q3.x_2) {
        toRemove = toRemove.b()
    }
    var changed = false
    // Iterate the smaller side when the elements to remove form a larger set.
    if (toRemove is Set<*> && toRemove.size > target.size) {
        val iterator = target.iterator()
        while (iterator.hasNext()) {
            if (toRemove.contains(iterator.next())) {
                iterator.remove()
                changed = true
            }
        }
        return changed
    }
    // Otherwise remove is called once per element, and the result is true if any of those calls
    // returned true.
    for (element in toRemove) {
        changed = changed or target.remove(element)
    }
    return changed
}
