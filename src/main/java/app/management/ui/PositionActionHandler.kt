/*
 * Binds a position and an action code into a one-argument function, so a single callback can
 * dispatch on the position's id to one of three calls, with the argument cast to the type that
 * call takes.
 */
package app.management.ui

import app.management2.EndAppointmentTask
import app.management2.LeadershipViewModel
import app.management2.LoadEffectiveAccessPreview
import app.management2.SavePositionPermissions
import com.melvaza.churchos.management.model.PositionItem

/** Position actions on the `LeadershipViewModel`, selected by [action]. */
class PositionActionHandler(
    private val viewModel: LeadershipViewModel,
    private val position: PositionItem,
    private val action: Int,
) : Function1<Any?, Unit> {
    /**
     * Codes 0 and 1 expect a String and a Map<String, Boolean>. Any other code, negatives
     * included, goes to the else branch with a String. The Map cast cannot check key and value
     * types at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Unit = when (action) {
        0 -> app.management2.LoadEffectiveAccessPreview(position.id, arg as String)
        1 -> app.management2.SavePositionPermissions(position.id, arg as Map<String, Boolean>)
        else -> app.management2.EndAppointmentTask(position.id, arg as String)
    }
}
