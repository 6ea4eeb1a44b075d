/*
 * Route to a unit, identified by its id and carrying its display name.
 */
package app.campaign.ui

data class Department(
    val unitId: String,
    val unitName: String
) : Route()
