package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.membership.MembershipViewModel
import app.membership.applyForBaptism
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.membership.model.BaptismClassRecord

object BaptismScreens {
    /**
     * Water baptism for the member: the open classes to apply for (with the IC number) and the
     * member's applications, which can be withdrawn while still undecided.
     */
    @Composable
    fun BaptismScreen(session: SessionViewModel, onBack: () -> Unit) {
        val viewModel = remember(session) { MembershipViewModel(MembershipApi(session.apiClient)) }
        val classes by viewModel.tabsFlow.collectAsState()
        val mine by viewModel.statsFlow.collectAsState()
        val loading by viewModel.activeFlow.collectAsState()
        val error by viewModel.headerFlow.collectAsState()
        var applyTo by remember { mutableStateOf<BaptismClassRecord?>(null) }
        var message by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(viewModel) { viewModel.loadBaptismData() }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(localized("Water Baptism"), color = ColorTokens.ink, style = TextStyles.titleStyle)
            if (loading) CircularProgressIndicator(color = ColorTokens.accent)
            (message ?: error)?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
            Text(localized("My applications"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
            if (mine.isEmpty() && !loading) Text(localized("No applications yet."), color = ColorTokens.inkFaint, style = TextStyles.bodyStyle)
            mine.forEach { record ->
                SectionCard(Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(record.classTitle, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
                            Text(record.classDate.take(10) + " \u00b7 " + record.status, color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                        }
                        if (record.canWithdraw) {
                            TextButton(onClick = {
                                viewModel.withdrawBaptismApplication(record.id) { done, text ->
                                    message = if (done) null else text
                                    viewModel.loadBaptismData()
                                }
                            }) { Text(localized("Withdraw")) }
                        }
                    }
                }
            }
            Text(localized("Open classes"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
            classes.forEach { baptismClass ->
                SectionCard(Modifier.fillMaxWidth(), onClick = { applyTo = baptismClass }) {
                    Text(baptismClass.title, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
                    Text(baptismClass.classDate.take(10) + " \u00b7 " + baptismClass.location, color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                }
            }
        }
        applyTo?.let { baptismClass ->
            var icNumber by remember { mutableStateOf("") }
            var notes by remember { mutableStateOf("") }
            AlertDialog(
                onDismissRequest = { applyTo = null },
                confirmButton = {
                    TextButton(enabled = icNumber.isNotBlank(), onClick = {
                        viewModel.applyForBaptism(baptismClass.id, icNumber.trim(), notes) { done, text ->
                            message = if (done) null else text ?: "Unable to submit application."
                            applyTo = null
                            viewModel.loadBaptismData()
                        }
                    }) { Text(localized("Apply")) }
                },
                dismissButton = { TextButton(onClick = { applyTo = null }) { Text(localized("Cancel")) } },
                title = { Text(baptismClass.title) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(value = icNumber, onValueChange = { icNumber = it }, label = { Text(localized("IC number")) })
                        OutlinedTextField(value = notes, onValueChange = { notes = it }, label = { Text(localized("Notes")) })
                    }
                },
            )
        }
    }
}
