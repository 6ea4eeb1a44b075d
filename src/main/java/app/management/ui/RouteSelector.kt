/*
 * Builds one initial mutable state from an incoming route string, with the index choosing which.
 * Some indices keep the route as it is, some map it to a section or tab name, and others turn a
 * route match into a Boolean.
 */
package app.management.ui

import androidx.compose.runtime.mutableStateOf

class RouteSelector(
    private val route: String?,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val v = when (index) {
            0 -> mutableStateOf(route)
            1 -> mutableStateOf(route)
            2 -> mutableStateOf(route)
            3 -> {
                // Planning routes open the governance section; unknown or missing routes fall back to home.
                val section = when (route) {
                    "meetings" -> route
                    "planning-letter" -> "governance"
                    "annual-planning" -> "governance"
                    "governance" -> route
                    "organization" -> route
                    "leadership" -> route
                    else -> "home"
                }
                mutableStateOf(section)
            }
            4 -> mutableStateOf(route == "announcements")
            // Either MPG route sets this flag, while only "mpg-renewals" picks the renewals tab
            // over summary.
            5 -> mutableStateOf((route == "mpg-renewals") || (route == "mpg"))
            6 -> mutableStateOf(if (route == "mpg-renewals") "renewals" else "summary")
            7 -> mutableStateOf(route == "planning-letter")
            8 -> mutableStateOf(if (route == "finance-settings") "finance-settings" else null)
            9 -> mutableStateOf(route == "calendar")
            10 -> mutableStateOf(route)
            else -> {
                val legacy = route
                // A null route is not in the list, so the !! below only runs for a listed value;
                // e.g. "families" stays, "settings" becomes "home".
                val inSet = legacy in listOf("people", "newcomers", "families")
                mutableStateOf(if (inSet) legacy!! else "home")
            }
        }
        return v
    }
}
