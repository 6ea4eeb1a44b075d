/*
 * Builds one vector icon on first use and caches it, and hosts a screen that flips between a
 * personal view and a church admin view. PersonalScreen remembers two values: whether the access
 * notice is shown, which a launched effect hands to personalAccessLoader, and which section is
 * active. PersonalSectionSwitch only reports taps. PersonalScreen owns the section value and
 * toggles it, and ChurchAdminScreen gets a callback that sets it back to the personal view.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui3.ChurchAdminScreen
import app.finance.ui3.FinanceScreens
import app.finance.ui3.PersonalAccessNotice
import app.finance.ui3.personalAccessLoader
import app.ui.localized
import app.ui.theme.accentColor

/**
 * Cache behind Schedule; it is null until the getter first runs, then holds the instance that
 * getter built.
 */
private var scheduleIcon: ImageVector? = null
val Schedule: ImageVector
    get() {
        // Later reads return the cached icon, so the builder below runs only on the first access.
        scheduleIcon?.let { return it }
        // The icon is 24.dp square over a 24 by 24 viewport, so each path unit maps to one dp.
        val icon = ImageVector.Builder("Filled.Schedule", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(11.99f, 2f)
                curveTo(6.47f, 2f, 2f, 6.48f, 2f, 12f)
                reflectiveCurveToRelative(4.47f, 10f, 9.99f, 10f)
                curveTo(17.52f, 22f, 22f, 17.52f, 22f, 12f)
                reflectiveCurveTo(17.52f, 2f, 11.99f, 2f)
                close()
                moveTo(12f, 20f)
                curveToRelative(-4.42f, 0f, -8f, -3.58f, -8f, -8f)
                reflectiveCurveToRelative(3.58f, -8f, 8f, -8f)
                reflectiveCurveToRelative(8f, 3.58f, 8f, 8f)
                reflectiveCurveToRelative(-3.58f, 8f, -8f, 8f)
                close()
            }
            // The second path is drawn over the first with the same solid fill.
            path(fill = SolidColor(Color.Black)) {
                moveTo(12.5f, 7f); horizontalLineTo(11f); verticalLineToRelative(6f)
                lineToRelative(5.25f, 3.15f); lineToRelative(0.75f, -1.23f)
                lineToRelative(-4.5f, -2.67f)
                close()
            }
        }.build()
        // Stored before returning so the next read takes the early return above.
        scheduleIcon = icon
        return icon
    }

@Composable
fun PersonalScreen(
    repository: FinanceApi, index: Int, initialSection: String?,
    onBack: () -> Unit
) {
    // Starts false, so no notice is drawn unless personalAccessLoader, which is handed this state
    // holder, changes it.
    val showNotice = remember { mutableStateOf(false) }
    // Which part is shown: the personal view ("mine") or the church admin view ("admin").
    val section = remember { mutableStateOf("mine") }
    // Keyed on Unit, the loader starts once when PersonalScreen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) { personalAccessLoader(repository, showNotice) }

    // The switch is checked in admin mode. Each tap flips the value between "mine" and "admin", so
    // two taps return to "mine".
    PersonalSectionSwitch(section.value == "admin") {
        section.value = if (section.value == "admin") "mine" else "admin"
    }
    if (section.value == "mine") {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
            if (showNotice.value)
                // PersonalAccessNotice receives the section state itself, the same holder that
                // decides which view is shown.
                Surface(color = accentColor().copy(alpha = 0.12f)) { PersonalAccessNotice(section) }
            // weight(1f) gives the detail screen whatever height the Column has left after the
            // notice.
            Box(
                modifier = Modifier.weight(1f)
            ) { FinanceScreens.PayslipDetailScreen(repository, index, onBack) }
        }
    } else {
        // The trailing lambda sets section back to "mine", the same value a tap on the switch
        // would produce from admin.
        ChurchAdminScreen(repository, index, initialSection) { section.value = "mine" }
    }
}

/** Switches the payslips section between the member's own view and the church admin view. */
@Composable
fun PersonalSectionSwitch(isAdmin: Boolean, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the label take the row's free width so the switch sits at the end.
        Text(localized(if (isAdmin) "Church payroll" else "My payslips"), Modifier.weight(1f))
        // The new checked value is ignored and onToggle is called, so the caller's flip alone
        // decides the next state.
        Switch(checked = isAdmin, onCheckedChange = { onToggle() })
    }
}
