package app.finance.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.notifications.SessionViewModel
import app.ui.ArrowUpSurface
import app.ui.actionRow
import app.ui.translate

/**
 * The settings row that opens the member's own giving (the "my_giving" page), shown once the
 * server says that the member of a church has a giving code (CheckGivingEligibility).
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun GivingSettingsRow(session: SessionViewModel, subScreen: MutableState<*>) {
    val churchId = remember { mutableStateOf<String?>(null) }
    churchId.value = session.churchId.collectAsState().value
    val hasCode = remember { mutableStateOf(false) }
    LaunchedEffect(churchId.value) { CheckGivingEligibility(session, churchId, hasCode)(this) }
    if (hasCode.value) {
        ArrowUpSurface.vSettingsCard(Modifier.fillMaxWidth()) {
            actionRow(translate("My giving")) { (subScreen as MutableState<String?>).value = "my_giving" }
        }
    }
}
