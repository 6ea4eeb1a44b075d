/*
 * Renders the care-request flow on top of MembershipViewModel. CareRequestScreen shows either a
 * submission form or, when canViewCare is true at first composition, the CareRequestList. Both
 * read the view model's StateFlows as Compose state and write back through its load, submit and
 * mark-answered calls, which report results through callbacks. CareRequestList splits requests
 * into open and answered and gives each CareRequestCard per-card flags. The helper functions
 * kindLabel, CareRequestStatusText and StatusBadge turn raw kind and status strings into display
 * text. formatInstant turns stored timestamps into a localized medium date.
 */
package app.ui.church

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.R
import com.melvaza.churchos.membership.model.CareRequestKindOption
import com.melvaza.churchos.membership.model.CareRequestRecord
import app.ui.AppCard
import app.ui.localizedDynamicText as localizedText
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.membership.MembershipViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Fallback kind options, used by CareRequestScreen only when the view model's list is empty. All
 * three ids have string resources in kindLabel, so these English labels are never what the chips
 * display.
 */
val kindOptions = listOf(
    CareRequestKindOption("prayer", "Prayer request"),
    CareRequestKindOption("care", "Care request"),
    CareRequestKindOption("other", "Other request"),
)

/**
 * memberReturnName only seeds the initial request text. onRequestChange runs only after a submit
 * whose callback reports no error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CareRequestScreen(
    viewModel: MembershipViewModel,
    onBack: () -> Unit,
    canViewCare: Boolean = false,
    memberReturnName: String? = null,
    onRequestChange: (() -> Unit)? = null,
) {
    val member by viewModel.member.collectAsState()
    val kindOptionsState by viewModel.memberKindOptions.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val submitting by viewModel.submitting.collectAsState()
    val invite by viewModel.invite.collectAsState()
    val memberError by viewModel.memberError.collectAsState()
    // This is a val with no remember keys, so it keeps the canViewCare value from first
    // composition (restored after recreation). Later changes to canViewCare do not switch between
    // list and form.
    val showList by rememberSaveable { mutableStateOf(canViewCare) }
    // Options supplied by the view model take precedence; an empty list falls back to kindOptions.
    val options = kindOptionsState.ifEmpty { kindOptions }
    // The form fields use plain remember, so unlike showList they reset on configuration change.
    // The kind starts as "prayer", the first fallback option.
    var kind by remember { mutableStateOf("prayer") }
    var request by remember { mutableStateOf(memberReturnName ?: "") }
    var anonymous by remember { mutableStateOf(false) }
    var statusMessage by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so it loads once each time this screen enters composition and not on
    // recomposition. The signed-in member's own record is loaded too, which anonymity needs.
    LaunchedEffect(Unit) {
        viewModel.loadCareRequests()
        viewModel.currentMemberId.value?.let { viewModel.loadFullProfile(it) }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.txt_care_request_screen)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The list and the form are exclusive: in list mode no submission controls are
            // composed at all.
            if (showList) {
                CareRequestList(viewModel)
            } else {
                // memberError is rendered through toString, so any non-null value appears as text
                // above the form.
                memberError?.let { message ->
                    Text(text = message.toString(), style = AppTypography.caption, color = AppColors.error)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Exactly one chip is selected when its id equals kind. Tapping a chip stores
                    // only the id, which is what submitCareRequest receives.
                    options.forEach { option ->
                        FilterChip(
                            selected = kind == option.id,
                            onClick = { kind = option.id },
                            label = { Text(text = kindLabel(option.id, option.label)) },
                        )
                    }
                }
                OutlinedTextField(
                    value = request,
                    onValueChange = { request = it },
                    label = { Text(text = stringResource(R.string.membership_care_request_label)) },
                    enabled = !submitting,
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(R.string.membership_care_anonymous_label),
                        modifier = Modifier.weight(1f),
                    )
                    // Anonymity can only be toggled once the member record is non-null. Until then
                    // the switch stays at its last value, false initially.
                    Switch(
                        checked = anonymous,
                        onCheckedChange = { anonymous = it },
                        enabled = member != null,
                    )
                }
                // statusMessage holds whatever error submitCareRequest passes back. The callback
                // sets it to null on success, which clears the previous message.
                statusMessage?.let { message ->
                    Text(text = message, style = AppTypography.caption, color = AppColors.error)
                }
                // Any non-null invite shows the confirmation line, regardless of its contents.
                if (invite != null) {
                    Text(
                        text = stringResource(R.string.membership_care_invite_sent),
                        style = AppTypography.caption,
                        color = AppColors.successText,
                    )
                }
                // The trimmed text is sent, and isNotBlank in the enabled check prevents
                // whitespace-only requests. On success only the text is cleared; kind and
                // anonymous keep their values for the next submit.
                Button(
                    onClick = {
                        viewModel.submitCareRequest(kind, request.trim(), anonymous) { error ->
                            statusMessage = error
                            if (error == null) {
                                request = ""
                                onRequestChange?.invoke()
                            }
                        }
                    },
                    enabled = !loading && !submitting && request.isNotBlank(),
                ) {
                    // While submitting, a small spinner replaces the label inside the button.
                    if (submitting) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.primary)
                    } else {
                        Text(text = stringResource(R.string.membership_care_submit))
                    }
                }
            }
        }
    }
}

/**
 * Any status other than "answered", including unknown ones, counts as open. The two chip counts
 * therefore always add up to the full list size.
 */
