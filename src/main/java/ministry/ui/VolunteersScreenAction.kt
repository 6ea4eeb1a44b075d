/*
 * Wraps a no-argument call to one of two static functions, chosen by actionIndex, with a receiver
 * and two arguments stored as Any? and cast back to their types in invoke. The super call passes
 * the referenced function's name and JVM signature.
 */
package ministry.ui

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.ministry.MinistryViewModel

/**
 * Function reference shared by several call sites. Actions 0 to 3 refer to the volunteers screen's
 * reload function; action 4 refers to the `localRect` function of [BringIntoViewResponderNode].
 */
class VolunteersScreenAction : kotlin.jvm.internal.o_2, () -> Any? {
    /**
     * Values 0 to 3 share one branch and any other value takes the localRect branch, so the
     * view-model constructor must only receive 0 to 3.
     */
    val actionIndex: Int
    val receiver: Any?
    val firstArgument: Any?
    val secondArgument: Any?

    constructor(
        node: BringIntoViewResponderNode,
        coordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?,
    ) : super(
        0,
        kotlin.jvm.internal.q_2::class.java,
        "localRect",
        "bringChildIntoView\$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;",
        0,
    ) {
        // The localRect constructor always fixes the index at 4, which falls to the else branch of
        // invoke.
        actionIndex = 4
        receiver = node
        firstArgument = coordinates
        secondArgument = boundsProvider
    }

    constructor(
        viewModel: MinistryViewModel,
        state: MutableState<String?>,
        otherState: MutableState<String?>,
        actionIndex: Int,
    ) : super(
        0,
        kotlin.jvm.internal.q_2::class.java,
        "reload",
        "VolunteersScreen\$reload(Lcom/melvaza/churchos/ministry/viewmodel/MinistryViewModel;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
        0,
    ) {
        this.actionIndex = actionIndex
        receiver = viewModel
        firstArgument = state
        secondArgument = otherState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (actionIndex) {
            // ApprovalActionHandler passes 0, 1 or 2, and each of these reaches the same
            // MinistryScreens.refreshRotaPeriod call.
            0, 1, 2, 3 -> {
                MinistryScreens.refreshRotaPeriod(
                    receiver as MinistryViewModel,
                    firstArgument as MutableState<String?>,
                    secondArgument as MutableState<String?>,
                )
                // The refresh path returns Unit, while the other path returns the Rect? computed
                // by localRect.
                return Unit
            }
            else -> return BringIntoViewResponderNode.`bringChildIntoView$localRect`(
                receiver as BringIntoViewResponderNode,
                firstArgument as LayoutCoordinates,
                secondArgument as () -> Rect?,
            )
        }
    }
}
