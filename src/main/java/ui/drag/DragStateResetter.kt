/*
 * Node callback for a tree traversal that switches on variant: 0 clears dragChild on each
 * DragTargetNode it reaches, and 1 casts the node to j_2 and accepts it by returning true.
 */
package ui.drag

import a1.j_2
import g1.r0_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import y.t_2

/**
 * Traversal callback; [variant] selects which of the three actions runs.
 */
class DragStateResetter(
    val variant: Int,
    argument: Any?,
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(node: Any?): Any {
        when (variant) {
            0 -> {
                val dragTargetNode = node as DragTargetNode
                // When N.Z is false, the node's whole subtree is skipped and dragChild there is
                // left untouched.
                if (!dragTargetNode.N.Z) {
                    return r0_2.SkipSubtreeAndContinueTraversal
                }
                dragTargetNode.dragChild = null
                return r0_2.ContinueTraversal
            }
            1 -> {
                node as j_2
                return true
            }
            else -> {
                t_2.c(node)
                throw NullPointerException()
            }
        }
    }
}