@Composable
fun CareRequestList(viewModel: MembershipViewModel) {
    val requests by viewModel.careRequests.collectAsState()
    val loading by viewModel.careRequestsLoading.collectAsState()
    val loadError by viewModel.careRequestsError.collectAsState()
    val updatingId by viewModel.updatingCareRequestId.collectAsState()
    // The filter choice survives recreation, but actionError does not.
    var showAnswered by rememberSaveable { mutableStateOf(false) }
    var actionError by remember { mutableStateOf<String?>(null) }
    // stringResource is composable, so it is resolved here; the onClick callback below is not
    // composable and cannot call it.
    val updateFailedMessage = stringResource(R.string.txt_update_failed_message)
    // The filter is recomputed each recomposition from the latest requests and the chosen tab.
    val visibleRequests = requests.filter { request ->
        if (showAnswered) request.status == "answered" else request.status != "answered"
    }
    Text(
        text = stringResource(R.string.txt_care_request_screen),
        color = AppColors.heading,
        style = AppTypography.sectionTitle,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FilterChip(
            selected = !showAnswered,
            onClick = { showAnswered = false },
            label = {
                Text(text = "${CareRequestStatusText("open")} (${requests.count { it.status != "answered" }})")
            },
        )
        FilterChip(
            selected = showAnswered,
            onClick = { showAnswered = true },
            label = {
                Text(text = "${CareRequestStatusText("answered")} (${requests.count { it.status == "answered" }})")
            },
        )
    }
    actionError?.let { message ->
        Text(text = message, color = AppColors.error, style = AppTypography.caption)
    }
    // The spinner and the load error only replace the content when no requests are cached. For
    // example, loading while three requests exist still shows those cards.
    if (loading && requests.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(24.dp),
                color = AppColors.primary,
            )
        }
    } else if (loadError != null && requests.isEmpty()) {
        AppCard(modifier = Modifier.fillMaxWidth()) {
            Text(text = loadError.orEmpty(), color = AppColors.error, style = AppTypography.caption)
        }
    } else if (visibleRequests.isEmpty()) {
        AppCard(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = CareRequestStatusText(if (showAnswered) "answered" else "open"),
                color = AppColors.mutedText,
            )
        }
    } else {
        // showAge is true only for the card being updated and puts a spinner in its button.
        // detailed is false for every card while any update is pending, which disables all answer
        // buttons. The previous error is cleared before each attempt, and the failure text is set
        // whenever markCareRequestAnswered invokes its callback.
        visibleRequests.forEach { request ->
            CareRequestCard(
                request = request,
                showAge = updatingId == request.id,
                detailed = updatingId == null,
                onClick = {
                    actionError = null
                    viewModel.markCareRequestAnswered(request.id) { actionError = updateFailedMessage }
                },
            )
        }
    }
}

/**
 * request.kind serves as both the id and the fallback label, so an unknown kind shows the
 * localized raw kind string. The mark-answered button appears only on requests whose status is not
 * "answered".
 */
