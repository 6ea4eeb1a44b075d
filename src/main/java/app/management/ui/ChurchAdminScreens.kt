/*
 * Compose screens for church administration: an audit log, the church's details with a health
 * summary, workflow polls, church settings and a placeholder. Each screen keeps its data in
 * remembered MutableState holders and starts its first load from a LaunchedEffect. It then hands
 * those same holders to a private form or list composable. Suspend helpers call
 * APIClient.executeRaw, decode the JSON body and write either the result or an error text back
 * into the holders, which recomposes the UI. A server Error shows its own message, and decode
 * failures show the client's somethingWentWrong text. Other failures show the generic
 * error_generic string that the screen resolved beforehand.
 */
@file:JvmName("ChurchAdminScreens")

package app.management.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Audit areas in chip order, each paired with its label. The key is sent as the area query value,
 * except "all", which fetchAuditLog leaves out of the query so no filter applies.
 */
val CATEGORY_OPTIONS = listOf(
    "all" to R.string.category_all,
    "finance" to R.string.category_finance,
    "people" to R.string.category_people,
    "structure" to R.string.category_structure,
    "ministry" to R.string.category_ministry,
    "governance" to R.string.category_governance,
    "other" to R.string.category_other,
)

/**
 * Labels for the attention keys in a health response. ChurchHealthContent shows a key that is not
 * listed here as its raw text.
 */
val ALERT_OPTIONS = mapOf(
    "no_active_members" to R.string.alert_no_active_members,
    "no_attendance" to R.string.alert_no_attendance,
    "no_attendance_30d" to R.string.alert_no_attendance_30d,
    "finance_not_started" to R.string.alert_finance_not_started,
    "no_weekly_reports" to R.string.alert_no_weekly_reports,
    "open_proposals" to R.string.alert_open_proposals,
    "membership_ready" to R.string.alert_membership_ready,
    "open_care" to R.string.alert_open_care,
    "pending_claims" to R.string.alert_pending_claims,
    "pending_petty" to R.string.alert_pending_petty,
)

/**
 * Lists audit entries for the selected area, one page at a time. entries stays null until the
 * first page arrives, nextBefore holds the cursor for the next page, and loading disables the
 * load-more button while a fetch runs.
 */
@Composable
fun AuditLogScreen(api: APIClient, onBack: () -> Unit) {
    val area = remember { mutableStateOf("all") }
    val entries = remember { mutableStateOf<List<AuditEntryRow>?>(null) }
    val nextBefore = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val errorText = stringResource(R.string.error_generic)
    // Reload the first page whenever the selected area changes
    LaunchedEffect(area.value) {
        // A null cursor makes fetchAuditLog replace the list rather than append to it. When the
        // key changes, LaunchedEffect cancels the previous run.
        fetchAuditLog(api, errorText, loading, error, area, entries, nextBefore, null)
    }
    ScaffoldWithBack(stringResource(R.string.audit_log_title), onBack) {
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
        ) {
            // Tapping a chip only changes area; the LaunchedEffect keyed on it then reloads the
            // first page.
            CATEGORY_OPTIONS.forEach { (key, label) ->
                FilterChip(
                    selected = area.value == key,
                    onClick = { area.value = key },
                    label = { Text(stringResource(label)) },
                )
            }
        }
        // The error line sits above the list, and entries already shown stay in place.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        LazyColumn(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
        ) {
            // Before the first page loads, entries is null and the list is empty.
            items(entries.value.orEmpty()) { entry -> AuditLogEntryRow(entry) }
            // The cursor is read during composition, so the click fetches the page after the last
            // one shown.
            val cursor = nextBefore.value
            if (cursor != null) {
                item {
                    // Disabled while loading, so two quick taps can't fetch the same cursor twice
                    // and append that page twice.
                    TextButton(
                        onClick = {
                            scope.launch {
                                fetchAuditLog(api, errorText, loading, error, area, entries, nextBefore, cursor)
                            }
                        },
                        enabled = !loading.value,
                    ) {
                        Text(stringResource(R.string.load_more))
                    }
                }
            }
        }
    }
}

