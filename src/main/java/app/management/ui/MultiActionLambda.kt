/*
 * Packs twenty-nine numbered branches plus a default into one Function1. Each call branches on
 * actionType, casts owner and payload to the types that branch expects, and treats p1 as the
 * call's argument. Several branches turn an index into a list element and apply a mapper. Others
 * do the following: register listeners and return a CleanupTask carrying a follow-up code, tear
 * down a ScopedJob, shape navigation options, enable text-field context-menu items, or route key
 * and pointer events. If actionType and the argument types do not match, a ClassCastException is
 * thrown; an index outside the payload list throws as well.
 */
package app.management.ui

import android.content.Context
import android.view.Choreographer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.finance.ui3.ReportMapperLambda
import java.lang.ref.WeakReference

// Shared one-argument callback; actionType selects which behaviour runs on owner and payload.
class MultiActionLambda(
    val owner: Any?,
    val actionType: Int,
    val payload: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (actionType) {
            0 -> {
                // Index branches: with payload [a, b, c] and p1 = 2, c is picked and the result of
                // ReportMapperLambda for c is returned. An index of 3 or more, or a negative one,
                // throws IndexOutOfBoundsException.
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as ReportMapperLambda).invoke(element)
            }

            1 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as ReportMapperLambda).invoke(element)
            }

            2 -> {
                // Removes payload from the owner's items immediately, then returns a CleanupTask
                // built from the same owner and payload with code 6.
                val element = owner as TrackedCollectionOwner
                element.items.remove(payload)
                return CleanupTask(element, 6, payload)
            }

            3 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as FieldSelector).invoke(element)
            }

            4 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as FieldSelector).invoke(element)
            }

            5 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as FieldSelector).invoke(element)
            }

            6 -> {
                // Registers payload on the application context rather than on the passed context.
                // It returns a CleanupTask with code 7 that holds the same pair; the next branch
                // does the same with the second holder type and code 8.
                val element = owner as Context
                element.applicationContext.registerComponentCallbacks(payload as ComponentCallbacksHolder)
                return CleanupTask(element, 7, payload)
            }

            7 -> {
                val element = owner as Context
                element.applicationContext.registerComponentCallbacks(payload as ComponentCallbacksHolder2)
                return CleanupTask(element, 8, payload)
            }

            8 -> {
                val element = owner as ScopedHolder
                val element1 = payload as TaskHolder
                // Wraps the task holder in a ContinuationDispatcher with code 24 and pairs it with
                // the scope in a new ScopedJob.
                val dispatcher = ContinuationDispatcher(24, element1)
                return ScopedJob(element, dispatcher)
            }

            9 -> {
                // Disposal runs in three steps. Under job.lock it sets disposed, disposes each
                // reachable observer that still has a pending value, and empties the list. Only
                // after the lock is released is the task holder's scope job cancelled.
                val job = owner as ScopedJob
                synchronized(job.lock) {
                    job.disposed = true
                    val observers = job.observers
                    val n = observers.size
                    if (n > 0) {
                        val elements = observers.content
                        var i = 0
                        // The loop is entered only when n > 0, so reading elements[0] stays in
                        // range. Entries whose WeakReference has been cleared are skipped, not
                        // treated as errors.
                        while (true) {
                            val node = (elements[i] as WeakReference<ObserverNode>).get()
                            if (node != null) {
                                val pending = node.pending
                                if (pending != null) {
                                    node.dispose(pending)
                                    // pending is nulled after dispose, so the node keeps no
                                    // reference to the value it just disposed.
                                    node.pending = null
                                }
                            }
                            i++
                            if (i >= n) {
                                break
                            }
                        }
                    }
                    job.observers.clear()
                }
                (payload as TaskHolder).scope.job.cancel()
                return Unit
            }

            10 -> {
                val registry = owner as RegistryHolder
                val callback = payload as FrameCallbackHolder
                synchronized(registry.lock) {
                    // The removal happens while registry.lock is held, so it does not interleave
                    // with other code that locks the same object.
                    registry.pendingCallbacks.remove(callback)
                }
                return Unit
            }

            11 -> {
                val frameHolder = owner as FrameHolder
                (frameHolder.choreographer as Choreographer).removeFrameCallback(payload as FrameCallbackHolder)
                return Unit
            }

            12 -> {
                // Acts only while the host is not disposed, and lastContent is always updated
                // first. The first call records the lifecycle and adds host as its observer. Later
                // calls set new content directly, but only when the lifecycle state is at least
                // CREATED.
                val element = p1 as LifecycleOwnerHolder
                val host = owner as ComposeHostHolder
                if (!host.disposed) {
                    val lifecycle = element.lifecycleOwner.lifecycle
                    val content = payload as ComposableLambdaHolder
                    host.lastContent = content
                    if (host.addedToLifecycle == null) {
                        host.addedToLifecycle = lifecycle
                        lifecycle.addObserver(host)
                    } else if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        host.original.setContent(
                            ComposableLambdaHolder(
                                ComposeHostRunner(host, content, 1),
                                true,
                                -2000640158
                            )
                        )
                    }
                }
                return Unit
            }

            13 -> {
                val element = p1 as BudgetInputState
                // Forwards p1 to the payload callback only when it differs from owner by equals,
                // so an unchanged BudgetInputState produces no call.
                if ((owner as BudgetInputState) != element) {
                    (payload as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(
                        element
                    )
                }
                return Unit
            }

            14 -> {
                val event = (p1 as KeyEventWrapper).nativeKeyEvent
                // Back key released while a selection handle is shown clears the selection.
                if ((owner as FocusModeHolder).handleState() == FocusMode.Selection && event.keyCode == 4 && KeyEventHelpers.type(
                        event
                    ) == 1
                ) {
                    (payload as SelectionHolder).deselect(null)
                    // Returning true reports the event as handled; any other key, event type or
                    // focus mode returns false.
                    return true
                }
                return false
            }

            15 -> {
                val element = (p1 as KeyEventWrapper).nativeKeyEvent
                val device = element.device
                // D-pad key presses from a physical device move focus or show the keyboard.
                if (device != null && device.supportsSource(513) && !device.isVirtual && KeyEventHelpers.type(
                        element
                    ) == 2 && element.source != 257
                ) {
                    // Each of the four arrow codes returns the result of moveFocus with its own
                    // direction value. The centre code instead shows the keyboard if a controller
                    // exists and reports true, and any other key returns false.
                    if (KeyCodes.matches(19, element)) {
                        return (owner as FocusManagerHolder).moveFocus(5)
                    }

                    if (KeyCodes.matches(20, element)) {
                        return (owner as FocusManagerHolder).moveFocus(6)
                    }

                    if (KeyCodes.matches(21, element)) {
                        return (owner as FocusManagerHolder).moveFocus(3)
                    }

                    if (KeyCodes.matches(22, element)) {
                        return (owner as FocusManagerHolder).moveFocus(4)
                    }

                    if (KeyCodes.matches(23, element)) {
                        (payload as FocusModeHolder).keyboardController?.show()
                        return true
                    }

                    return false
                }
                return false
            }

            16 -> {
                val state = owner as MutableState<*>
                // Only builds a CleanupTask with code 9 around the state and payload; nothing else
                // happens here.
                return CleanupTask(state, 9, payload)
            }

            17 -> {
                // Called once per match with two shared refs: start is set only by the first
                // match, while end moves past the last character of each match. For \d+ over
                // "a1b22", start becomes 1 and end ends at 5. Each call returns an empty string.
                val match = p1 as MatchResult
                val start = owner as kotlin.jvm.internal.Ref.IntRef
                if (start.element == -1) {
                    start.element = match.range.first
                }
                val end = match.range.last + 1
                (payload as kotlin.jvm.internal.Ref.IntRef).element = end
                return ""
            }

            18 -> {
                val builder = p1 as NavOptionsBuilder
                // Enter and exit animations are both set to zero.
                builder.anim {
                    enter = 0
                    exit = 0
                }
                val destination = owner as NavDestination
                if (destination is NavGraph) {
                    val controller = payload as NavController
                    // The pop goes to the start destination of the controller's graph, not of this
                    // destination. With no current back stack entry the comparison is against
                    // null, which no hierarchy node equals, so the inclusive pop is added.
                    val parents = destination.hierarchy.iterator()
                    // Pops to the start destination unless the current entry's parent is in this graph.
                    while (true) {
                        if (!parents.hasNext()) {
                            builder.popUpTo(controller.graph.findStartDestination().id) {
                                inclusive = true
                            }
                            break
                        }
                        val next = parents.next()
                        if (next == controller.currentBackStackEntry?.destination?.parent) {
                            break
                        }
                    }
                }
                return Unit
            }

            19 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as FieldSelector).invoke(element)
            }

            20 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as FieldSelector).invoke(element)
            }

            21 -> {
                val index = (p1 as Number).toInt()
                // Same lookup as the branches above, but payload is cast to ArrayList, so any
                // other List type fails the cast.
                val element = (payload as java.util.ArrayList<*>)[index]
                return (owner as FieldSelector).invoke(element)
            }

            22 -> {
                val controller = owner as NavController
                val lifecycleOwner = payload as LifecycleOwner
                // Sets the controller's lifecycle owner when the effect starts. The returned
                // onDispose is empty, so nothing is undone when the effect leaves.
                controller.setLifecycleOwner(lifecycleOwner)
                return (p1 as DisposableEffectScope).onDispose { }
            }

            23 -> {
                val state = owner as StateHolder
                // Only builds a CleanupTask with code 11 around the state holder and payload.
                return CleanupTask(state, 11, payload)
            }

            24 -> {
                val element = p1 as PointerEventWrapper
                // Consumes the pointer event only when handleDrag reports true for the event
                // position and the given touch slop.
                if ((owner as SelectionRegistry).handleDrag(
                        element.position,
                        payload as TouchSlop
                    )
                ) {
                    element.consume()
                }
                return Unit
            }

            25 -> {
                val element = p1 as TextLayoutResultHolder
                (owner as TextFieldStateHolder).onSelectionChange(element)
                (payload as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(
                    element
                )
                return Unit
            }

            26 -> {
                // Adds two menu items that route back through TextFieldCallback with indices 0 and
                // 1. Copy is enabled when the state has a selection; select-all is enabled unless
                // everything is already selected.
                val listener = owner as TextFieldListener
                val element = p1 as SemanticsHolder
                val state = payload as TextFieldStateHolder
                val copyEnabled = state.hasSelection()
                SemanticsHolder.addItem(
                    element,
                    ClickableStub(2, 0),
                    copyEnabled,
                    TextFieldCallback(listener, state, 0)
                )
                val selectAllEnabled = !state.isAllSelected()
                SemanticsHolder.addItem(
                    element,
                    ClickableStub(4, 0),
                    selectAllEnabled,
                    TextFieldCallback(listener, state, 1)
                )
                listOf(Unit, Unit)
                return Unit
            }

            27 -> {
                val selection = owner as SelectionHolder
                val element = p1 as SemanticsHolder
                val listener = payload as TextFieldListener
                // A visual transformation of type TextFieldValueHolder counts as a password field,
                // which disables both cut and copy.
                val isPassword = selection.visualTransformation is TextFieldValueHolder
                val collapsed = TextRangeHelpers.isCollapsed(selection.value().selection)
                val editable = selection.editable
                // Cut needs a non-collapsed selection, an editable field and no password
                // transformation. Copy drops only the editable check.
                val cutEnabled = (!collapsed) && editable.value as Boolean && (!isPassword)
                SemanticsHolder.addItem(
                    element,
                    ClickableStub(1, 0),
                    cutEnabled,
                    TextFieldCallback2(listener, selection, 0)
                )
                val copyEnabled = !collapsed && !isPassword
                SemanticsHolder.addItem(
                    element,
                    ClickableStub(2, 0),
                    copyEnabled,
                    TextFieldCallback2(listener, selection, 1)
                )
                // Paste is enabled only when the field is editable and the clipboard's primary
                // clip description exists and has a text MIME type. A missing clipboard manager or
                // description disables it.
                val pasteEnabled =
                    if (!(editable.value as Boolean)) {
                        false
                    } else {
                        val clipboard = selection.clipboardManager
                        if (clipboard == null) {
                            false
                        } else {
                            val description = (clipboard as ClipboardHolder).clipboardManager.primaryClipDescription
                            if (description == null) {
                                false
                            } else {
                                description.hasMimeType("text/*")
                            }
                        }
                    }
                SemanticsHolder.addItem(
                    element,
                    ClickableStub(3, 0),
                    pasteEnabled,
                    TextFieldCallback2(listener, selection, 2)
                )
                val selectAllEnabled =
                    if (TextRangeHelpers.length(selection.value().selection) != selection.value().annotatedString.text.length) true else false
                SemanticsHolder.addItem(
                    element,
                    ClickableStub(4, 0),
                    selectAllEnabled,
                    TextFieldCallback2(listener, selection, 3)
                )
                return Unit
            }

            28 -> {
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                // Same index lookup, applying a MappingLambda owner.
                return (owner as MappingLambda).invoke(element)
            }

            else -> {
                // Any actionType above 28, or a negative one, takes this same MappingLambda lookup
                // as branch 28.
                val index = (p1 as Number).toInt()
                val element = (payload as List<*>)[index]
                return (owner as MappingLambda).invoke(element)
            }
        }
    }
}
