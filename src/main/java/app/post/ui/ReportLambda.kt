package app.post.ui

import app.ui.theme.ColorTokens

/**
 * Shared composable bodies chosen by [kind]: 0 is a text button label,
 * anything else is a full-width item with a centered progress indicator.
 */
class ReportLambda(val kind: Int) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(p1: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Any kind other than 0 draws the same item as kind 1.
        when (kind) {
            0 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                // Mask 0x11 keeps values 1 and 16. Only 16 alone, with composer.D() true, skips
                // the label.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Only the text from resource 2131690236 is supplied. Every other argument is
                    // zero, null or false.
                    r0.k5_2.b(
                        app.finance.ui4.R7_2.b(2131690236, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }
            else -> {
                // For every kind except 0, p1 must be this type, or the cast throws
                // ClassCastException.
                p1 as androidx.compose.foundation.lazy.a_2
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), 0.0f, 48.0f, 1
                    )
                    val measurePolicy = b0.q_2.e(H0.b_2.R, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    // Box layout node emitted inline.
                    composer.a0()
                    // Exactly one of composer.m(factory) and composer.j0() runs before the setters
                    // below.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    // The hash is written only when composer.O is true or the stored value differs
                    // from compositeKeyHash.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        L4.U0_2.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    r0.G3_2.a(0.0f, 0, 0, 29, ColorTokens.accent(composer), 0L, null, composer)
                    // Pairs with composer.a0() above and closes the node after the indicator.
                    composer.q(true)
                }
            }
        }
    }

    companion object {
        /**
         * Shared instances, so callers never allocate a new ReportLambda for these two bodies.
         */
        val TEXT_BUTTON = ReportLambda(0)
        val ITEM = ReportLambda(1)
    }
}