/**
 * Loads the church profile into name, email and phone. The loading state that loadChurchProfile
 * receives is the same state the form reads to enable its fields and save button.
 */
@Composable
fun ChurchDetailsScreen(api: APIClient, onBack: () -> Unit) {
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val errorText = stringResource(R.string.error_generic)
    LaunchedEffect(Unit) {
        loadChurchProfile(api, errorText, name, email, phone, loading, error)
    }
    ScaffoldWithBack(stringResource(R.string.church_details_title), onBack) {
        ChurchDetailsForm(name, loading, scope, api, errorText, email, phone, saving, error, message)
    }
}

/**
 * fetchHealthReport fills summary once, when the card first composes. ChurchDetailsForm places
 * this card below its save button.
 */
@Composable
fun ChurchHealthCard(client: APIClient) {
    val summary = remember { mutableStateOf<ChurchHealthResponse?>(null) }
    LaunchedEffect(Unit) {
        fetchHealthReport(client, summary)
    }
    // Nothing is shown until the summary has loaded
    val value = summary.value ?: return
    SectionCard(Modifier.fillMaxWidth()) {
        ChurchHealthContent(value)
    }
}

/**
 * Full-screen column padded inside the system bars, with a back button and title row above the
 * content. The content runs in ColumnScope, so screens can give a list weight(1f) to take the
 * remaining height.
 */
@Composable
private fun ScaffoldWithBack(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(ThemeSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.md),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.back),
                )
            }
            // weight(1f) gives the title all the width the back button leaves.
            HeadingText(
                title,
                modifier = Modifier.weight(1f),
            )
        }
        content()
    }
}

/**
 * Loads the polls once. Tapping a card hands that poll's id to onOpenPoll.
 */
