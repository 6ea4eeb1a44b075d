/*
 * Packs one of several composable calls into a two-argument function object taking a composer and
 * an int. `branch` chooses which call `invoke` makes, and `first`, `second` and `intArg` hold that
 * call's captured arguments. Each constructor fills the same four fields in a different parameter
 * order, so a caller picks the constructor that matches its argument types and the casts in the
 * chosen branch. `invoke` casts the stored `Any?` values back to the types that branch expects, so
 * a field holding another type fails with `ClassCastException` when invoked.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ComposeLambda1 : Lambda<Unit>, Function2<v0.o_2, Int, Unit> {
    /**
     * Selects the case in `invoke`; any value outside 0 to 12 takes the else path.
     */
    val branch: Int
    val first: Any?
    val second: Any?
    val intArg: Int

    constructor(intArg: Int, branch: Int, first: Any?, second: Any?) : super(2) {
        this.branch = branch
        this.first = first
        this.second = second
        this.intArg = intArg
    }

    /**
     * Fixes `branch` to 5 and types the item as `e0.x_2`, the type branch 5 casts `first` to.
     */
    constructor(intArg: Int, item: e0.x_2, second: Any?) : super(2) {
        this.branch = 5
        this.first = item
        this.intArg = intArg
        this.second = second
    }

    constructor(first: Any?, intArg: Int, second: Any?, extra: Int, branch: Int) : super(2) {
        this.branch = branch
        this.first = first
        this.intArg = intArg
        this.second = second
    }

    /**
     * Stores `content` in `first`, which suits the branches that cast `first` to `D0.e_2`, such as
     * 0, 1, 6, 7 and 10.
     */
    constructor(second: Any?, content: D0.e_2, intArg: Int, branch: Int) : super(2) {
        this.branch = branch
        this.second = second
        this.first = content
        this.intArg = intArg
    }

    override fun invoke(composer: v0.o_2, changed: Int) {
        when (branch) {
            0 -> {
                // Unlike most branches, bit 1 is or'ed onto the result of `v0.d_2.a0` rather than
                // onto `intArg` before the call.
                val flags = v0.d_2.a0(intArg) or 1
                (first as D0.e_2).f(second, composer, flags)
            }
            1 -> {
                // `intArg` with its lowest bit set goes to `v0.d_2.a0`: for `intArg` 6 the call
                // receives 7, and for 7 it still receives 7.
                val flags = v0.d_2.a0(intArg or 1)
                app.ui.Q2_2.b(second as H0.q_2, first as D0.e_2, composer, flags)
            }
            2 -> {
                val flags = v0.d_2.a0(intArg or 1)
                (first as V.x0_2).a(second, composer, flags)
            }
            3 -> {
                val flags = v0.d_2.a0(1)
                (first as c0.j_2).e(intArg, second, composer, flags)
            }
            4 -> {
                val flags = v0.d_2.a0(1)
                (first as d0.k_2).e(intArg, second, composer, flags)
            }
            // `changed and 3` keeps the low two bits, so `changed` 6 gives 2 and may skip, while 7
            // gives 3 and always calls `e`; that call passes 0 rather than a value from
            // `v0.d_2.a0`.
            5 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    (first as e0.x_2).e(intArg, second, composer, 0)
                }
            }
            6 -> {
                val flags = v0.d_2.a0(intArg or 1)
                i0.V_2.c(second as m0.j0_2, first as D0.e_2, composer, flags)
            }
            7 -> {
                val flags = v0.d_2.a0(intArg or 1)
                B.e_2.b(second as E0.l_2, first as D0.e_2, composer, flags)
            }
            8 -> {
                // Uses the fixed value 433 instead of `intArg`, which is passed to `b` as its own
                // first argument.
                val flags = v0.d_2.a0(433)
                (first as r0.O0_2).b(intArg, flags, second as H0.q_2, composer)
            }
            9 -> {
                val flags = v0.d_2.a0(intArg or 1)
                r0.x1_2.i(first as r0.M0_2, second as s0.w, composer, flags)
            }
            10 -> {
                val flags = v0.d_2.a0(intArg or 1)
                r0.a4_2.c(first as D0.e_2, second as D0.e_2, composer, flags)
            }
            11 -> {
                val flags = v0.d_2.a0(intArg or 1)
                r0.k5_2.a(first as p1.H_2, second as Function2<v0.o_2, Int, Unit>, composer, flags)
            }
            12 -> {
                val values = first as Array<v0.h0_2>
                // `copyOf` with the same size makes a new array on each invocation, so `v0.d_2.b`
                // never receives the array stored in `first`.
                val valuesCopy = values.copyOf(values.size)
                val flags = v0.d_2.a0(intArg or 1)
                v0.d_2.b(valuesCopy, second as Function2<v0.o_2, Int, Unit>, composer, flags)
            }
            else -> {
                // Reached for 13 and any other unmatched branch value, so a wrong branch number
                // ends here and casts `first` to `v0.h0_2`.
                val flags = v0.d_2.a0(intArg or 1)
                v0.d_2.a(first as v0.h0_2, second as Function2<v0.o_2, Int, Unit>, composer, flags)
            }
        }
    }
}
