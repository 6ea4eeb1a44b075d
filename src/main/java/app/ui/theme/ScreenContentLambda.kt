/*
 * Renders one of many small screen fragments, chosen by the integer `kind`, from two untyped
 * payloads, `item` and `host`, that each branch casts to the types it expects. An instance is
 * itself a `(Composer, Int) -> Unit`, so it can be passed wherever a composable lambda is
 * expected. `invoke` forwards the composer and change flags to the stored `content` lambda, which
 * calls `Content`, which dispatches on `kind`. Kinds 0 to 7 build app-level pieces such as the
 * theme, the session gate and the localised shell; 8 to 28 go to private render functions; any
 * other kind draws a balance-sheet card. All three properties are read-only, so one instance
 * always draws the same branch with the same payloads.
 */
package app.ui.theme

import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.actions.StateToggleAction
import app.attendance.AttendanceComparison
import app.attendance.AttendanceEntry
import app.attendance.AttendanceTotals
import app.attendance.ui.AttendanceComposables
import app.attendance.ui.ComparisonHeader
import app.attendance.ui.ComparisonHint
import app.attendance.ui.StatCell
import app.attendance.ui.formatStat
import app.notifications.AuthResult
import app.notifications.NavigationHost
import app.notifications.RecoverableNetworkError
import app.notifications.SessionViewModel
import app.common.LocalWorkspace
import app.common.MatchCardContent
import app.common.Workspace
import app.ui.AppCard
import app.ui.AuthContent
import app.ui.AuthStatusContent
import app.ui.AvatarImage
import app.ui.MemberSwitchPanel
import app.components.SessionErrorScreen
import app.components.SplashScreen
import app.ui.formatCurrency
import app.ui.translate
import app.ui.translateText
import app.export.AttendanceExporter
import app.finance.ui4.AmountRow
import app.finance.common.StatementSourceLink
import app.ui.localizeDescription as localizedDescription
import app.finance.ui.AccountNote
import app.finance.ui.BankReviewComposables
import app.finance.ui.CategoryComposables
import app.finance.ui3.CategoryType
import app.finance.ui.DuplicateComposables
import app.finance.ui.FinanceComposables
import app.finance.ui.LoadStatementLineAction
import app.finance.ui.ReasonStateSetter
import app.finance.ui.TextStateSetter
import app.finance.ui.formatMonthLabel
import app.finance.ui.requestStatusText
import app.finance.ui3.DetailRow
import app.finance.ui3.StatusBadge
import app.finance.ui3.categoryLabel
import app.finance.ui3.claimStatusLabel
import app.finance.ui3.formatDate
import app.finance.ui3.reasonLabel
import app.finance.ui3.reportTypeLabel
import app.finance.ui3.stageLabel
import app.finance.ui3.statusLabel
import app.finance.ui4.formatCurrency
import app.finance.ui4.formatDisplayDate
import app.finance.viewmodel.FinanceActivityViewModel
import app.main.LanguageSyncEffect
import app.main.MemberSyncEffect
import app.main.ThemedAppContent
import app.main.WorkspaceContent
import app.finance.ui2.ConfirmCallbackAction
import app.settings.ExportAction
import app.settings.SettingsComposables
import app.settings.LegalLinkRows
import app.settings.ThemeModeRows
import app.suggestions.SuggestionItem

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight

import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.AccountsListResponse
import com.melvaza.churchos.finance.model.BalanceSheetData
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimReturnedInfo
import com.melvaza.churchos.finance.model.DirectPaymentDetail
import com.melvaza.churchos.finance.model.FinanceActivityResponse
import com.melvaza.churchos.finance.model.FinanceActivitySubcategory
import com.melvaza.churchos.finance.model.FinanceActivityTransaction
import com.melvaza.churchos.finance.model.FinanceReportMeeting
import com.melvaza.churchos.finance.model.FinanceReportRules
import com.melvaza.churchos.finance.model.FinanceReportSummary
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PaymentVoucherRef
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.StatementAccountMatch
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.membership.model.HouseholdMineInfo

import java.time.YearMonth
import java.util.Locale

import kotlin.math.abs

import org.json.JSONObject

/**
 * Composable content shared by many screens; [kind] selects what is drawn from [item] and [host].
 */
class ScreenContentLambda(val item: Any?, val kind: Int, val host: Any?) : (Composer, Int) -> Unit {

