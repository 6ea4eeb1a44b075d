/*
 * Drag-and-drop target node that routes events down to one remembered child, dragChild. onMove
 * picks that child on each move and issues the enter, move and exit calls the change needs.
 * acceptEvent, onEnter and forwardEvent pass straight through to the current child, and onExit
 * clears the child after forwarding to it.
 */
package ui.drag

import C2.e_2
import E0.k_2
import H0.p_2
import K0.c_2
import android.view.DragEvent
import g1.f_2
import g1.m_2
import g1.s0_2
import kotlin.jvm.internal.Ref
import app.ui.P3_2
import app.ui.g4_2

class DragTargetNode : p_2(), s0_2, m_2 {
    var dragChild: DragTargetNode? = null

    override fun C0() {
        this.dragChild = null
    }

    fun acceptEvent(dragEvent: e_2): Boolean {
        val dragTargetNode = this.dragChild
        return dragTargetNode?.acceptEvent(dragEvent) ?: false
    }

    fun onEnter(dragEvent: e_2) {
        val dragTargetNode = this.dragChild
        if (dragTargetNode != null) {
            dragTargetNode.onEnter(dragEvent)
        }
    }

    fun onExit(dragEvent: e_2) {
        val dragTargetNode = this.dragChild
        if (dragTargetNode != null) {
            dragTargetNode.onExit(dragEvent)
        }
        this.dragChild = null
    }

    fun onMove(dragEvent: e_2) {
        val dragTargetNode: DragTargetNode?
        val previousChild = this.dragChild
        // The previous child is kept while P3_2.a accepts it at the DragEvent's x and y; otherwise
        // N.Z and a search of the descendants decide.
        if (previousChild != null &&
            P3_2.a(previousChild, (dragEvent.O as DragEvent).let { g4_2.a(it.x, it.y) })
        ) {
            dragTargetNode = previousChild
        } else if (!this.N.Z) {
            dragTargetNode = null
        } else {
            // look up a new target among the descendants
            val objectRef = Ref.ObjectRef<Any?>()
            // objectRef is handed to the k_2 callback, and its element, null if it is never set,
            // becomes the new target.
            f_2.z(this, k_2(objectRef, this, dragEvent, 2))
            dragTargetNode = objectRef.element as DragTargetNode?
        }
        if (dragTargetNode != null && previousChild == null) {
            dragTargetNode.onEnter(dragEvent)
            dragTargetNode.onMove(dragEvent)
        } else if (dragTargetNode == null && previousChild != null) {
            previousChild.onExit(dragEvent)
        } else if (dragTargetNode != previousChild) {
            if (dragTargetNode != null) {
                dragTargetNode.onEnter(dragEvent)
                dragTargetNode.onMove(dragEvent)
            }
            if (previousChild != null) {
                previousChild.onExit(dragEvent)
            }
        } else if (dragTargetNode != null) {
            dragTargetNode.onMove(dragEvent)
        }
        this.dragChild = dragTargetNode
    }

    fun forwardEvent(dragEvent: e_2) {
        val dragTargetNode = this.dragChild
        if (dragTargetNode != null) {
            dragTargetNode.forwardEvent(dragEvent)
        }
    }

    override fun p(): Any {
        return c_2.a
    }
}
