/*
 * Wraps a maintenance record as an edit event printed as Edit(entry=...).
 */
package app.management.ui

internal data class EditEntry(val entry: MaintenanceRecord) : EditEvent {
    override fun toString(): String = "Edit(entry=$entry)"
}
