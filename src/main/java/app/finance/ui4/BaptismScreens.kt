/*
 * Builds the member's water baptism screen and, for admin sessions, the leader tools below it, all
 * driven by one MembershipViewModel made per session. The composables collect the view model's
 * flows as state and only render them. Withdrawing, applying and advancing an applicant each call
 * loadBaptismData once the view model answers, so the lists are reloaded rather than edited in
 * place. Local state only tracks which dialog is open, its typed fields and the last failure text,
 * which is shown ahead of the view model's own error.
 */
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
import app.membership.baptismApplicantUpdateJob
import app.finance.ui3.WeeklyReportUpdater
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.church.BaptismClassDetails
import app.ui.church.BaptismSubmitHandler
import com.melvaza.churchos.membership.model.BaptismApplicantUpdatePayload
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import com.melvaza.churchos.membership.model.BaptismClassRecord

object BaptismScreens {
    /**
     * Water baptism for the member: the open classes to apply for (with the IC number) and the
     * member's applications, which can be withdrawn while still undecided.
     */
    @Composable
    fun BaptismScreen(session: SessionViewModel, onBack: () -> Unit) {
        // Keyed on the session, so a different session gets a fresh view model and API client
        // while recompositions reuse the same one.
        val viewModel = remember(session) { MembershipViewModel(MembershipApi(session.apiClient)) }
        // The flow names do not match their contents: the open classes come from tabsFlow, the
        // member's applications from statsFlow, the loading flag from activeFlow and the error
        // text from headerFlow.
        val classes by viewModel.tabsFlow.collectAsState()
        val mine by viewModel.statsFlow.collectAsState()
        val loading by viewModel.activeFlow.collectAsState()
        val error by viewModel.headerFlow.collectAsState()
        val saving by viewModel.loadingSaveFlow.collectAsState()
        var applyTo by remember { mutableStateOf<BaptismClassRecord?>(null) }
        var message by remember { mutableStateOf<String?>(null) }
        // Runs once per view model instance, so the first load happens on entry and again only if
        // the session, and with it the view model, changes.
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
            // Checking loading keeps the empty text from showing before the first load has
            // returned.
            if (mine.isEmpty() && !loading) Text(localized("No applications yet."), color = ColorTokens.inkFaint, style = TextStyles.bodyStyle)
            mine.forEach { record ->
                SectionCard(Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(record.classTitle, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
                            // take(10) keeps the first ten characters, the yyyy-MM-dd part when
                            // classDate is an ISO date-time, and the middle dot separates it from
                            // the status.
                            Text(record.classDate.take(10) + " \u00b7 " + record.status, color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                        }
                        if (record.canWithdraw) {
                            // Disabled while any save is running. A failure shows the returned
                            // text, and success clears the message so a stale error does not
                            // linger.
                            TextButton(enabled = !saving, onClick = {
                                viewModel.withdrawBaptismApplication(record.id) { done, text ->
                                    message = if (done) null else text
                                    // Reloads whether or not the withdrawal worked, so the list
                                    // shows the server's view either way.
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
            // The leader tools share this view model, so their reloads also refresh the member's
            // lists above.
            if (session.isAdmin) LeaderSection(viewModel)
        }
        applyTo?.let { baptismClass ->
            var icNumber by remember { mutableStateOf("") }
            // These fields are remembered inside the applyTo branch, so they are forgotten when
            // the dialog closes and a reopened dialog starts empty.
            var notes by remember { mutableStateOf("") }
            // Apply needs a non-blank IC number, which is sent trimmed, while notes are sent as
            // typed. A failure with no text falls back to a fixed message.
            AlertDialog(
                onDismissRequest = { applyTo = null },
                confirmButton = {
                    TextButton(enabled = icNumber.isNotBlank() && !saving, onClick = {
                        viewModel.applyForBaptism(baptismClass.id, icNumber.trim(), notes) { done, text ->
                            message = if (done) null else text ?: "Unable to submit application."
                            // The dialog closes after a failure as well, and the message then
                            // appears on the main screen.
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

    /** The next step of an application still in progress, as the leader's action names it. */
    private val nextStep = mapOf("applied" to ("class_attended" to "Mark class attended"), "class_attended" to ("approved" to "Approve"), "approved" to ("baptized" to "Mark baptised"))

    /**
     * Leaders: every class with its details, a new class, and the church's applicants, each moved on
     * to its next step. The lists reload when the new-class form closes and after each update.
     */
    @Composable
    private fun LeaderSection(viewModel: MembershipViewModel) {
        // All classes come from pageFlow and the applicants from listingFlow.
        val allClasses by viewModel.pageFlow.collectAsState()
        val applicants by viewModel.listingFlow.collectAsState()
        // Holds three states: false means the form is closed, true means it is open, and null
        // means a class was submitted and the form is hidden without counting as closed.
        val creating = remember { mutableStateOf<Any?>(false) }
        // Holds the id of the applicant being updated, or null. While it is set, every step button
        // is disabled, so only one update runs at a time.
        val updating = remember { mutableStateOf<Any?>(null) }
        // Keyed on the state value, so it runs on first composition too (the value starts false)
        // and again each time it returns to false, but not on null.
        LaunchedEffect(creating.value) { if (creating.value == false) viewModel.loadBaptismData() }
        Text(localized("All classes"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
        allClasses.forEach { record -> SectionCard(Modifier.fillMaxWidth()) { Text(record.title, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle); BaptismClassDetails(record, 1)() } }
        TextButton(onClick = { creating.value = true }) { Text(localized("New class")) }
        Text(localized("Applicants"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
        applicants.forEach { application ->
            SectionCard(Modifier.fillMaxWidth()) {
                Text(application.memberName ?: localized("Member"), color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
                Text(application.classTitle + " \u00b7 " + application.status, color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                // Statuses with no entry in nextStep get no button. For example, "applied" offers
                // "Mark class attended", which sends "class_attended", while "baptized" has no
                // next step.
                nextStep[application.status]?.let { (status, label) ->
                    TextButton(enabled = updating.value == null, onClick = {
                        updating.value = application.id
                        viewModel.viewModelScope.launch {
                            // Launched in viewModelScope, so the update and the reload that
                            // follows it are not cancelled if this section leaves composition.
                            viewModel.baptismApplicantUpdateJob(BaptismApplicantUpdatePayload(application.id, status), WeeklyReportUpdater(4, updating))
                            viewModel.loadBaptismData()
                        }
                    }) { Text(localized(label)) }
                }
            }
        }
        // The form shows only for true, so setting null on submit hides it at once.
        if (creating.value == true) {
            // Remembered inside the true branch, so the fields reset each time the form reopens.
            var title by remember { mutableStateOf("") }
            var classDate by remember { mutableStateOf("") }
            var location by remember { mutableStateOf("") }
            var capacity by remember { mutableStateOf("") }
            // Capacity must parse to a positive integer: "", "abc" and "0" all leave Create
            // disabled, while "12" enables it. This is also why the toInt() below only ever runs
            // on text that parsed.
            val ready = title.isNotBlank() && classDate.isNotBlank() && location.isNotBlank() && (capacity.toIntOrNull() ?: 0) > 0
            AlertDialog(
                onDismissRequest = { creating.value = false },
                confirmButton = {
                    TextButton(enabled = ready, onClick = {
                        creating.value = null
                        BaptismSubmitHandler(viewModel, creating, 0)(BaptismClassCreatePayload(title.trim(), classDate = classDate.trim(), location = location.trim(), maxCapacity = capacity.toInt()))
                    }) { Text(localized("Create")) }
                },
                dismissButton = { TextButton(onClick = { creating.value = false }) { Text(localized("Cancel")) } },
                title = { Text(localized("New class")) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text(localized("Title")) })
                        OutlinedTextField(value = classDate, onValueChange = { classDate = it }, label = { Text("YYYY-MM-DD") })
                        OutlinedTextField(value = location, onValueChange = { location = it }, label = { Text(localized("Location")) })
                        OutlinedTextField(value = capacity, onValueChange = { capacity = it }, label = { Text(localized("Capacity")) })
                    }
                },
            )
        }
    }
}
