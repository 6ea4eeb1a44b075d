/*
 * Packs many small bodies into one function object. The kind chosen at construction decides which
 * body invoke runs, and callback and items are cast to whatever that body needs. Most bodies read
 * the argument as an index into items and pass the element, sometimes with the index, to a mapper
 * or dispatcher. The rest pass values taken from items to a scope, or combine two stored states.
 */
package app.finance.ui

import app.finance.ui2.LambdaDispatcher
import app.finance.ui3.FinanceKeyMapper
import kotlin.jvm.internal.Lambda

// kind selects which of the merged lambda bodies runs
internal class DispatchLambda(
    private val callback: Any?,
    private val kind: Int,
    private val items: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Casts happen per kind, so a kind paired with the wrong argument types throws
     * ClassCastException. An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // For example, p1 = 2 with items [a, b, c] passes c to the ItemMapper and returns
                // the mapper's result.
                val i: Int = (p1 as Number).toInt()
                (callback as ItemMapper).invoke((items as List<*>)[i])
            }

            1 -> {
                val m3 = (p1 as androidx.compose.ui.Modifier).j(items as androidx.compose.ui.Modifier)
                (callback as g1.E_2).Z(m3)
                Unit
            }

            2 -> {
                (callback as F1.E_2).let {
                    it.setPositionProvider(items as F1.I_2)
                    it.n()
                }
                // This kind returns the value of F1.l_2(), not Unit.
                F1.l_2()
            }

            3, 4, 5, 7, 8, 9, 10 -> {
                val i: Int = (p1 as Number).toInt()
                (callback as ItemMapper).invoke((items as List<*>)[i])
            }

            6 -> {
                // Kinds 6, 11, 12 and 13 differ only in where the value comes from. Kinds 6 and 13
                // call d on the scope directly, while 11 and 12 call the static i with a trailing
                // 4.
                val scope = p1 as e1.Q_2
                val s = (items as H0.v_2).a0
                scope.d(callback as e1.S_2, 0, 0, s)
                Unit
            }

            11 -> {
                val scope = p1 as e1.Q_2
                val s = (items as O0.p_2).a0
                e1.Q_2.i(scope, callback as e1.S_2, 0, 0, s, 4)
                Unit
            }

            12 -> {
                val scope = p1 as e1.Q_2
                val t = (items as O0.U_2).n0
                e1.Q_2.i(scope, callback as e1.S_2, 0, 0, t, 4)
                Unit
            }

            13 -> {
                val scope = p1 as e1.Q_2
                val v = (items as U.z_2).c.h()
                scope.d(callback as e1.S_2, 0, 0, v)
                Unit
            }

            14 -> {
                val info = p1 as V.r0_2
                val holder = callback as U.o_2
                val key = info.a()
                val offsets = holder.d
                val firstState = offsets.e(key) as androidx.compose.runtime.State?
                var secondOffset = 0L
                // If either key has no state, its value falls back to 0L. So when only the first
                // key is present, the pair passed on is (first value, 0).
                val firstOffset = if (firstState != null) (firstState.value as B1.j_2).a else 0L
                val secondState = offsets.e(info.c()) as androidx.compose.runtime.State?
                if (secondState != null) {
                    secondOffset = (secondState.value as B1.j_2).a
                }
                val spec = (items as U.n_2).O.value as U.X_2?
                val animation = spec?.let {
                    it.a.invoke(B1.j_2(firstOffset), B1.j_2(secondOffset)) as V.B_2?
                }
                // If the spec is null or its function returns null, the default from V.e_2.q(0.0f,
                // null, 7) is returned instead.
                animation ?: V.e_2.q(0.0f, null, 7)
            }

            // Only the element reaches FinanceKeyMapper, not the index. Kinds 16, 18 and 21 below
            // do the same but require an ArrayList.
            15, 17, 19, 20, 22, 26 -> {
                val index = (p1 as Number).toInt()
                val key = (items as List<*>)[index]
                (callback as FinanceKeyMapper).invoke(key)
            }

            16, 18, 21 -> {
                val index = (p1 as Number).toInt()
                val key = (items as ArrayList<*>)[index]
                (callback as FinanceKeyMapper).invoke(key)
            }

            // LambdaDispatcher receives both the index and the element. Kinds 23 to 25 need an
            // ArrayList, while 27, 28 and every unlisted kind accept any List.
            23, 24, 25 -> {
                val index = (p1 as Number).toInt()
                (callback as LambdaDispatcher).invoke(index, (items as ArrayList<*>)[index])
            }

            27, 28 -> {
                val index = (p1 as Number).toInt()
                (callback as LambdaDispatcher).invoke(index, (items as List<*>)[index])
            }

            else -> {
                // Any kind not matched above lands here, including negative values.
                val i = (p1 as Number).toInt()
                (callback as LambdaDispatcher).invoke(i, (items as List<*>)[i])
            }
        }
}