@Composable
fun PollsScreen(api: APIClient, onOpenPoll: (String) -> Unit, onBack: () -> Unit) {
    val polls = remember { mutableStateOf<List<Poll>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val errorText = stringResource(R.string.error_generic)
    LaunchedEffect(Unit) {
        loadPolls(api, errorText, polls, error)
    }
    ScaffoldWithBack(stringResource(R.string.polls_title), onBack) {
        PollsList(error, polls, api, onOpenPoll)
    }
}

/**
 * Shows only a fixed message under a back row and makes no request.
 */
@Composable
fun PlaceholderScreen(onBack: () -> Unit) {
    ScaffoldWithBack(stringResource(R.string.placeholder_title), onBack = onBack) {
        EmptyState(stringResource(R.string.placeholder_message))
    }
}

/**
 * editing starts false, so the fields are read-only until Edit is tapped. showConfirm and
 * showSuccess each drive a dialog in ChurchSettingsForm.
 */
@Composable
fun ChurchSettingsScreen(api: APIClient, onBack: () -> Unit) {
    val settings = remember { mutableStateOf<ChurchSettings?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }
    val showSuccess = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val errorText = stringResource(R.string.error_generic)
    LaunchedEffect(Unit) {
        loadChurchSettings(api, errorText, settings, error)
    }
    ScaffoldWithBack(stringResource(R.string.church_settings_title), onBack) {
        ChurchSettingsForm(settings, scope, api, errorText, saving, showSuccess, editing, showConfirm, error)
    }
}

/**
 * Fetches one audit page and writes it into the screen's states. For example, area "people" and
 * cursor "a b" give the path /api/church/audit-log?area=people&before=a+b, because URLEncoder
 * encodes the space as '+'. The area value is inserted without encoding.
 */
private suspend fun fetchAuditLog(
    client: APIClient,
    fallbackError: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    area: MutableState<String>,
    entries: MutableState<List<AuditEntryRow>?>,
    nextBefore: MutableState<String?>,
    before: String?,
) {
    loading.value = true
    error.value = null
    // The area is read before the request suspends, so the check after it can tell whether the
    // user switched areas in the meantime.
    val requestedArea = area.value
    val params = mutableListOf<String>()
    if (area.value != "all") params += "area=${area.value}"
    if (before != null) params += "before=${URLEncoder.encode(before, "UTF-8")}"
    val path = "/api/church/audit-log${if (params.isEmpty()) "" else "?${params.joinToString("&")}"}"
    // A body that fails to decode becomes an Error carrying the client's somethingWentWrong text.
    // The other results pass through unchanged.
    val result = when (val r = client.executeRaw(path, "GET", null, true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> try {
            val response = client.json.decodeFromString<AuditLogResponse>(r.data)
            APIResult.Success(response)
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> r
        is APIResult.NetworkError -> r
        is APIResult.Unauthorized -> r
    }
    // A result for an area that is no longer selected is dropped.
    if (area.value == requestedArea) when (result) {
        is APIResult.Success -> {
            // A cursor means a further page is appended to what is already shown
            entries.value = if (before != null) (entries.value ?: emptyList()) + result.data.entries else result.data.entries
            // A null cursor from the server removes the load-more item.
            nextBefore.value = result.data.nextBefore
        }
        is APIResult.Error -> error.value = result.message
        else -> error.value = fallbackError
    }
    // Cleared whether or not the result was applied.
    loading.value = false
}

/**
 * Zero uses its own string. Any other count fills members_n's placeholder.
 */
@Composable
fun countLabel(count: Int): String =
    if (count == 0) stringResource(R.string.members_none) else stringResource(R.string.members_n, count)

/**
 * Turns JSON into display lines of dotted paths. For example, {"a":{"b":1},"c":[1,2]} gives "a.b:
 * 1" and "c: 1, 2". An object inside an array collapses to one item, such as {"x":1,"y":2}
 * becoming "x: 1;y: 2". A JSON null is a primitive whose content is "null", while a Kotlin null
 * gives no lines.
 */
fun flattenJson(element: JsonElement?, prefix: String): List<String> {
    if (element == null) return emptyList()
    return when (element) {
        is JsonObject -> element.flatMap { (k, v) ->
            flattenJson(v, if (prefix.isEmpty()) k else "$prefix.$k")
        }
        is JsonArray -> listOf("$prefix: ${element.joinToString(", ") { flattenJson(it, "").joinToString(";") }}")
        is JsonPrimitive -> listOf(if (prefix.isEmpty()) element.content else "$prefix: ${element.content}")
    }
}

/**
 * True only for APIResult.Success; Error, NetworkError and Unauthorized all give false. The body
 * is not decoded.
 */
suspend fun requestSucceeds(client: APIClient, path: String): Boolean =
    client.executeRaw(path) is APIResult.Success

/** One audit entry: what was done, by whom and when, with its details flattened to lines. */
@Composable
private fun AuditLogEntryRow(entry: AuditEntryRow) {
    // The instant is shown in the phone's zone; text that doesn't parse is shown as it came.
    val at = runCatching { Instant.parse(entry.createdAt).atZone(ZoneId.systemDefault()).toLocalDateTime().toString() }.getOrDefault(entry.createdAt)
    // The second line joins the actor, when present, with the first 16 characters of the time. For
    // an ISO local date-time, that keeps the date, hours and minutes, and the 'T' between them
    // becomes a space. Unparsed text is cut to 16 characters as well.
    SectionCard(Modifier.fillMaxWidth()) {
        Text(entry.action, style = TextStyles.labelStyle, color = ColorTokens.ink)
        Text(
            listOfNotNull(entry.actorName, at.take(16).replace('T', ' ')).joinToString(" · "),
            style = TextStyles.tinyStyle,
            color = ColorTokens.inkSoft,
        )
        // Each flattened detail becomes its own small line under the header.
        flattenJson(entry.details, "").forEach { Text(it, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft) }
    }
}

/** The church's name and its contact e-mail and phone; saving sends the two contact fields. */
@Composable
private fun ChurchDetailsForm(
    name: MutableState<String>,
    loaded: MutableState<Boolean>,
    scope: CoroutineScope,
    api: APIClient,
    errorText: String,
    email: MutableState<String>,
    phone: MutableState<String>,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
    message: MutableState<String?>,
) {
    // Holds a string resource id. It is passed to updateChurchProfile and, when set, is shown
    // instead of message.
    val feedback = remember { mutableStateOf<Int?>(null) }
    Text(name.value, style = TextStyles.subtitleStyle, color = ColorTokens.ink)
    // The contact fields and the save button are enabled only while the passed-in Boolean is true.
    OutlinedTextField(email.value, { email.value = it }, label = { Text("Email") }, enabled = loaded.value, modifier = Modifier.fillMaxWidth())
    OutlinedTextField(phone.value, { phone.value = it }, label = { Text("Phone") }, enabled = loaded.value, modifier = Modifier.fillMaxWidth())
    error.value?.let { Text(it, color = ColorTokens.critical) }
    (feedback.value?.let { stringResource(it) } ?: message.value)?.let { Text(it, color = ColorTokens.success) }
    // Each tap first clears the previous error, message and feedback. saving is set before the
    // coroutine starts, so the button disables on that same frame.
    Button(
        enabled = loaded.value && !saving.value,
        onClick = {
            saving.value = true
            error.value = null
            message.value = null
            feedback.value = null
            scope.launch { updateChurchProfile(api, errorText, email, phone, feedback, error, saving) }
        },
    ) { Text(stringResource(R.string.save)) }
    // The health card loads on its own and doesn't depend on the form's state.
    ChurchHealthCard(api)
}

/** The health counters and the areas that need attention, each named through ALERT_OPTIONS. */
@Composable
private fun ChurchHealthContent(health: ChurchHealthResponse) {
    // Each counter is a label on the left and its value on the right. Giving is formatted as
    // currency and the rest as plain integers.
    val stats = health.stats
    Text("Church health", style = TextStyles.labelStyle, color = ColorTokens.ink)
    listOf(
        "Active members" to stats.activeMembers.toString(),
        "Sessions in the last 30 days" to stats.sessionsLast30Days.toString(),
        "Latest giving" to app.ui.CurrencyFormatter.format(stats.latestGivingTotal),
        "Open care requests" to stats.openCare.toString(),
        "Open proposals" to stats.openProposals.toString(),
        "Open reviews" to stats.openReviews.toString(),
        "Pending claims" to stats.pendingClaims.toString(),
    ).forEach { (label, value) ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft)
            Text(value, style = TextStyles.tinyStyle, color = ColorTokens.ink)
        }
    }
    // One warning-colored line per attention key, in the order the response lists them.
    health.attention.forEach { key ->
        Text(ALERT_OPTIONS[key]?.let { stringResource(it) } ?: key, style = TextStyles.tinyStyle, color = ColorTokens.warning)
    }
}

@Composable
private fun HeadingText(title: String, modifier: Modifier) {
    Text(title, modifier = modifier, style = TextStyles.subtitleStyle, color = ColorTokens.ink)
}

@Composable
private fun EmptyState(text: String) {
    Text(text, style = TextStyles.labelStyle, color = ColorTokens.inkSoft)
}

/** A workflow poll as the polls list shows it. */
@kotlinx.serialization.Serializable
data class Poll(val id: String, val title: String = "", val status: String = "open")

/**
 * A body without a "polls" field decodes to an empty list because of the default value.
 */
@kotlinx.serialization.Serializable
private data class PollsResponse(val polls: List<Poll> = emptyList())

/** The church's workflow polls (GET /api/workflow-polls); a failure keeps the list and shows why. */
private suspend fun loadPolls(api: APIClient, errorText: String, polls: MutableState<List<Poll>?>, error: MutableState<String?>) {
    /**
     * On any failure polls keeps its previous value, which is null on the first load, so the list
     * stays empty under the error.
     */
    when (val r = api.executeRaw("/api/workflow-polls")) {
        is APIResult.Success -> try {
            polls.value = api.json.decodeFromString(PollsResponse.serializer(), r.data).polls
        } catch (e: Exception) {
            error.value = api.somethingWentWrong()
        }
        is APIResult.Error -> error.value = r.message
        else -> error.value = errorText
    }
}

@Composable
private fun ColumnScope.PollsList(error: MutableState<String?>, polls: MutableState<List<Poll>?>, api: APIClient, onOpenPoll: (String) -> Unit) {
    error.value?.let { Text(it, color = ColorTokens.critical) }
    LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        // Each card shows the poll's title and status, and tapping it opens that poll by id.
        items(polls.value.orEmpty()) { poll ->
            SectionCard(Modifier.fillMaxWidth(), onClick = { onOpenPoll(poll.id) }) {
                Text(poll.title, style = TextStyles.labelStyle, color = ColorTokens.ink)
                Text(poll.status, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft)
            }
        }
    }
}

