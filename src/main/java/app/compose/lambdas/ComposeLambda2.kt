/*
 * Holds one of ten composable calls behind a two-argument function taking a composer and an int.
 * `branch` picks the call, `first`, `second` and `third` carry its arguments, and `intArg` its int
 * input. The typed constructors fix `branch` themselves (2, 3, 6, 7 or 9) and store each argument
 * in the slot that branch casts it from, while two general constructors take `branch` from the
 * caller. `invoke` recovers the types by unchecked casts, so a constructor's slot order must stay
 * in step with its branch.
 */
package app.compose.lambdas

import android.view.View
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ComposeLambda2 : Lambda<Unit>, Function2<v0.o_2, Int, Unit> {
    val branch: Int
    val third: Any?
    val first: Any?
    val second: Any?
    val intArg: Int

    /**
     * Takes `branch` from the caller; `provider` lands in `third`, which branches 1 and 4 cast to
     * `E0.l_2` or `e0.S_2`, and `content` in `second`, which branches 0, 1 and 4 cast to `D0.e_2`.
     */
    constructor(provider: E0.f_2, first: Any?, content: D0.e_2, intArg: Int, branch: Int) : super(2) {
        this.branch = branch
        this.third = provider
        this.first = first
        this.second = content
        this.intArg = intArg
    }

    /**
     * This branch 3 constructor and the branch 2 one below differ only in the state type; both put
     * `state` in `second`, `onAction` in `first` and `onChange` in `third`.
     */
    constructor(state: X.f_2, onAction: Function0<Unit>, onChange: Function1<Any?, Unit>, intArg: Int) : super(2) {
        this.branch = 3
        this.second = state
        this.first = onAction
        this.third = onChange
        this.intArg = intArg
    }

    constructor(state: X.m_2, onAction: Function0<Unit>, onChange: Function1<Any?, Unit>, intArg: Int) : super(2) {
        this.branch = 2
        this.second = state
        this.first = onAction
        this.third = onChange
        this.intArg = intArg
    }

    constructor(second: Any?, first: Any?, third: Any?, intArg: Int, branch: Int) : super(2) {
        this.branch = branch
        this.second = second
        this.first = first
        this.third = third
        this.intArg = intArg
    }

    /**
     * Stores `owner` in `first`, `alignment` in `third` and `content` in `second`, the slots
     * branch 6 reads them from.
     */
    constructor(owner: m0.o_2, alignment: H0.d_2, content: D0.e_2, intArg: Int) : super(2) {
        this.branch = 6
        this.first = owner
        this.third = alignment
        this.second = content
        this.intArg = intArg
    }

    constructor(owner: m0.r_2, onChange: Function1<Any?, Unit>, content: D0.e_2, intArg: Int) : super(2) {
        this.branch = 7
        this.first = owner
        this.third = onChange
        this.second = content
        this.intArg = intArg
    }

    /**
     * Sets `branch` 9, which has no case of its own in `invoke`, so these arguments reach
     * `r0.J5_2.g` through the else path.
     */
    constructor(state: r0.M5_2, modifier: H0.n_2, style: r0.p5_2, intArg: Int, extra: Int) : super(2) {
        this.branch = 9
        this.second = state
        this.first = modifier
        this.third = style
        this.intArg = intArg
    }

    override fun invoke(composer: v0.o_2, changed: Int) {
        when (branch) {
            0 -> {
                // Bit 1 is or'ed after `v0.d_2.a0` here, whereas the other branches set it on
                // `intArg` before the call.
                val flags = v0.d_2.a0(intArg) or 1
                (second as D0.e_2).c(first, third, composer, flags)
            }
            1 -> {
                val flags = v0.d_2.a0(intArg or 1)
                (third as E0.l_2).a(first, second as D0.e_2, composer, flags)
            }
            2 -> {
                val flags = v0.d_2.a0(intArg or 1)
                // Branch 2 always passes the fixed `H0.n_2.N` as the modifier argument, while
                // `ComposeLambda3` branch 1 makes the same call with a caller-supplied modifier.
                val modifier = H0.n_2.N
                app.finance.ui4.T4_2.a(second as X.m_2, first as Function0<Unit>, modifier, third as Function1<Any?, Unit>, composer, flags)
            }
            3 -> {
                val flags = v0.d_2.a0(intArg or 1)
                X.p_2.c(second as X.f_2, first as Function0<Unit>, third as Function1<Any?, Unit>, composer, flags)
            }
            4 -> {
                val flags = v0.d_2.a0(intArg or 1)
                (third as e0.S_2).a(first, second as D0.e_2, composer, flags)
            }
            5 -> {
                val flags = v0.d_2.a0(intArg or 1)
                e1.Y_2.c(second as e1.b0_2, first as H0.q_2, third as Function2<v0.o_2, Int, Unit>, composer, flags)
            }
            6 -> {
                val flags = v0.d_2.a0(intArg or 1)
                m0.X_2.a(first as m0.o_2, third as H0.d_2, second as D0.e_2, composer, flags)
            }
            7 -> {
                val flags = v0.d_2.a0(intArg or 1)
                m0.X_2.c(first as m0.r_2, third as Function1<Any?, Unit>, second as D0.e_2, composer, flags)
            }
            8 -> {
                val flags = v0.d_2.a0(intArg or 1)
                // Only constructors that take `branch` from the caller can reach this case;
                // `second` must be an Android `View` and `first` a `B1.b_2`.
                r0.U1_2.b(second as View, first as B1.b_2, third as Function0<Unit>, composer, flags)
            }
            else -> {
                // Uses the fixed value 1 instead of `intArg`, which is passed to `g` separately;
                // reached for 9 and any unmatched branch.
                val flags = v0.d_2.a0(1)
                r0.J5_2.g(second as r0.M5_2, first as H0.n_2, third as r0.p5_2, intArg, composer, flags)
            }
        }
    }
}
