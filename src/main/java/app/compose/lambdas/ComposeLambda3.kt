/*
 * Wraps one of six composable calls, with up to four captured arguments, into a two-argument
 * function taking a composer and an int, dispatched on `branch`. Four constructors fix `branch` to
 * 0, 1, 2 or 4, and one takes it from the caller, which the case for 3 and the else path rely on.
 * Each constructor stores its values in the slots `invoke` later casts them from.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ComposeLambda3 : Lambda<Unit>, Function2<v0.o_2, Int, Unit> {
    val branch: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val intArg: Int

    constructor(content: D0.e_2, text: String?, secondText: String?, enabled: Boolean?, intArg: Int) : super(2) {
        this.branch = 0
        this.first = content
        this.second = text
        this.third = secondText
        this.fourth = enabled
        this.intArg = intArg
    }

    /**
     * `first` holds `content` and `second` holds `onAction`; branch 3 then reads `fourth` as
     * `F1.z_2`, while the else path reads `third` as `r0.h3` and `fourth` as `V.d_2`.
     */
    constructor(onAction: Function0<Unit>, third: Any?, fourth: Any?, content: D0.e_2, intArg: Int, branch: Int) : super(2) {
        this.branch = branch
        this.second = onAction
        this.third = third
        this.fourth = fourth
        this.first = content
        this.intArg = intArg
    }

    constructor(state: X.f_2, onAction: Function0<Unit>, options: X.a_2, onChange: Function1<Any?, Unit>, intArg: Int) : super(2) {
        this.branch = 2
        this.first = state
        this.second = onAction
        this.third = options
        this.fourth = onChange
        this.intArg = intArg
    }

    constructor(state: X.m_2, onAction: Function0<Unit>, modifier: H0.q_2, onChange: Function1<Any?, Unit>, intArg: Int) : super(2) {
        this.branch = 1
        this.first = state
        this.second = onAction
        this.third = modifier
        this.fourth = onChange
        this.intArg = intArg
    }

    /**
     * Branch 4 passes `intArg` straight to `a` as a plain argument, and `time` may be null.
     */
    constructor(owner: r0.O0_2, time: Long?, intArg: Int, colors: r0.T0_2, modifier: H0.q_2, extra: Int) : super(2) {
        this.branch = 4
        this.first = owner
        this.second = time
        this.intArg = intArg
        this.third = colors
        this.fourth = modifier
    }

    override fun invoke(composer: v0.o_2, changed: Int) {
        when (branch) {
            0 -> {
                val flags = v0.d_2.a0(intArg) or 1
                // The nullable cast lets a null `enabled` value pass through without error.
                val enabled = fourth as Boolean?
                (first as D0.e_2).g(second as String?, third as String?, enabled, composer, flags)
            }
            1 -> {
                val flags = v0.d_2.a0(intArg or 1)
                app.finance.ui4.T4_2.a(first as X.m_2, second as Function0<Unit>, third as H0.q_2, fourth as Function1<Any?, Unit>, composer, flags)
            }
            2 -> {
                val flags = v0.d_2.a0(intArg or 1)
                X.p_2.d(first as X.f_2, second as Function0<Unit>, third as X.a_2, fourth as Function1<Any?, Unit>, composer, flags)
            }
            3 -> {
                val flags = v0.d_2.a0(intArg or 1)
                r0.k_2.d(second as Function0<Unit>, third as H0.q_2, fourth as F1.z_2, first as D0.e_2, composer, flags)
            }
            4 -> {
                // A fixed 27649 goes to `v0.d_2.a0` in place of `intArg`.
                val flags = v0.d_2.a0(27649)
                val time = second as Long?
                (first as r0.O0_2).a(time, intArg, third as r0.T0_2, fourth as H0.q_2, composer, flags)
            }
            else -> {
                // Reached for 5 and any other unmatched branch value.
                val flags = v0.d_2.a0(intArg or 1)
                r0.G2_2.h(second as Function0<Unit>, third as r0.h3, fourth as V.d_2, first as D0.e_2, composer, flags)
            }
        }
    }
}
