package ministry.ui

/**
 * Does nothing when the count is zero or negative, or when the container height is zero or
 * negative.
 */
private suspend fun scrollOffsetCoroutine(
    count: Int,
    clampToContent: Boolean,
    spacing: Float,
    scrollState: f0.c_2,
    stateHolder: v0.U_2<B1.j_2>,
) {
    if (count <= 0) return
    // Packed size: width in the high 32 bits, height in the low 32 bits.
    val containerSize = stateHolder.value.a
    val h = (containerSize and 0xFFFFFFFFL).toInt()
    if (h <= 0) return

    var contentExtent = 0f
    if (clampToContent) {
        // Never negative. For example, h=100 and spacing=120 gives 0.
        contentExtent = (h - spacing).coerceAtLeast(0f)
    }

    val totalExtent = h + count
    val width = containerSize shr 32
    val bottom = totalExtent
    scrollState.a(N0.d_2(0f, contentExtent, width.toInt().toFloat(), bottom.toFloat()))
}