/** The church's settings: its profile (name and contact), as GET /api/church/profile returns it. */
private typealias ChurchSettings = ChurchContactData

/**
 * Same flow as loadPolls, but it decodes the profile object directly. settings stays null until a
 * load succeeds.
 */
private suspend fun loadChurchSettings(api: APIClient, errorText: String, settings: MutableState<ChurchSettings?>, error: MutableState<String?>) {
    when (val r = api.executeRaw("/api/church/profile")) {
        is APIResult.Success -> try {
            settings.value = api.json.decodeFromString(ChurchContactData.serializer(), r.data)
        } catch (e: Exception) {
            error.value = api.somethingWentWrong()
        }
        is APIResult.Error -> error.value = r.message
        else -> error.value = errorText
    }
}

/** Shows the settings; editing asks for a confirmation before the contact fields are saved. */
@Composable
private fun ChurchSettingsForm(
    settings: MutableState<ChurchSettings?>,
    scope: CoroutineScope,
    api: APIClient,
    errorText: String,
    saving: MutableState<Boolean>,
    showSuccess: MutableState<Boolean>,
    editing: MutableState<Boolean>,
    showConfirm: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    // Until settings loads, the form composes nothing, so the error line further down appears only
    // once settings exist.
    val current = settings.value ?: return
    // Keyed on current, so when settings is replaced after a save, the fields restart from the
    // saved values.
    val email = remember(current) { mutableStateOf(current.email.orEmpty()) }
    val phone = remember(current) { mutableStateOf(current.phone.orEmpty()) }
    val feedback = remember { mutableStateOf<Int?>(null) }
    Text(current.name, style = TextStyles.subtitleStyle, color = ColorTokens.ink)
    OutlinedTextField(email.value, { email.value = it }, label = { Text("Email") }, enabled = editing.value, modifier = Modifier.fillMaxWidth())
    OutlinedTextField(phone.value, { phone.value = it }, label = { Text("Phone") }, enabled = editing.value, modifier = Modifier.fillMaxWidth())
    error.value?.let { Text(it, color = ColorTokens.critical) }
    // In edit mode Save only opens the confirmation dialog; otherwise Edit switches on editing.
    if (editing.value) {
        Button(enabled = !saving.value, onClick = { showConfirm.value = true }) { Text(stringResource(R.string.save)) }
    } else {
        TextButton(onClick = { editing.value = true }) { Text("Edit") }
    }
    if (showConfirm.value) {
        // Confirming closes the dialog, marks saving, clears the old error and launches the
        // update.
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    saving.value = true
                    error.value = null
                    scope.launch {
                        updateChurchProfile(api, errorText, email, phone, feedback, error, saving)
                        // Success is judged by error still being null once the update returns. The
                        // copy is built from the current value captured when this dialog composed.
                        // Writing it into settings re-keys the email and phone states.
                        if (error.value == null) {
                            editing.value = false
                            showSuccess.value = true
                            settings.value = current.copy(email = email.value, phone = phone.value)
                        }
                    }
                }) { Text(stringResource(R.string.save)) }
            },
            dismissButton = { TextButton(onClick = { showConfirm.value = false }) { Text(stringResource(android.R.string.cancel)) } },
            text = { Text("Save the church's contact details?") },
        )
    }
    // Shows the id left in feedback if there is one, else cm_contact_saved.
    if (showSuccess.value) {
        AlertDialog(
            onDismissRequest = { showSuccess.value = false },
            confirmButton = { TextButton(onClick = { showSuccess.value = false }) { Text(stringResource(android.R.string.ok)) } },
            text = { Text(stringResource(feedback.value ?: R.string.cm_contact_saved)) },
        )
    }
}