@Composable
fun CareRequestCard(
    request: CareRequestRecord,
    showAge: Boolean,
    detailed: Boolean,
    onClick: (CareRequestRecord) -> Unit,
) {
    val config = LocalConfiguration.current
    // Dates use the first locale of the current configuration.
    val locale = config.locales[0]
    val answered = request.status == "answered"
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = kindLabel(request.kind, request.kind),
                    style = AppTypography.sectionTitle,
                    modifier = Modifier.weight(1f),
                )
                StatusBadge(request.status, CareRequestStatusText(request.status))
            }
            Text(
                text = formatInstant(request.createdAt, locale),
                style = AppTypography.caption,
                color = AppColors.mutedText,
            )
            if (!answered) {
                TextButton(onClick = { onClick(request) }, enabled = detailed) {
                    if (showAge) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.primary)
                    } else {
                        Text(text = CareRequestStatusText("answered"))
                    }
                }
            }
        }
    }
}

/**
 * This is a read-only variant showing only kind and date, with no status badge or action.
 */
@Composable
fun CareRequestSummaryCard(request: CareRequestRecord) {
    val locale = LocalConfiguration.current.locales[0]
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = kindLabel(request.kind, request.kind), style = AppTypography.sectionTitle)
            Text(
                text = formatInstant(request.createdAt, locale),
                style = AppTypography.caption,
                color = AppColors.mutedText,
            )
        }
    }
}

@Composable
fun StatusBadge(status: String, label: String? = null) {
    // Statuses in this set get success colours; every other status, including open ones, gets
    // muted styling.
    val success = status in setOf("approved", "answered", "baptized", "member")
    val color = if (success) AppColors.successText else AppColors.mutedText
    val backgroundColor = if (success) AppColors.successBackground else AppColors.neutralBackground
    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
    ) {
        // Without a label, "in_review" becomes "In review" before being passed through
        // localizedText.
        Text(
            text = label ?: localizedText(
                status
                    .replace("_", " ")
                    .replaceFirstChar { char -> char.uppercase() },
            ),
            color = color,
            style = AppTypography.caption.copy(fontSize = 9.sp, fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
fun kindLabel(kind: String, label: String): String {
    // The three known ids use string resources; any other kind falls back to localizedText of the
    // given label.
    val resId = when (kind) {
        "prayer" -> R.string.membership_member_type_prayer
        "care" -> R.string.membership_member_type_care
        "other" -> R.string.membership_member_type_other
        else -> null
    }
    return resId?.let { stringResource(it) } ?: localizedText(label)
}

/**
 * Only "answered" and "open" are localized. Other statuses are just prettified, for example
 * "in_progress" becomes "In progress". Unlike StatusBadge, this text is not passed through
 * localizedText.
 */
@Composable
fun CareRequestStatusText(status: String): String =
    when (status) {
        "answered" -> stringResource(R.string.membership_care_status_answered)
        "open" -> stringResource(R.string.membership_member_status_open)
        else -> status.replace("_", " ").replaceFirstChar { char -> char.uppercase() }
    }

// Tries an ISO instant, then a local date-time, then a plain date; falls back to the raw date part.
fun formatInstant(value: String?, locale: Locale): String {
    // The system zone affects only the Instant branch. An instant near midnight UTC can therefore
    // show the adjacent day depending on device zone.
    val zone = ZoneId.systemDefault()
    // Both null and blank input return an empty string.
    val raw = value?.trim().orEmpty()
    if (raw.isEmpty()) return ""
    // The medium localized date style is used in every branch, so any time of day is dropped.
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    return runCatching {
        formatter.format(Instant.parse(raw).atZone(zone))
    }.recoverCatching {
        // Every space becomes 'T', so a value like "yyyy-MM-dd HH:mm:ss" parses as a local
        // date-time.
        formatter.format(LocalDateTime.parse(raw.replace(' ', 'T')))
    }.recoverCatching {
        // Only the first ten characters, the yyyy-MM-dd part, are parsed, so trailing content does
        // not block a date.
        formatter.format(LocalDate.parse(raw.take(10)))
    }.getOrElse {
        // If every parse fails, the raw first ten characters are shown, so unparseable text is
        // truncated rather than hidden.
        raw.take(10)
    }
}