    /**
     * Built once per instance; wrapping `Content` in a composable lambda gives `invoke` something
     * it can call with the composer and change flags it receives.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * At runtime a composable lambda takes the `Composer` and change flags as its parameters, so
     * the cast lets both values pass straight through to `Content` unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Each branch casts `item` and `host` without checking them, so a caller that pairs a kind
     * with the wrong payload types gets a `ClassCastException` during composition.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Payload contract per kind is fixed by these casts; for example, kind 25 needs a
        // `YearMonth` in `item` and a `Locale` in `host`.
        when (kind) {
            0 -> {
                // Kind 0 applies `item` as the colour scheme around the composable passed in
                // `host`; typography is always the Material default.
                MaterialTheme(
                    colorScheme = item as ColorScheme,
                    typography = Typography(),
                    content = host as @Composable () -> Unit
                )
            }
            1 -> {
                // Kind 1: a non-empty `item` string is shown as is, while an empty one falls back
                // to a month label built from the JSON in `host`.
                val s = item as String
                val text = if (s.length == 0) {
                    // `optString` returns an empty string when "month" is absent, so the label is
                    // still formatted rather than failing.
                    stringResource(R.string.month_label, (host as JSONObject).optString("month"))
                } else {
                    s
                }
                Text(text)
            }
            2 -> {
                // Kind 2: `host` is the confirm callback; keying `remember` on both values builds
                // a new click action only when the view model or the callback changes.
                val viewModel = item as SessionViewModel
                val onConfirm = host as () -> Unit
                val onClick = remember(viewModel, onConfirm) { ConfirmCallbackAction(viewModel, onConfirm) }
                TextButton(onClick = onClick, content = SettingsComposables.confirmContent)
            }
            3 -> {
                // Kind 3 lists every member of the household in `item`, one row each with avatar,
                // name, role and optional age.
                Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (row in (item as HouseholdMineInfo).members) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AvatarImage(row.memberName, row.memberId, sizeDp = 36f)
                            Column(Modifier.weight(1f)) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        row.memberName,
                                        color = textPrimaryColor(),
                                        style = BodyStyle.copy(fontWeight = FontWeight.SemiBold)
                                    )
                                    // `host` holds the current member's id; the row whose id
                                    // equals it gets the extra "YOU" badge, and a null `host`
                                    // marks no row.
                                    if (row.memberId == (host as String?)) {
                                        Text(
                                            translate("YOU"),
                                            Modifier.clip(RoundedCornerShape(4.dp))
                                                .background(accentSoftColor())
                                                .padding(horizontal = 4.dp, vertical = 1.dp),
                                            color = accentColor(),
                                            style = LabelStyle.copy(fontSize = 9.sp)
                                        )
                                    }
                                }
                                val role = row.role
                                // Roles are matched case-insensitively, so "FATHER" and "father"
                                // both give "Father"; an unknown role such as "step-parent"
                                // becomes "Step-parent", and an empty role stays empty.
                                val roleLabel = when (role.lowercase(Locale.ROOT)) {
                                    "guardian" -> "Guardian"
                                    "father" -> "Father"
                                    "mother" -> "Mother"
                                    "spouse" -> "Spouse"
                                    "relative" -> "Relative"
                                    "grandparent" -> "Grandparent"
                                    "son" -> "Son"
                                    "head" -> "Head of household"
                                    "child" -> "Child"
                                    "other" -> "Other"
                                    "daughter" -> "Daughter"
                                    // Unknown roles are shown with the first letter capitalised.
                                    else -> if (role.length > 0) {
                                        role[0].uppercase(Locale.ROOT) + role.substring(1)
                                    } else {
                                        role
                                    }
                                }
                                Text(roleLabel, color = textSecondaryColor(), style = CaptionStyle)
                            }
                            // The age label is skipped entirely when age is null, and otherwise
                            // reads like "42y".
                            if (row.age != null) {
                                Text("${row.age}y", color = textMutedColor(), style = CaptionStyle)
                            }
                        }
                    }
                }
            }
            // Kind 4 draws the theme-mode rows from the view model in `item` and the selected mode
            // state in `host`.
            4 -> ThemeModeRows(item as SessionViewModel, host as State<String?>)
            // Kind 5 draws the legal link rows, with `host` supplying the `Context`.
            5 -> LegalLinkRows(item as SessionViewModel, host as Context)
            6 -> {
                // Kind 6 is the session gate: it picks splash, main workspace, sign-in or error
                // screen from the auth view model's session state.
                val activity = item as MainActivity
                // `collectAsState` recomposes this branch whenever the session state emits, and
                // the `when` picks a screen for each listed result type.
                when (val state = activity.authViewModel.sessionState.collectAsState().value) {
                    is AuthResult.Initial, is AuthResult.Restoring -> SplashScreen()
                    is AuthResult.Authenticated -> {
                        // All five flows are collected up front, so a change in any of them
                        // recomposes the authenticated layout.
                        val appModeState = activity.authViewModel.activeContext.collectAsState()
                        val memberState = activity.authViewModel.currentMember.collectAsState()
                        val pendingChurchState = activity.authViewModel.churchId.collectAsState()
                        val demoState = activity.authViewModel.demoSwitch.collectAsState()
                        val sessionKeyState = activity.authViewModel.switchFailureCount.collectAsState()
                        val context = LocalContext.current
                        val memberId = memberState.value?.id
                        // `host` is expected to be a `State` holding the device token, and reading
                        // `.value` here subscribes this branch to token changes.
                        val deviceToken = (host as State<String?>).value
                        // Keyed on the member state and context, so the same effect object is
                        // reused across recompositions.
                        val memberSync = remember(memberState, context) { MemberSyncEffect(context, memberState) }
                        // The effect restarts whenever the member id or the device token changes,
                        // and also when a new `memberSync` object is created.
                        LaunchedEffect(memberId, deviceToken, memberSync)
                        Column(Modifier.fillMaxSize()) {
                            val demo = demoState.value
                            if (demo != null) {
                                // The member-switch panel is drawn above the main content only
                                // while a demo switch value is present.
                                MemberSwitchPanel.MemberSwitchContent(activity.authViewModel, demo)
                            }
                            // The demo banner already sits at the top, so the content keeps clear of the status bar.
                            val insetsModifier = if (demoState.value != null) {
                                Modifier.windowInsetsPadding(WindowInsets.statusBars)
                            } else {
                                Modifier
                            }
                            // `weight(1f)` gives the workspace all the height left below the
                            // optional panel.
                            Box(Modifier.weight(1f).fillMaxWidth().then(insetsModifier)) {
                                // Changing the switch-failure count changes the key, which throws
                                // away and rebuilds everything inside, including its remembered
                                // state.
                                key(sessionKeyState.value) {
                                    val member = memberState.value
                                    // Checked first, so a pending member outside personal mode
                                    // with a church id set sees the auth status screen rather than
                                    // the church workspace.
                                    if (appModeState.value != NavigationHost.PERSONAL &&
                                        member?.status == "pending" &&
                                        pendingChurchState.value != null
                                    ) {
                                        AuthStatusContent(activity.authViewModel)
                                    } else if (appModeState.value == NavigationHost.PERSONAL) {
                                        // Personal mode provides `Workspace.PERSONAL` to the
                                        // workspace content; every other mode falls through to the
                                        // church branch below.
                                        CompositionLocalProvider(
                                            LocalWorkspace provides Workspace.PERSONAL,
                                            content = rememberComposableLambda(-955796787, true, WorkspaceContent(activity, 0)) as @Composable () -> Unit
                                        )
                                    } else {
                                        CompositionLocalProvider(
                                            LocalWorkspace provides Workspace.CHURCH,
                                            content = rememberComposableLambda(684114861, true, WorkspaceContent(activity, 1)) as @Composable () -> Unit
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is AuthResult.Unauthenticated -> AuthContent(activity.authViewModel)
                    is RecoverableNetworkError -> {
                        // Network errors that can be retried show the message with two actions:
                        // restore the session again or go on to sign-in.
                        val message = state.message
                        val viewModel = activity.authViewModel
                        // Remembering the method references per view model keeps the same callback
                        // objects across recompositions, so the error screen is not handed new
                        // lambdas on each pass.
                        val onRetry = remember(viewModel) { viewModel::restoreSession }
                        val onSignIn = remember(viewModel) { viewModel::proceedToSignIn }
                        SessionErrorScreen(message, onRetry, onSignIn)
                    }
                }
            }
            7 -> {
                // Kind 7 wraps the whole app in the chosen language, theme mode and a matching
                // `Configuration`, with `host` as the starting language.
                val activity = item as MainActivity
                val themeModeState = activity.authViewModel.appearanceMode.collectAsState()
                val languageState = activity.authViewModel.appLanguage.collectAsState()
                val initialLanguage = host as String?
                val languageSync = remember(languageState, initialLanguage, activity) {
                    LanguageSyncEffect(initialLanguage, activity, languageState)
                }
                // The language sync effect restarts each time the collected language value
                // changes.
                LaunchedEffect(languageState.value, languageSync)
                val language = languageState.value
                // The localised context is rebuilt only when the language changes: "english" maps
                // to English, "malay" to the "ms" locale, and any other value, null included, to
                // the device default.
                val localizedContext: Context = remember(language) {
                    val locale = when (languageState.value) {
                        "english" -> Locale.ENGLISH
                        "malay" -> Locale("ms")
                        else -> Locale.getDefault()
                    }
                    // The activity's configuration is copied before `setLocale`, so the activity's
                    // own resources keep their locale.
                    val configuration = Configuration(activity.resources.configuration)
                    configuration.setLocale(locale)
                    // A `ContextThemeWrapper` carries the override configuration while keeping the
                    // activity theme, so resources looked up through `LocalContext` follow the
                    // chosen locale.
                    val wrapper = ContextThemeWrapper(activity, activity.theme)
                    wrapper.applyOverrideConfiguration(configuration)
                    wrapper
                }
                // Explicit "light" or "dark" modes override the system flag; any other mode value
                // follows whether the system is dark.
                val systemDark = activity.isDarkTheme.value
                val darkTheme = when (themeModeState.value) {
                    "light" -> false
                    "dark" -> true
                    else -> systemDark
                }
                // Copied from the localised context, so the locale set above carries into the
                // configuration provided to the tree.
                val configuration = remember(localizedContext, systemDark) {
                    val configuration = Configuration(localizedContext.resources.configuration)
                    // 0x30 is the `uiMode` night mask; clearing it and OR-ing 32 (night yes) or 16
                    // (night no) replaces only the night bits, e.g. 0x11 with `systemDark` true
                    // becomes 0x21.
                    configuration.uiMode = configuration.uiMode and 0x30.inv() or (if (systemDark) 32 else 16)
                    configuration
                }
                // The activity, localised context and adjusted configuration are provided
                // together, so everything inside `ThemedAppContent` reads all three.
                CompositionLocalProvider(
                    LocalActivityResultRegistryOwner provides activity,
                    LocalContext provides localizedContext,
                    LocalConfiguration provides configuration,
                    content = rememberComposableLambda(-257325697, true, ThemedAppContent(darkTheme, activity, languageState)) as @Composable () -> Unit
                )
            }
            // Kinds 8 to 28 (except 25) each go to a render function that performs its own casts
            // of `item` and `host`.
            8 -> renderAttendanceRow()
            9 -> renderExportCard()
            10 -> renderComparisonCard()
            11 -> renderSuggestionRow()
            12 -> renderStatementSummary()
            13 -> renderStatementHeader()
            14 -> renderAccountNoteCard()
            15 -> renderBankReviewLine()
            16 -> renderReconciliationSession()
            17 -> renderAccountMatches()
            18 -> renderCategoryTypeSection()
            19 -> renderReturnedInfo()
            20 -> renderPaymentVoucherHeader()
            21 -> renderDirectPaymentReturn()
            22 -> renderDuplicateRefusal()
            23 -> renderPaymentVoucherDetail()
            24 -> renderClaimDetail()
            25 -> {
                // `item` may be typed nullable, but the `!!` throws if it is null, so this kind
                // needs a month to be supplied.
                val month = item as YearMonth?
                Text(formatMonthLabel(host as Locale, month!!))
            }
            26 -> renderSubcategoryList()
            27 -> renderTransactionDetail()
            28 -> renderReportSummary()
            else -> {
                // Every kind not matched above lands here, so any unknown value is treated as a
                // balance-sheet card.
                Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(SpacingMedium)) {
                    Text(stringResource(R.string.txt_content_8), color = textMutedColor(), style = LabelStyle)
                    // `item` is the balance sheet and `host` is the edit callback shared by both
                    // amount rows.
                    val data = item as BalanceSheetData
                    val onClick = host as () -> Unit
                    AmountRow("Bank Balance", data.bankBalance, onEdit = onClick)
                    HorizontalDivider(color = dividerColor())
                    AmountRow(translate("Total Assets"), data.totalAssets, true, onClick)
                }
            }
        }
    }

    @Composable
    private fun renderAttendanceRow() {
        // Attendance row: `host` is the attendance entry and `item` the status string, which may
        // be null.
        Row(
            Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                val entry = host as AttendanceEntry
                Text(entry.name, color = textPrimaryColor(), style = TitleStyle.copy(fontWeight = FontWeight.Bold))
                Text(formatDisplayDate(entry.date), color = textSecondaryColor(), style = CaptionStyle)
            }
            // Status is compared case-insensitively, so "Present" and "PRESENT" both count as
            // present.
            val status = item as String?
            val present = status?.lowercase(Locale.ROOT) == "present"
            Box(
                Modifier.clip(RoundedCornerShape(4.dp))
                    .background(if (present) successSoftColor() else neutralSoftColor())
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // A null status shows the translated "NOT YET REGISTERED" in neutral colours; any
                // other status is shown upper-cased, e.g. "absent" becomes "ABSENT", in neutral
                // colours unless it is present.
                Text(
                    status?.uppercase(Locale.ROOT) ?: translateText("NOT YET REGISTERED"),
                    color = if (present) successColor() else neutralColor(),
                    style = CaptionStyle.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }

    @Composable
    private fun renderExportCard() {
        // Export card: `item` is the exporter and `host` the `Context` used by the export action.
        Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(stringResource(R.string.txt_render_export_card), color = textPrimaryColor(), style = BodyStyle)
            val exporter = item as AttendanceExporter
            val context = host as Context
            // Keyed on exporter and context, so a new action is created only when either of them
            // changes.
            val onClick = remember(exporter, context) { ExportAction(exporter, context, 3) }
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                content = AttendanceComposables.exportButtonContent
            )
        }
    }

    @Composable
    private fun renderComparisonCard() {
        // Comparison card: `item` holds the title and optional previous totals, while `host` holds
        // the current totals.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            val comparison = item as AttendanceComparison
            val previous = comparison.previous
            // A null previous value passes null to the header and false to the hint, so both can
            // show that there is nothing to compare yet.
            ComparisonHeader(comparison.title, previous?.totals?.value)
            ComparisonHint(previous != null)
            val current = host as AttendanceTotals
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                StatCell(stringResource(R.string.txt_render_comparison_card), formatStat(current.value), Modifier.weight(1f))
                StatCell(stringResource(R.string.txt_render_comparison_card_2), current.primaryCount.toString(), Modifier.weight(1f))
                StatCell(stringResource(R.string.txt_render_comparison_card_4), current.secondaryCount.toString(), Modifier.weight(1f))
                // The fourth cell shows the previous value, or an em dash when there is no
                // previous period.
                StatCell(
                    stringResource(R.string.txt_render_comparison_card_3),
                    previous?.let { formatStat(it.totals.value) } ?: "\u2014",
                    Modifier.weight(1f)
                )
            }
            val summary = if (previous != null) {
                val totals = previous.totals
                // The plural form is chosen by `sampleCount`, and the same count is also passed as
                // the last format argument so the sentence can print it.
                pluralStringResource(
                    R.plurals.attendance_vs_average,
                    totals.sampleCount,
                    formatStat(current.value),
                    formatStat(totals.value),
                    totals.sampleCount
                )
            } else {
                // With no previous totals, a fixed sentence replaces the comparison.
                stringResource(R.string.txt_render_comparison_card_5)
            }
            Text(summary, color = textSecondaryColor(), style = CaptionStyle)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderSuggestionRow() {
        // Suggestion row: `host` is the suggestion and `item` the add callback.
        Row(
            Modifier.fillMaxWidth().padding(CardPadding),
            horizontalArrangement = Arrangement.spacedBy(SpacingLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.size(36.dp).clip(CircleShape).background(neutralSoftColor()),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Add, null, Modifier.size(16.dp), tint = textSecondaryColor())
            }
            Column(Modifier.weight(1f)) {
                val suggestion = host as SuggestionItem
                Text(translate(suggestion.title), color = textPrimaryColor(), style = SubtitleStyle)
                Text(
                    translate(suggestion.subtitle),
                    color = textSecondaryColor(),
                    maxLines = 2,
                    style = CaptionStyle
                )
            }
            // Only this pill is clickable; tapping the rest of the row does nothing.
            Box(
                Modifier.clip(CircleShape)
                    .background(accentSoftColor())
                    .clickable(onClick = item as () -> Unit)
                    .padding(horizontal = SpacingLarge, vertical = SpacingSmall)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Add, null, Modifier.size(12.dp), tint = accentColor())
                    Text(translate("Add"), color = accentColor(), style = CaptionStyle.copy(fontWeight = FontWeight.Bold))
                }
            }
        }
    }

    @Composable
    private fun renderStatementSummary() {
        // Statement summary row: `item` is the month summary and `host` the account whose display
        // currency formats the closing balance.
        val summary = item as BankStatementAccountSummary
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(summary.monthLabel, style = SubtitleStyle)
                val status = if (summary.reconciled) "Reconciled" else translate("Needs reconciliation")
                // The count and status are joined into one string before `translateText`, so the
                // whole phrase is translated as a unit.
                Text(
                    translateText("${summary.transactionCount} transactions \u00b7 $status"),
                    color = textSecondaryColor(),
                    style = CaptionStyle
                )
            }
            Text(
                formatCurrency(summary.closingBalance, (host as ManualAccountRow).displayCurrency),
                style = AmountStyle.copy(
                    fontSize = TitleStyle.fontSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = TitleStyle.lineHeight
                )
            )
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = textMutedColor())
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderStatementHeader() {
        Row(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `item` is the back callback and `host` the summary whose month label is the title.
            IconButton(onClick = item as () -> Unit, content = BankReviewComposables.backIcon)
            Text(
                (host as BankStatementAccountSummary).monthLabel,
                style = SubtitleStyle.copy(fontWeight = FontWeight.Bold)
            )
        }
    }

    @Composable
    private fun renderAccountNoteCard() {
        Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(SpacingSmall)) {
            Text(stringResource(R.string.txt_render_account_note_card_2), color = textPrimaryColor(), style = SubtitleStyle)
            // A blank or whitespace-only note shows the placeholder string instead.
            val note = (item as AccountNote).text
            Text(
                if (note.isBlank()) stringResource(R.string.txt_render_account_note_card) else note,
                color = textStrongColor(),
                style = BodyStyle
            )
            // `remember` has no keys, so the toggle action built from the `host` int state is
            // created once and then kept for this position in the composition.
            val onEdit = remember { StateToggleAction(host as MutableIntState, 6) }
            TextButton(onClick = onEdit, content = FinanceComposables.editButtonContent)
        }
    }

    @Composable
    private fun renderBankReviewLine() {
        // Bank review line: `item` is the line and `host` the string passed to `formatDate` as its
        // second argument.
        val line = item as BankReviewLine
        Row(Modifier.padding(CardPadding), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                val remark = line.remark
                Text(
                    if (remark.isBlank()) stringResource(R.string.txt_render_bank_review_line) else remark,
                    color = textPrimaryColor(),
                    maxLines = 2,
                    style = BodyStyle
                )
                val dateText = formatDate(line.date, host as String)
                val categoryText = stringResource(R.string.txt_category_text_1_s, categoryLabel(line.category))
                val suggestedCategory = line.suggestedCategory
                // With no suggested category this stays null, and `listOfNotNull` then drops it,
                // so the caption has two parts instead of three.
                val suggestionText = if (suggestedCategory == null) {
                    null
                } else {
                    stringResource(R.string.txt_render_bank_review_line_1, categoryLabel(suggestedCategory))
                }
                // Parts are joined with a spaced middle dot, e.g. three parts give "A · B · C".
                Text(
                    listOfNotNull(dateText, categoryText, suggestionText).joinToString(" \u00b7 "),
                    color = textSecondaryColor(),
                    style = CaptionStyle
                )
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Amounts on this card are always formatted as MYR.
                Text(formatCurrency(line.amount, "MYR"), color = textPrimaryColor(), style = AmountStyle)
                val kindLabel = reasonLabel(line)
                Text(
                    kindLabel,
                    color = if (line.kind == "possible_return") cautionColor() else infoColor(),
                    style = LabelStyle
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderReconciliationSession() {
        // Reconciliation row: `item` is the session and `host` a mutable state holding the loaded
        // account list, which may still be null.
        val session = item as ReconciliationSession
        Row(Modifier.padding(CardPadding), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(session.periodKey, style = SubtitleStyle)
                // Underscores become spaces before upper-casing, so "in_progress" shows as "IN
                // PROGRESS"; only "reconciled" is coloured as success.
                Text(
                    session.status.replace('_', ' ').uppercase(Locale.ROOT),
                    color = if (session.status == "reconciled") successColor() else cautionColor(),
                    style = LabelStyle
                )
                val response = (host as MutableState<AccountsListResponse?>).value
                // The account name falls back to the raw account id when the list is not loaded or
                // has no account with that id.
                val name = response?.accounts?.firstOrNull { it.id == session.accountId }?.name
                    ?: session.accountId
                Text(name, color = textSecondaryColor(), style = CaptionStyle)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(stringResource(R.string.txt_render_reconciliation_session), color = textMutedColor(), style = LabelStyle)
                // A difference within one cent counts as balanced: 0.004 is shown as success,
                // while -0.02 (absolute value 0.02) is shown as danger.
                Text(
                    formatCurrency(session.difference, "MYR"),
                    color = if (abs(session.difference) < 0.01) successColor() else dangerColor(),
                    style = AmountStyle
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderAccountMatches() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Account-match picker: `item` is the match response and `host` the callback that
            // receives the chosen match.
            val response = item as StatementAccountMatchResponse
            val reason = response.reason
            // A blank reason shows a fixed instruction that no account is created automatically.
            Text(
                if (reason.isBlank()) {
                    "Select the church bank account for this statement. A new account will not be created automatically."
                } else {
                    reason
                },
                color = textSecondaryColor(),
                style = BodyStyle
            )
            // With no matches, the user is told to create the account first and import again,
            // instead of seeing an empty list.
            if (!response.matches.isEmpty()) {
                for (match in response.matches) {
                    val onSelect = host as (StatementAccountMatch) -> Unit
                    // The click lambda is remembered per callback and match, so each card keeps a
                    // stable handler that passes its own match.
                    val onClick = remember(onSelect, match) { { onSelect(match) } }
                    AppCard(
                        Modifier.fillMaxWidth().clickable(onClick = onClick),
                        content = rememberComposableLambda(-905846898, true, MatchCardContent(15, match)) as @Composable ColumnScope.() -> Unit
                    )
                }
            } else {
                Text(
                    translate("Create the bank account under Finance \u2192 Accounts first, then import again."),
                    color = textSecondaryColor(),
                    style = BodyStyle
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderCategoryTypeSection() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Category form: `item` picks the income or expense wording, and `host` is the mutable
            // name state the text field edits.
            val description = if (item as CategoryType == CategoryType.INCOME) {
                "Adds an income category the whole church can use."
            } else {
                translate("Adds an expense category the whole church can use.")
            }
            Text(translate(description), color = textSecondaryColor(), style = CaptionStyle)
            val nameState = host as MutableState<String>
            // `remember` has no keys, so the setter stays bound to the first `nameState` seen at
            // this position.
            val onNameChange = remember { TextStateSetter(8, nameState) }
            OutlinedTextField(
                value = nameState.value,
                onValueChange = onNameChange,
                label = CategoryComposables.nameLabel,
                singleLine = true
            )
        }
    }

    @Composable
    private fun renderReturnedInfo() {
        Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Returned-claim notice: `item` holds who returned it, the note and when; `host` is
            // the withdrawal detail whose `can.resubmit` flag picks the hint.
            val info = item as ClaimReturnedInfo
            val byName = info.byName
            // The translated template is filled with `String.format`, so it needs a `%s` for the
            // name; a null name uses the generic heading instead.
            val returnedBy = if (byName == null) null else translate("Returned for changes by %s").format(byName)
            Text(
                returnedBy ?: translate("Returned for changes"),
                color = warningColor(),
                style = BodyStyle.copy(fontWeight = FontWeight.Bold)
            )
            // Null and empty notes are both hidden; any other note is shown inside curly quotes.
            val note = info.note?.takeIf { it.length > 0 }
            if (note != null) {
                Text("\u201c$note\u201d", color = textPrimaryColor(), style = BodyStyle)
            }
            val hint = if ((host as WithdrawalDetailResponse).can.resubmit) {
                translate("Change what was asked, then tap \u201cResubmit for approval\u201d. Approval starts again from step 1.")
            } else {
                val template = translate("Returned to the requester on %s \u2014 waiting for them to edit and resubmit.")
                // Only the first ten characters of the time are kept, which is the date part of an
                // ISO-8601 timestamp; a missing time leaves the placeholder empty.
                template.format((info.at ?: "").take(10))
            }
            Text(hint, color = textSecondaryColor(), style = CaptionStyle)
        }
    }

    @Composable
    private fun renderPaymentVoucherHeader() {
        // Voucher header row: `item` is the voucher reference, and `host` the direct payment whose
        // `can.pay` flag picks the action label.
        Row(Modifier.padding(CardPadding), verticalAlignment = Alignment.CenterVertically) {
            Text(
                (item as PaymentVoucherRef).voucherNumber,
                Modifier.weight(1f),
                color = textPrimaryColor(),
                style = BodyStyle.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(
                stringResource(if ((host as DirectPaymentDetail).can.pay) R.string.txt_render_payment_voucher_header_2 else R.string.txt_render_payment_voucher_header),
                color = accentColor(),
                style = CaptionStyle.copy(fontWeight = FontWeight.Bold)
            )
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = textMutedColor())
        }
    }

    @Composable
    private fun renderDirectPaymentReturn() {
        Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Same layout as the returned-claim notice, but every text comes from string
            // resources, and `host` is a direct payment detail.
            val info = item as ClaimReturnedInfo
            val byName = info.byName
            val returnedBy = if (byName == null) null else stringResource(R.string.txt_returned_by_1_s, byName)
            Text(
                returnedBy ?: stringResource(R.string.txt_render_direct_payment_return),
                color = warningColor(),
                style = BodyStyle.copy(fontWeight = FontWeight.Bold)
            )
            val note = info.note?.takeIf { it.length > 0 }
            if (note != null) {
                Text("\u201c$note\u201d", color = textPrimaryColor(), style = BodyStyle)
            }
            Text(
                stringResource(if ((host as DirectPaymentDetail).can.resubmit) R.string.txt_render_direct_payment_return_2 else R.string.txt_render_direct_payment_return_3),
                color = textSecondaryColor(),
                style = CaptionStyle
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderDuplicateRefusal() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Duplicate warning: each possible match becomes a bullet line, and `host` is the
            // mutable state for the reason the user must enter.
            val refusal = item as PossibleDuplicateRefusal
            Text(refusal.message, color = textPrimaryColor(), style = BodyStyle)
            for (match in refusal.matches) {
                val typeLabel = stringResource(if (match.type == "withdrawal") R.string.txt_type_label_2 else R.string.txt_type_label)
                // Missing amounts, blank dates and blank status texts are dropped, so a match with
                // only a type shows just its type label.
                val amountText = match.amount?.let { formatCurrency(it.toDouble(), "MYR") }
                val date = match.date?.takeIf { it.isNotBlank() }
                val statusText = requestStatusText(match.type, match.status, match.voucherNumber)
                    .takeIf { it.isNotBlank() }
                val summary = listOfNotNull(typeLabel, amountText, date, statusText).joinToString(" \u00b7 ")
                Text("\u2022 $summary", color = textSecondaryColor(), style = CaptionStyle)
            }
            val reason = host as MutableState<String>
            // Keyed on the reason state, so a new setter is built only if a different state object
            // is passed.
            val onReasonChange = remember(reason) { ReasonStateSetter(20, reason) }
            OutlinedTextField(
                value = reason.value,
                onValueChange = onReasonChange,
                modifier = Modifier.fillMaxWidth(),
                label = DuplicateComposables.reasonLabel,
                placeholder = DuplicateComposables.reasonPlaceholder
            )
        }
    }

    @Composable
    private fun renderPaymentVoucherDetail() {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(translate("PAYMENT VOUCHER"), style = LabelStyle)
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
            }
            // Voucher detail: `item` is the voucher reference and `host` the claim detail used for
            // the receipt hint.
            val ref = item as PaymentVoucherRef
            Text(ref.voucherNumber, style = TitleStyle.copy(fontWeight = FontWeight.SemiBold))
            // The four known voucher statuses get readable labels; any other status is passed
            // through unchanged before translation.
            val status = when (ref.status) {
                "PAID" -> "Paid"
                "VOID" -> "Void"
                "RECONCILED" -> "Reconciled"
                "READY_FOR_PAYMENT" -> "Ready for Payment"
                else -> ref.status
            }
            Text(translate(status), color = accentColor(), style = CaptionStyle.copy(fontWeight = FontWeight.Bold))
            val response = host as ClaimDetailResponse
            // Paid claims only show the hint while no payment receipt is attached.
            if (response.claim.status == "approved" ||
                (response.claim.status == "paid" && response.attachments.none { it.kind == "payment_receipt" })
            ) {
                Text(
                    translate("Payment receipt: upload it on the payment voucher \u2192"),
                    color = accentColor(),
                    style = CaptionStyle
                )
            }
            // Each detail row appears only when its value is non-null and not blank; payment and
            // reconcile times are cut to their first ten characters.
            val paymentDate = ref.paymentDate?.takeIf { it.isNotBlank() }
            if (paymentDate != null) {
                DetailRow("Payment date", paymentDate.take(10))
            }
            val bankReference = ref.bankReference?.takeIf { it.isNotBlank() }
            if (bankReference != null) {
                DetailRow("Bank reference", bankReference)
            }
            val reconciledAt = ref.reconciledAt?.takeIf { it.isNotBlank() }
            if (reconciledAt != null) {
                DetailRow("Reconciled", reconciledAt.take(10))
            }
        }
    }

    @Composable
    private fun renderClaimDetail() {
        Column(Modifier.padding(16.dp)) {
            // Claim summary: `item` is the claim detail and `host` the current approval stage,
            // which may be null.
            val response = item as ClaimDetailResponse
            Text(
                formatCurrency(response.claim.totalAmount, "MYR"),
                color = accentColor(),
                style = AmountStyle.copy(
                    fontSize = HeadlineStyle.fontSize,
                    fontWeight = HeadlineStyle.fontWeight,
                    lineHeight = HeadlineStyle.lineHeight
                )
            )
            val statusLabel = claimStatusLabel(response.claim.status)
            // Rejected and cancelled claims show as danger, paid and approved ones as success, and
            // every other status as caution.
            val statusColor = when (response.claim.status) {
                "rejected", "cancelled" -> dangerColor()
                "paid", "approved" -> successColor()
                else -> cautionColor()
            }
            Text(statusLabel, color = statusColor, style = CaptionStyle.copy(fontWeight = FontWeight.Bold))
            val memberName = response.claim.memberName
            // Claimant, department and stage rows are each skipped when their value is null.
            if (memberName != null) {
                DetailRow("Claimant", memberName)
            }
            val unitName = response.claim.unitName
            if (unitName != null) {
                DetailRow("Department", unitName)
            }
            val stage = host as String?
            if (stage != null) {
                DetailRow("Current stage", stageLabel(stage))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderSubcategoryList() {
        Column(Modifier.padding(CardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // `item` is the subcategory list and `host` the activity response whose total sets
            // each share.
            for (subcategory in item as List<FinanceActivitySubcategory>) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            subcategory.name ?: translate("No subcategory"),
                            color = textPrimaryColor(),
                            style = BodyStyle.copy(fontWeight = FontWeight.SemiBold)
                        )
                        Text(
                            translateText("${subcategory.count} transactions"),
                            color = textSecondaryColor(),
                            style = CaptionStyle
                        )
                    }
                    Text(
                        formatCurrency(subcategory.amount),
                        color = textPrimaryColor(),
                        style = AmountStyle.copy(
                            fontSize = BodyStyle.fontSize,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = BodyStyle.lineHeight
                        )
                    )
                    val response = host as FinanceActivityResponse
                    // Share is amount over total, rounded to a whole percent: 250 of 1000 gives
                    // 25%. A total of zero or below gives 0, so no division by zero happens.
                    val share = if (response.total > 0.0) {
                        Math.round(subcategory.amount / response.total * 100)
                    } else {
                        0L
                    }
                    Text(
                        "$share%",
                        Modifier.width(40.dp),
                        color = textMutedColor(),
                        textAlign = TextAlign.End,
                        style = CaptionStyle
                    )
                }
            }
        }
    }

    @Composable
    private fun renderTransactionDetail() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Transaction detail: `item` is the transaction; `host` is used only when a statement
            // link is shown.
            val transaction = item as FinanceActivityTransaction
            Text(localizedDescription(transaction.description), style = SubtitleStyle.copy(fontWeight = FontWeight.Bold))
            // An "expense" kind, in any letter case, is coloured as danger, and every other kind
            // as success.
            Text(
                translate("Amount") + ": " + formatCurrency(transaction.amount),
                color = if (transaction.kind.equals("expense", ignoreCase = true)) dangerColor() else successColor(),
                style = AmountStyle.copy(
                    fontSize = BodyStyle.fontSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = BodyStyle.lineHeight
                )
            )
            Text(translateText("Date: " + transaction.date), style = CaptionStyle)
            Text(translateText("Account: " + transaction.accountName), style = CaptionStyle)
            Text(translateText("Category: " + transaction.category), style = CaptionStyle)
            val note = transaction.note
            // Null and blank notes are both skipped.
            if (note != null && !note.isBlank()) {
                Text(translateText("Note: " + transaction.note), color = textSecondaryColor(), style = CaptionStyle)
            }
            // Imported statement lines have ids of the form "statement:<importId>:<lineId>".
            val statementRef = if (transaction.sourceType == "statement_import" &&
                transaction.id.startsWith("statement:")
            ) {
                // Only the first colon after the prefix splits the id: "statement:imp42:line7"
                // gives ("imp42", "line7"), and "statement:a:b:c" gives ("a", "b:c").
                val rest = transaction.id.removePrefix("statement:")
                val separator = rest.indexOf(':')
                // An empty import id ("statement::x") or an empty line id ("statement:abc:")
                // yields no link.
                if (separator > 0 && separator < rest.length - 1) {
                    Pair(rest.substring(0, separator), rest.substring(separator + 1))
                } else {
                    null
                }
            } else {
                null
            }
            if (statementRef != null) {
                val importId = statementRef.first
                val lineId = statementRef.second
                // The cast to the view model happens only when a link is shown, so other
                // transactions may be drawn with any `host`.
                val viewModel = host as FinanceActivityViewModel
                val onLoad = remember(viewModel, lineId, importId) {
                    LoadStatementLineAction(viewModel, lineId, importId, null)
                }
                StatementSourceLink(lineId, importId, onLoad)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderReportSummary() {
        // Report row: `item` is the report summary and `host` the meeting list used to find its
        // meeting label.
        val summary = item as FinanceReportSummary
        Row(
            Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(Icons.Filled.Description, null, tint = accentColor())
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    reportTypeLabel(summary.type),
                    color = textMutedColor(),
                    style = CaptionStyle.copy(fontWeight = FontWeight.Bold)
                )
                // The period text comes from the shared report rules and is followed by the report
                // version.
                val period = FinanceReportRules.period(summary)
                Text(
                    period + " \u00b7 " + stringResource(R.string.txt_render_report_summary_1_s, summary.version.toString()),
                    style = BodyStyle.copy(fontWeight = FontWeight.SemiBold)
                )
                // The meeting line is shown only when some meeting's id equals the report's
                // meeting id.
                val meeting = (host as List<FinanceReportMeeting>).firstOrNull { it.id == summary.meetingId }
                if (meeting != null) {
                    Text(meeting.label, color = textSecondaryColor(), style = CaptionStyle)
                }
            }
            // `statusLabel` returns a string resource id, which is resolved here before being
            // shown in the badge.
            StatusBadge(stringResource(statusLabel(summary.statusKey)))
        }
    }
}
