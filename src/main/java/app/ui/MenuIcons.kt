/*
 * Supplies the module menus with Material icons through small objects grouped by subject. Each
 * accessor returns a fixed icon from the filled set and keeps no state.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the module menus (finance sections, management and church tiles). */
object ChartIcons {
    fun getBarChartIcon(): ImageVector = Icons.Filled.BarChart
    fun getChartIcon(): ImageVector = Icons.Filled.ShowChart
}

object AccountIcons {
    fun getAccountBalanceIcon(): ImageVector = Icons.Filled.AccountBalance
}

object CalendarIcons {
    fun getCalendarMonthIcon(): ImageVector = Icons.Filled.CalendarMonth
    /**
     * The yearly and monthly views return different icons: EventNote here and CalendarMonth above.
     */
    fun getYearlyCalendarIcon(): ImageVector = Icons.Filled.EventNote
}

object ReportIcons {
    fun getReportIcon(): ImageVector = Icons.Filled.Description
}

object StaffIcons {
    /**
     * Both accessors return the same Badge icon, which the membership card header also uses.
     */
    fun getStaffIcon(): ImageVector = Icons.Filled.Badge
    fun staffIcon(): ImageVector = Icons.Filled.Badge
}
