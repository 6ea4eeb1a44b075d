/*
 * Acts as a no-argument callback whose action code picks one fixed update for two untyped
 * MutableState holders. The type of value written differs by branch, so each code must be paired
 * with states whose types match. Branches that cast primaryState.value to Boolean or to a List
 * throw if it holds anything else, including null. Several codes make identical updates, for
 * example 7 and 8, 13 and 14, and 20 and 22.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.ui4.readFlag
import app.management.ui.ManagementScreens
import com.melvaza.churchos.growth.model.CalmeVikDay
import java.util.UUID

/** Updates a pair of UI states; [action] selects which update runs. */
class StateResetAction3(
    private val action: Int,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // The codes are matched exactly, and the two states are written in the order shown within
        // each branch.
        when (action) {
            0 -> {
                (primaryState).value = false
                secondaryState.value = ""
            }
            1 -> {
                primaryState.value = ""
                secondaryState.value = false
            }
            2 -> {
                // This flips the primary flag, so true becomes false, and then writes w6.x_2.N
                // into the secondary state.
                primaryState.value = !(primaryState.value as Boolean)
                secondaryState.value = w6.x_2.N
            }
            3 -> {
                primaryState.value = null
                WeeklyReportComposables.setFlag(secondaryState, true)
            }
            4 -> {
                // The new day number is one past the largest existing dayNumber. For days 1, 2 and
                // 5 it is 6, and an empty list gives 1. The new CalmeVikDay gets a fresh random
                // UUID string as its first argument.
                val next = ((primaryState.value as List<CalmeVikDay>).maxOfOrNull { it.dayNumber } ?: 0) + 1
                secondaryState.value = CalmeVikDay(UUID.randomUUID().toString(), next, "", emptyList(), null, null, null, null)
            }
            5 -> {
                primaryState.value = null
                secondaryState.value = false
            }
            6 -> {
                // Only a false primary flag clears the secondary one, and true leaves it
                // untouched. Codes 9, 23, 27 and the fallback branch behave the same way.
                if (!(primaryState.value as Boolean)) secondaryState.value = false
            }
            7 -> {
                primaryState.value = null
                secondaryState.value = true
            }
            8 -> {
                primaryState.value = null
                secondaryState.value = true
            }
            9 -> {
                if (!(primaryState.value as Boolean)) secondaryState.value = false
            }
            10 -> {
                primaryState.value = null
                secondaryState.value = false
            }
            11 -> {
                primaryState.value = null
                secondaryState.value = false
            }
            12 -> {
                primaryState.value = null
                secondaryState.value = null
            }
            13 -> {
                primaryState.value = false
                secondaryState.value = ""
            }
            14 -> {
                primaryState.value = false
                secondaryState.value = ""
            }
            15 -> {
                primaryState.value = true
                secondaryState.value = null
            }
            16 -> {
                primaryState.value = null
                secondaryState.value = false
            }
            17 -> {
                // Codes 17 and 18 clear the primary flag through ManagementScreens.setBooleanState
                // rather than a direct write.
                ManagementScreens.setBooleanState(primaryState, false)
                secondaryState.value = "meetings"
            }
            18 -> {
                ManagementScreens.setBooleanState(primaryState, false)
                secondaryState.value = true
            }
            19 -> {
                primaryState.value = "governance"
                secondaryState.value = true
            }
            // Codes 20 to 22 write a fixed string into primaryState and set the secondary flag
            // through ManagementScreens.setBooleanState.
            20 -> {
                primaryState.value = "summary"
                ManagementScreens.setBooleanState(secondaryState, true)
            }
            21 -> {
                primaryState.value = "renewals"
                ManagementScreens.setBooleanState(secondaryState, true)
            }
            22 -> {
                primaryState.value = "summary"
                ManagementScreens.setBooleanState(secondaryState, true)
            }
            23 -> {
                if (!(primaryState.value as Boolean)) secondaryState.value = false
            }
            24 -> {
                primaryState.value = ""
                secondaryState.value = true
            }
            25 -> {
                primaryState.value = null
                secondaryState.value = false
            }
            26 -> {
                primaryState.value = w6.x_2.N
                secondaryState.value = w6.x_2.N
            }
            27 -> {
                if (!(primaryState.value as Boolean)) secondaryState.value = false
            }
            28 -> {
                // This branch reads the flag through readFlag instead of a cast, and it sets the
                // secondary state to null rather than false.
                if (!primaryState.readFlag()) secondaryState.value = null
            }
            else -> {
                // Any code not listed, including negative ones, ends up here and acts like code 6.
                if (!(primaryState.value as Boolean)) secondaryState.value = false
            }
        }
    }
}
