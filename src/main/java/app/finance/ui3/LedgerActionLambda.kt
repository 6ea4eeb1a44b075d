/*
 * Runs one of several single-argument bodies, chosen by caseIndex, which is fixed at construction.
 * Indices 0 to 28 each pick a body, and any other index runs the last one. Each body casts
 * captured and receiver to the types it needs, so an index paired with the wrong values fails with
 * ClassCastException. Many bodies read p as an index into the receiver list and pass that item to
 * the captured lambda. Several others register a child on the captured owner and return an
 * OnDisposeAction holding the same owner, a case code from 1 to 5, and the child.
 */
package app.finance.ui3

import android.view.View
import app.effects.OnDisposeAction
import app.lists.IndexedItemLambda
import app.rows.RowItemLambda
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback shared by several call sites; [caseIndex] selects
 * which body runs, with [captured] and [receiver] holding that body's values.
 */
class LedgerActionLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The result depends on the body: the item lambda's result, an OnDisposeAction, a list, or
     * Unit. Bodies that never read p ignore it.
     */
    override operator fun invoke(p: Any?): Any? = when (caseIndex) {
        // Case 0 is the only list case that passes both the index and the item to the captured
        // lambda.
        0 -> {
            // p must be a Number and is truncated to Int, so p = 2.7 reads receiver[2]; an index
            // outside the list throws IndexOutOfBoundsException.
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as IndexedItemLambda).invoke(index, item)
        }
        // Cases 1, 2, 17, 18, 22, 23, 27 and the fallback share this body with ListItemLambda, and
        // cases 24, 25, 26 and 28 do the same with RowItemLambda.
        1 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        2 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        3 -> {
            val holder = captured as V.K_2
            val handle = receiver as V.H_2
            // holder.a.b receives the handle before holder.b becomes true, and only then is the
            // action with code 1 built.
            holder.a.b(handle)
            holder.b.value = true
            OnDisposeAction(holder, 1, handle)
        }
        4 -> {
            val owner = receiver as V.x0_2
            U6.y_2.q(captured as Z6.d_2, null, V.v0_2(owner, null), 1)
            V.w0_2(0)
        }
        5 -> {
            val owner = captured as V.x0_2
            val child = receiver as V.x0_2
            // The child is added to owner.j before the action with code 2 is returned for the same
            // owner and child.
            owner.j.add(child)
            OnDisposeAction(owner, 2, child)
        }
        6 -> {
            val owner = captured as V.x0_2
            // Unlike cases 5 and 7, nothing is added to the owner before the action with code 3 is
            // built.
            OnDisposeAction(owner, 3, receiver as V.q0_2)
        }
        7 -> {
            val owner = captured as V.x0_2
            val child = receiver as V.t0_2
            // This follows case 5 but uses owner.i and code 4.
            owner.i.add(child)
            OnDisposeAction(owner, 4, child)
        }
        8 -> {
            (captured as V6.d_2).P.removeCallbacks(receiver as D.h_2)
            Unit
        }
        9 -> {
            val scope = p as g1.G_2
            // scope.b() runs first. Case 10 differs only in passing captured itself rather than
            // its a field.
            scope.b()
            Q0.d_2.t0(scope, (captured as O0.G_2).a, receiver as O0.V_2, 0.0f, null, 60)
            Unit
        }
        10 -> {
            val scope = p as g1.G_2
            scope.b()
            Q0.d_2.t0(scope, captured as O0.j_2, receiver as O0.V_2, 0.0f, null, 60)
            Unit
        }
        11 -> {
            val item = receiver as a0.i
            (captured as a0.j_2).b(item)
            Unit
        }
        12 -> {
            (captured as Y.b_2).a.o(receiver as Y.i)
            Unit
        }
        13 -> {
            val change = p as a1.p_2
            val tracker = captured as M.j_2
            q3.x5_2.a(tracker, change)
            val node = receiver as Y.O_2
            val maxVelocity = (g1.f_2.i(node, h1.l0_2.q) as h1.U0_2).a()
            val maximumVelocity = p3.o_2.a(maxVelocity, maxVelocity)
            // Both components of the packed limit must be above zero. The negated comparison also
            // rejects NaN, since NaN > 0 is false, so a limit of (0, 500) fails on x.
            if (!(B1.o_2.b(maximumVelocity) > 0.0f) || !(B1.o_2.c(maximumVelocity) > 0.0f)) {
                q3.i6_2.n("maximumVelocity should be a positive value. You specified=" + B1.o_2.g(maximumVelocity))
                throw NullPointerException()
            }
            val maxX = B1.o_2.b(maximumVelocity)
            val xTracker = tracker.O as b1.b_2
            // Each axis is read against its own limit, x with maxX and y with maxY, and the two
            // results are packed into one velocity.
            val velocityX = xTracker.b(maxX)
            val maxY = B1.o_2.c(maximumVelocity)
            val yTracker = tracker.P as b1.b_2
            val velocity = p3.o_2.a(velocityX, yTracker.b(maxY))
            // After reading, both trackers have their c arrays passed to w6.m_2.C and their b
            // counts set to 0, and tracker.N becomes 0, so the next change starts from nothing.
            w6.m_2.C(xTracker.c as Array<b1.a_2>)
            xTracker.b = 0
            w6.m_2.C(yTracker.c as Array<b1.a_2>)
            yTracker.b = 0
            tracker.N = 0L
            // A value is sent only when node.g0 is non-null. A NaN component is sent as 0, so
            // (NaN, 120) goes out as (0, 120).
            val channel = node.g0
            if (channel != null) {
                val sanitized = p3.o_2.a(
                    if (B1.o_2.b(velocity).isNaN()) 0.0f else B1.o_2.b(velocity),
                    if (!B1.o_2.c(velocity).isNaN()) B1.o_2.c(velocity) else 0.0f
                )
                channel.k(Y.v_2(sanitized))
            }
            Unit
        }
        14 -> {
            val velocity = (p as Y.t_2).a
            val node = receiver as Y.V_2
            // N0.c_2.j gets -1 when node.p0 is true and 1 otherwise. node.l0 then decides whether
            // f (Vertical) or e (any other value) extracts the delta.
            val directed = N0.c_2.j(if (node.p0) -1.0f else 1.0f, velocity)
            val delta = if (node.l0 == Y.a0_2.Vertical) {
                N0.c_2.f(directed)
            } else {
                N0.c_2.e(directed)
            }
            val callback = captured as r0.E4_2
            // callback.a selects the target. 0 hands the delta to F4_2.a; any other value passes
            // state.e(delta) to s0.s_2.a together with state.n.
            when (callback.a) {
                0 -> (callback.b as r0.F4_2).a(delta)
                else -> {
                    val state = callback.b as s0.u_2
                    s0.s_2.a(state.n, state.e(delta))
                }
            }
            Unit
        }
        15 -> {
            val velocity = (p as Y.t_2).a
            // Horizontal passes 1 to N0.c_2.a, and any other orientation passes 2.
            val offset = if ((receiver as Y.H0_2).d == Y.a0_2.Horizontal) {
                N0.c_2.a(velocity, 0.0f, 1)
            } else {
                N0.c_2.a(velocity, 0.0f, 2)
            }
            val logic = (captured as Y.E0_2).a
            // logic.g is set before the branch, so both paths see 1. The overscroll path runs only
            // when logic.b is non-null and logic.a.c() or logic.a.a() is true.
            logic.g = 1
            val overscroll = logic.b
            if (overscroll != null && (logic.a.c() || logic.a.a())) {
                overscroll.c(offset, logic.g, logic.j)
            } else {
                Y.H0_2.a(logic, logic.h, offset, 1)
            }
            Unit
        }
        16 -> {
            val accumulator = captured as Y.k1_2
            // e is zeroed before the callback runs, so each accumulated amount is delivered once.
            // For example, e = 12.5 invokes receiver(12.5) and leaves e at 0.
            val delta = accumulator.e
            accumulator.e = 0.0f
            @Suppress("UNCHECKED_CAST")
            (receiver as (Float) -> Any?).invoke(delta)
            Unit
        }
        17 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        18 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        19 -> {
            val holder = captured as b0.A0_2
            val accessCount = holder.t
            val view = receiver as View
            // The listener is installed only while t is 0, and insets are requested only if the
            // view is already attached. Every call increments t and returns the action with code
            // 5.
            if (accessCount == 0) {
                val listener = holder.u
                T1.p_2.g(view, listener)
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                T1.v_2.f(view, listener)
            }
            holder.t++
            OnDisposeAction(holder, 5, view)
        }
        20 -> {
            val lineIndex = (p as Number).toInt()
            val line = (captured as d0.v_2).b(lineIndex)
            val spans = line.O as List<*>
            val list = ArrayList<Any?>(spans.size)
            val spanCount = spans.size
            // Item indices start at line.N and rise by one per span, while startSlot adds up span
            // widths. Spans 2 and 1 from N = 10 give (10, c(0, 2)) and (11, c(2, 1)).
            var itemIndex = line.N
            var startSlot = 0
            for (spanIndex in 0 until spanCount) {
                val span = (spans[spanIndex] as d0.d_2).a.toInt()
                val constraints = (receiver as b1.b_2).c(startSlot, span)
                list.add(Pair(itemIndex, B1.a_2(constraints)))
                itemIndex++
                startSlot += span
            }
            list
        }
        21 -> {
            val scope = p as e1.Q_2
            val items = captured as ArrayList<*>
            val itemCount = items.size
            for (itemIndex in 0 until itemCount) {
                val item = items[itemIndex] as d0.q_2
                // An m value of Int.MIN_VALUE marks an item that has no position yet, and placing
                // such an item throws.
                if (item.m == Int.MIN_VALUE) {
                    throw IllegalArgumentException("position() should be called first")
                }
                val placeables = item.e
                val placeableCount = placeables.size
                for (placeableIndex in 0 until placeableCount) {
                    val placeable = placeables[placeableIndex] as e1.S_2
                    val offset = item.o
                    // item.h.a runs with each placeable's index and item.b before that placeable
                    // is placed at item.o combined with item.f.
                    item.h.a(placeableIndex, item.b)
                    e1.Q_2.j(scope, placeable, B1.h_2.c(offset, item.f))
                }
            }
            // Read so that the surrounding snapshot observes this state.
            (receiver as v0.U_2<*>).value
            Unit
        }
        22 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        23 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        24 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as RowItemLambda).invoke(item)
        }
        25 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as RowItemLambda).invoke(item)
        }
        26 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as RowItemLambda).invoke(item)
        }
        27 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
        28 -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as RowItemLambda).invoke(item)
        }
        else -> {
            val index = (p as Number).toInt()
            val item = (receiver as List<*>)[index]
            (captured as ListItemLambda).invoke(item)
        }
    }
}
