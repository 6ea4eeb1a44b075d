/*
 * Node callback for a tree traversal that updates a shared BooleanRef according to variant.
 * Variant 0 ORs in each reached DragTargetNode's acceptEvent result. Variant 1 sets the ref to
 * false and cancels on a j_2 whose a0 is set. Any other variant sets it to false when the N value
 * reached from a p_2 has nonzero length.
 */
package ui.drag

import C2.e_2
import a1.j_2
import g1.r0_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import m0.p_2

/**
 * Traversal callback; [variant] selects which of the three checks runs.
 */
class DragTraversalFilter(
    val state: Ref.BooleanRef,
    val variant: Int,
    val dragEvent: e_2? = null,
) : Lambda<Any>(1), Function1<Any?, Any> {

    constructor(dragEvent: e_2, node: DragTargetNode, state: Ref.BooleanRef) : this(state, 0, dragEvent)

    override fun invoke(node: Any?): Any {
        return when (variant) {
            // Because the results are ORed, one accepting node is enough to leave state true for
            // the rest of the traversal.
            0 -> if (!(node as DragTargetNode).Z) {
                r0_2.SkipSubtreeAndContinueTraversal
            } else {
                state.element = state.element or node.acceptEvent(dragEvent!!)
                r0_2.ContinueTraversal
            }
            1 -> if ((node as j_2).a0) {
                state.element = false
                r0_2.CancelTraversal
            } else {
                r0_2.ContinueTraversal
            }
            else -> {
                if ((node as p_2).f.a.a.N.length > 0) {
                    state.element = false
                }
                Unit
            }
        }
    }
}
