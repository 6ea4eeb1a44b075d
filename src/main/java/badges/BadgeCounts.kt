package badges

/** The count under [key], 0 when it is missing, null or negative. */
fun countOf(key: String, counts: Map<String, Int?>): Int = (counts[key] ?: 0).coerceAtLeast(0)

/** Puts [count] under [key] when there is something waiting, so no badge shows a zero. */
fun putCount(counts: MutableMap<String, Int>, key: String, count: Int) {
    if (count > 0) counts[key] = count
}

/**
 * The subtitle of a menu group: its count label followed by the labels of the items that have
 * something waiting, or null when nothing waits.
 */
fun waitingSummary(count: Int, countLabel: String, waitingLabels: List<String>): String? = when {
    count <= 0 -> null
    waitingLabels.isEmpty() -> countLabel
    else -> countLabel + " · " + waitingLabels.joinToString(", ")
}
