/*
 * Standalone helpers that share no state, turning nullable or negative counts into display values
 * and labels, plus one hash mixing step.
 */
package app.ui

fun getClampedCount(key: String, counts: Map<String, Int>?): Int {
    return counts?.get(key)?.coerceAtLeast(0) ?: 0
}

fun describeWithItems(count: Int, needAction: String, items: ArrayList<String>): String? {
    if (count <= 0) return null
    return when {
        items.isEmpty() -> needAction
        // A single item follows a dot, as in "Pay · Rent"; two or more items go in parentheses,
        // separated by commas.
        items.size == 1 -> "$needAction · ${items.first()}"
        else -> "$needAction (${items.joinToString(", ")})"
    }
}

// Murmur3-style mixing step: multiply, rotate left by 15, multiply.
fun mixHash(hash: Int): Int {
    val mixed = hash * 0xCC9E2D51.toInt()
    return mixed.rotateLeft(15) * 0x1B873593
}

fun putIfPositive(target: LinkedHashMap<String, Int>, key: String, value: Int) {
    if (value > 0) target[key] = value
}
