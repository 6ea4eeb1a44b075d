/*
 * Joins list elements into text and searches a layout node's modifier chain for g1.p0 nodes. Both
 * search functions start at layoutNode.j0.f and follow S links only while the Q field carries bit
 * 8. They look inside nodes whose P field carries bit 8, walking depth-first through the delegates
 * of g1.n_2 nodes. An x0.d_2 stack is created only when a node has two or more matching delegates.
 * findFirstMatchingNode also requires h0() to be true and returns null when nothing matches, while
 * createHitTestResult takes the first g1.p0 found and wraps it with layoutNode.o().
 */
package app.ui

/**
 * Joins the elements with separator between them; an empty list gives "". A non-null transform
 * gives each element's text; without one, null elements are written as "null".
 */
fun joinToString(
    list: List<*>, separator: String = ", ", transform: ((Any?) -> CharSequence)? = null
): String {
    val buffer = StringBuilder()
    buffer.append("")
    var count = 0
    for (element in list) {
        val value = element
        // count is raised before the check, so the separator goes only between elements: [a, null,
        // b] without a transform gives a, null, b joined by ", ".
        if (++count > 1)
            buffer.append(separator)
        if (transform != null) {
            buffer.append(transform(value))
            // With a transform, the default branches below are skipped, so the transform alone
            // decides each element's text, including for null.
            continue
        }
        if (value is CharSequence) buffer.append(value)
        else if (value is Char) buffer.append(value)
        else buffer.append(value.toString())
    }
    buffer.append("")
    return buffer.toString()
}

/**
 * Returns the first [g1.p0] node (kind bit 8) in the modifier chain of [layoutNode] whose h0() is true,
 * also searching the delegates of delegating nodes.
 */
fun findFirstMatchingNode(layoutNode: g1.E_2): g1.p0? {
    val head = layoutNode.j0.f as H0.p_2
    var found: H0.p_2? = null
    // When the head's Q lacks bit 8, nothing is searched and null is returned.
    if ((head.Q and 8) != 0) {
        var node: H0.p_2? = head
        outer@ while (node != null) {
            if ((node.P and 8) != 0) {
                var current: H0.p_2? = node
                var stack: x0.d_2? = null
                while (current != null) {
                    if (current is g1.p0) {
                        // A g1.p0 whose h0() is false is not a match and its delegates are not
                        // searched; the walk moves on to the next stacked node.
                        if (current.h0()) {
                            found = current
                            break@outer
                        }
                    } else if ((current.P and 8) != 0 && current is g1.n_2) {
                        var delegate: H0.p_2? = current.b0
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.P and 8) != 0) {
                                count++
                                if (count == 1) {
                                    // The first matching delegate replaces current. From the
                                    // second one on, current and each further delegate are pushed
                                    // onto the stack instead, keeping their order.
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = x0.d_2(arrayOfNulls<H0.p_2>(16))
                                    }
                                    if (current != null) {
                                        stack.b(current)
                                        current = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.S
                        }
                        // A single matching delegate is visited directly
                        if (count == 1) continue
                    }
                    // The next node comes from g1.f_2.f(stack), and the inner loop ends when that
                    // yields null.
                    current = g1.f_2.f(stack)
                }
            }
            // The walk stops after a node whose Q lacks bit 8, before following S.
            if ((node.Q and 8) == 0) break
            node = node.S
        }
    }
    return found as g1.p0?
}

/** Builds an [n1.o_2] for the first [g1.p0] node (kind bit 8) in the modifier chain of [layoutNode]. */
fun createHitTestResult(
    layoutNode: g1.E_2,
    mergingEnabled: Boolean
): n1.o_2 {
    val head = layoutNode.j0.f as H0.p_2
    var found: H0.p_2? = null
    if ((head.Q and 8) != 0) {
        var node: H0.p_2? = head
        outer@ while (node != null) {
            if ((node.P and 8) != 0) {
                var current: H0.p_2? = node
                var stack: x0.d_2? = null
                while (current != null) {
                    if (current is g1.p0) {
                        found = current
                        break@outer
                    }
                    if ((current.P and 8) != 0 && current is g1.n_2) {
                        var delegate: H0.p_2? = current.b0
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.P and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = x0.d_2(arrayOfNulls<H0.p_2>(16))
                                    }
                                    if (current != null) {
                                        stack.b(current)
                                        current = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.S
                        }
                        // A single matching delegate is visited directly
                        if (count == 1) continue
                    }
                    current = g1.f_2.f(stack)
                }
            }
            if ((node.Q and 8) == 0) break
            node = node.S
        }
    }
    // Throws NullPointerException when no g1.p0 is found, including when the head's Q lacks bit 8.
    // Unlike findFirstMatchingNode, h0() is not checked here.
    val node = found!!
    return n1.o_2(
        node.N, mergingEnabled, layoutNode,
        layoutNode.o()!!
    )
}
