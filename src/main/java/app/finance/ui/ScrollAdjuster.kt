/*
 * Serves as a one-argument callback whose work depends on id, which the constructors set: the
 * (offset, value) form sets 0 and the (value, offset) form sets 1. With id 1, invoke passes its
 * argument, value and a PlaceScaled built from offset to e1.Q_2.i. With any other id it may lower
 * value through its h and i calls, but never below offset.
 */
package app.finance.ui

import app.finance.ui3.PlaceScaled

class ScrollAdjuster : Function1<Any?, Unit> {
    @JvmField val offset: Float
    @JvmField val value: Any?
    @JvmField val id: Int

    constructor(offset: Float, value: v0.X_2) {
        this.offset = offset
        this.value = value
        id = 0
    }

    constructor(value: e1.S_2, offset: Float) {
        id = 1
        this.value = value
        this.offset = offset
    }

    override fun invoke(result: Any?) {
        when (id) {
            1 -> {
                val scope = result as e1.Q_2
                val layer = PlaceScaled(offset)
                e1.Q_2.i(
                    scope,
                    this.value as e1.S_2,
                    0,
                    0,
                    layer,
                    4,
                )
            }

            else -> {
                val layoutInfo = result as p1.E_2
                // Step the value down by 0.5, not below offset, while the text overflows its width
                if ((layoutInfo.c shr 32).toInt() < layoutInfo.b.d) {
                    val scrollState = this.value as v0.X_2
                    val current = scrollState.h()
                    if (current > offset) {
                        // Worked case: with offset 12, an h() of 14 gives i(13.5), while an h() of
                        // 12.3 gives i(max(12, 11.8)) = 12.
                        scrollState.i(Math.max(offset, scrollState.h() - 0.5f))
                    }
                }
            }
        }
    }
}
