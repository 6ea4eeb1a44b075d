/*
 * Builds the home dashboard in Jetpack Compose. DashboardScreen collects the session and dashboard
 * view-model flows, then draws a header, several fixed cards and, when a member id is known, a
 * daily reading entry. Below those it shows a spinner, an error card or the enabled widgets in one
 * or two columns. showSection maps each widget id to a show* composable, which wraps its slice of
 * the data in a clickable DashboardCard. showFinanceSummary derives its header month, as-of date
 * and visible months with formatMonthDayOrNull, and cameraAltIcon builds its vector once and
 * caches it in a file-level variable.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attendance2.LocationViewModel
import app.attendance.api.AttendanceApi
import app.dashboard.DashboardApi
import app.dashboard2.DashboardViewModel
import app.finance.ui4.DevotionEntry
import com.melvaza.churchos.growth.model.CalmeVikEntry as CalmeVik
import app.ui.dialogs.CalmeVikFetch
import app.finance.ui4.resolveTodayReading
import app.ui.AppCard as DashboardCard
import app.ui.showNoticeBanner as NoticeBanner
import app.ui.StringResourceIds2.translateLabel
import app.finance.ui2.AccountSummaryContent
import app.finance.ui2.ReportSection
import app.finance.ui2.ReportSectionContent
import app.finance.ui2.SectionSelectAction
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import dashboard.model.DailyVersePayload
import dashboard.model.DashboardAnnouncementItem
import dashboard.model.MyServingItem as DashboardAssignmentItem
import dashboard.model.DashboardDataMap
import dashboard.model.DashboardEventItem
import dashboard.model.DashboardPostItem
import dashboard.model.DashboardWidget
import dashboard.model.FinanceSummaryData
import dashboard.model.MyClaimsData
import dashboard.model.MyMembershipData
import dashboard.model.PendingApprovalsPayload
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.melvaza.churchos.R

/**
 * The getter builds the vector on first access, stores it in _cameraAltIcon and returns that
 * cached instance afterwards.
 */
val cameraAltIcon: ImageVector
    get() = _cameraAltIcon ?: ImageVector.Builder(
        name = "Filled.CameraAlt", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f
    ).apply {
        // The first subpath is a filled disc of radius 3.2 centred at (12,12).
        path(fill = SolidColor(Color.Black)) {
            moveTo(12.0f, 12.0f)
            moveToRelative(-3.2f, 0.0f)
            // The two relative half-circle arcs go from x=8.8 to x=15.2 and back, which closes the
            // disc.
            arcToRelative(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f)
            arcToRelative(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f)
        }
        // The second subpath is the outer body outline (x 2 to 22, y 2 to 20), which has a raised
        // tab between x=9 and x=15 along its top edge.
        path(fill = SolidColor(Color.Black)) {
            moveTo(9.0f, 2.0f)
            lineTo(7.17f, 4.0f)
            lineTo(4.0f, 4.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            verticalLineToRelative(12.0f)
            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            horizontalLineToRelative(16.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(22.0f, 6.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            horizontalLineToRelative(-3.17f)
            lineTo(15.0f, 2.0f)
            lineTo(9.0f, 2.0f)
            close()
            // This inner circle of radius 5 runs opposite to the outline, so under the builder's
            // default non-zero fill it cuts a ring-shaped gap around the disc.
            moveTo(12.0f, 17.0f)
            curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
            reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
            reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
            close()
        }
    }.build().also { _cameraAltIcon = it }

/* ─── Dashboard Screen ───────────────────────────────── */

@Composable
fun showHeader(
    memberName: String,
    churchName: String,
    unreadNotifications: Int,
    onOpenAction: () -> Unit
) {
    // The date is formatted once per composition with the device locale as weekday, day and short
    // month, so it stays unchanged while the header remains composed.
    val today = remember {
        val sdf = SimpleDateFormat("EEE d MMM", Locale.getDefault())
        sdf.format(Date())
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar with the member's initials
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ColorTokens.avatarBackground),
                contentAlignment = Alignment.Center
            ) {
                // This takes the first two characters of the whole name rather than per-word
                // initials, so "Anna Lee" shows "AN". Locale.ROOT keeps the uppercasing
                // independent of the device language.
                Text(
                    memberName.take(2).uppercase(Locale.ROOT),
                    color = ColorTokens.onAvatar,
                    style = TextStyles.caption.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                )
            }
            // The fixed prefix string and the name sit in one row, and only the name is truncated
            // with an ellipsis.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.txt_show_header),
                    color = ColorTokens.textSecondary,
                    style = TextStyles.body.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
                Text(
                    memberName,
                    color = ColorTokens.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.body.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                )
            }
        }
        // This right-hand group takes its natural width, while the left group has weight 1f and
        // absorbs any remaining space.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                calendarIcon,
                contentDescription = translateText("Today"),
                modifier = Modifier.size(12.dp),
                tint = ColorTokens.textMuted
            )
            Text(
                today,
                color = ColorTokens.textMuted,
                style = TextStyles.caption.copy(fontSize = 11.sp)
            )
        }
    }
}

@Composable
fun DashboardScreen(
    authViewModel: SessionViewModel,
    onOpenProfile: (String) -> Unit,
    onOpenAction: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenEvents: (String?, String?) -> Unit,
    onOpenMembers: () -> Unit,
    onOpenFinance: () -> Unit,
    onOpenClaims: () -> Unit,
    onOpenPosts: (String?) -> Unit
) {
    // Both values are collected from the session view model, so a login change recomposes the
    // header.
    val member by authViewModel.currentMember.collectAsState()
    val savedChurchName by authViewModel.churchName.collectAsState()
    val apiClient = authViewModel.apiClient
    // These three objects are remembered without keys, so they keep the first apiClient for the
    // life of this composition.
    val dashApi = remember { DashboardApi(apiClient) }
    val vm = remember { DashboardViewModel(dashApi) }
    val locVm = remember { LocationViewModel(AttendanceApi(apiClient)) }
    val widgets by vm.enabledWidgets.collectAsState()
    val dashboardData by vm.dashboardData.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val error by vm.error.collectAsState()
    val nudges by vm.nudges.collectAsState()
    // Screens 600dp wide or wider use tablet padding and the two-column widget grid.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600

    // A Unit key runs the load only once on entry. After that, the retry action on the error card
    // is the only reload triggered here.
    LaunchedEffect(Unit) { vm.reload() }

    Box(modifier = Modifier.fillMaxSize().background(ColorTokens.screenBackground)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = if (isTablet) ThemeSpacing.tabletHorizontal else ThemeSpacing.phoneHorizontal)
                .padding(top = 12.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The banner receives the raw api client rather than dashboard data.
            NoticeBanner(apiClient)

            // Both names fall back to fixed text until the session provides a value.
            val memberName = member?.name ?: stringResource(R.string.txt_member_name)
            val churchName = savedChurchName ?: "Example Church Portal"

            // The count is 0 until dashboard data arrives.
            val unreadCount = dashboardData?.notifications?.unreadCount ?: 0

            showHeader(memberName, churchName, unreadCount, onOpenAction)

            HomeNudgesCard(nudges, authViewModel, onOpenMembers, onOpenFinance)
            LocationPromptCard(locVm)
            TodayCard(
                authViewModel,
                locVm,
                onOpenMembers,
                SectionSelectAction(onOpenEvents, 0) as () -> Unit,
                onOpenClaims,
                onOpenPosts
            )

            val memberId = member?.id
            if (memberId != null) {
                // Keyed on apiClient, so a new client resets the list to empty and fetches again.
                // Until the fetch completes, resolveTodayReading receives an empty plan. Nothing is
                // fetched while no member is known.
                val readings = remember(apiClient) { mutableStateOf<List<CalmeVik>>(emptyList()) }
                // The fetch writes its result into the readings state, which recomposes this block
                // with the new list.
                LaunchedEffect(apiClient) { CalmeVikFetch(apiClient, readings).run() }
                val todayReading = resolveTodayReading(readings.value)
                DevotionEntry(memberId, todayReading, { onOpenProfile("devotion") })
            }

            // The spinner appears only when nothing has loaded yet. If data already exists, a
            // reload keeps showing the old widgets.
            if (isLoading && dashboardData == null) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ColorTokens.accent)
                }
            } else if (error != null && dashboardData == null) {
                val message = error ?: translateText("Unable to load dashboard.")
                showErrorCard(message) { vm.reload() }
            } else if (isTablet) {
                // Two widgets per row on wide screens
                val columns = widgets.chunked(2)
                for (column in columns) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        for (widget in column) {
                            Box(modifier = Modifier.weight(1f)) {
                                showSection(widget, dashboardData, onOpenProfile, onOpenEvents, onOpenSettings)
                            }
                        }
                        // The spacer takes the empty half, so a lone last widget keeps half the
                        // width instead of stretching across the row.
                        if (column.size == 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            } else {
                // On phones the widgets stack in the order of enabledWidgets.
                for (widget in widgets) {
                    showSection(widget, dashboardData, onOpenProfile, onOpenEvents, onOpenSettings)
                }
            }
        }
    }
}

@Composable
fun showSection(
    widget: DashboardWidget,
    data: DashboardDataMap?,
    onOpenProfile: (String) -> Unit,
    onOpenEvents: (String?, String?) -> Unit,
    onOpenSettings: () -> Unit
) {
    // Any id not listed here renders nothing, so an unknown widget is skipped without a gap.
    when (widget.id) {
        "one.latest_posts" -> {
            // Each branch passes only its own slice of the data map, which is null while loading,
            // plus a route string for onOpenProfile.
            showLatestPosts(data?.onePosts?.posts) { onOpenProfile("posts") }
        }
        "ministry.my_serving" -> {
            showMinistryServing(data?.serving?.assignments) { onOpenProfile("serving") }
        }
        "core.my_approvals" -> {
            showApprovals(data?.approvals, onOpenSettings)
        }
        "finance.summary" -> {
            showFinanceSummary(data?.finance) { onOpenProfile("finance") }
        }
        "growth.daily_verse" -> {
            showDailyVerse(data?.dailyVerse) { onOpenProfile("verse") }
        }
        "general.upcoming_events" -> {
            // Events and announcements build their click action from onOpenEvents with indexes 2
            // and 1, and TodayCard uses index 0.
            showUpcomingEvents(data?.events?.events, SectionSelectAction(onOpenEvents, 2) as () -> Unit)
        }
        "membership.my_membership" -> {
            showMembership(data?.membership) { onOpenProfile("membership") }
        }
        "general.announcements" -> {
            showAnnouncements(data?.announcements?.announcements, SectionSelectAction(onOpenEvents, 1) as () -> Unit)
        }
        "finance.my_claims" -> {
            showClaims(data?.claims) { onOpenProfile("claims") }
        }
    }
}

/* ─── Section: Daily Verse ───────────────────────────── */

@Composable
fun showDailyVerse(verse: DailyVersePayload?, onOpenAction: () -> Unit) {
    // hasVerse is false when the payload, its text, or a blank text is present. The card is drawn
    // in all three cases.
    val hasVerse = !verse?.text.isNullOrBlank()
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        DailyVerseContent(hasVerse, verse)
    }
}

/* ─── Section: Latest Posts ──────────────────────────── */

@Composable
fun showLatestPosts(
    posts: List<DashboardPostItem>?,
    onOpenAction: () -> Unit
) {
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        // A null list becomes empty, so the card is still drawn. The ReportSection value selects
        // which layout ReportSectionContent uses.
        ReportSectionContent(posts.orEmpty(), ReportSection.CHANNEL)
    }
}

/* ─── Section: Ministry Serving ──────────────────────── */

@Composable
fun showMinistryServing(
    assignments: List<DashboardAssignmentItem>?,
    onOpenAction: () -> Unit
) {
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        // Assignments use the PERSONAL section layout.
        ReportSectionContent(assignments.orEmpty(), ReportSection.PERSONAL)
    }
}

/* ─── Section: Upcoming Events ───────────────────────── */

@Composable
fun showUpcomingEvents(
    events: List<DashboardEventItem>?,
    onOpenAction: () -> Unit
) {
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        // Events use the EVENTS section layout.
        ReportSectionContent(events.orEmpty(), ReportSection.EVENTS)
    }
}

@Composable
fun showAnnouncements(
    announcements: List<DashboardAnnouncementItem>?,
    onOpenAction: () -> Unit
) {
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        // Announcements use the ANNOUNCEMENTS section layout.
        ReportSectionContent(announcements.orEmpty(), ReportSection.ANNOUNCEMENTS)
    }
}

@Composable
fun showApprovals(data: PendingApprovalsPayload?, onOpenAction: () -> Unit) {
    // The server total wins, then the item count, then 0. For example, a null totalCount with 3
    // items shows 3.
    val count = data?.totalCount ?: data?.items?.size ?: 0
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        ApprovalsContent(count)
    }
}

/* ─── Section: My Claims ─────────────────────────────── */

@Composable
fun showClaims(data: MyClaimsData?, onOpenAction: () -> Unit) {
    // Without a server count, statuses are matched case-insensitively. For example, Pending,
    // approved and PENDING give 2.
    val pendingCount = data?.pendingCount
        ?: data?.claims?.count { it.status.equals("pending", ignoreCase = true) }
        ?: 0
    val totalClaimed = data?.totalClaimed ?: 0.0
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        MyClaimsContent(totalClaimed, pendingCount)
    }
}

@Composable
fun showFinanceSummary(data: FinanceSummaryData?, onOpenAction: () -> Unit) {
    // This uses a fixed English pattern, so the fallback header always has an English month
    // abbreviation and a four-digit year. It is computed once per composition.
    val currentMonth = remember {
        val sdf = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
        sdf.format(Date())
    }
    val monthlyCashFlow = data?.monthlyCashFlow ?: emptyList()
    // Latest month with any activity, else the last month reported
    val latestMonth = remember(data?.monthlyCashFlow) {
        // The search picks the last month with any non-zero income or expense. For example, Jan
        // 100/50 followed by Feb 0/0 gives Jan. If every month is zero it uses the last entry, and
        // an empty list gives null.
        monthlyCashFlow.lastOrNull { it.income != 0.0 || it.expense != 0.0 }
            ?: monthlyCashFlow.lastOrNull()
    }
    val months = listOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )
    // The header prefers the parsed month field. Failing that, it uses the first three letters of
    // the label plus the current year, so "March" gives "Mar" followed by that year. With no month
    // at all it uses currentMonth.
    val headerMonth = latestMonth?.let { month ->
        formatMonthDayOrNull(month.month, months)
            ?: month.label?.let { "${it.take(3)} ${currentMonth.takeLast(4)}" }
    } ?: currentMonth
    val localizedHeaderMonth = translateLabel(headerMonth)
    // A missing month counts as having a statement.
    val hasStatement = latestMonth?.hasStatement ?: true
    val statusMonth = formatMonthDayOrNull(data?.latestStatementMonth, months)
        ?.let { translateLabel(it) }
    // Only a leading yyyy-MM-dd is read and the rest, such as a time part, is ignored. The day
    // loses its leading zeros, so a value with month 03 and day 05 becomes "5 Mar" plus the year.
    // A month outside 1..12 or a non-matching string gives null.
    val asOf = data?.latestBalanceAsOf?.let { raw ->
        Regex("^(\\d{4})-(\\d{2})-(\\d{2})").find(raw)?.let { match ->
            val monthIndex = match.groupValues[2].toInt()
            if (monthIndex in 1..12) {
                "${match.groupValues[3].trimStart('0')} ${translateLabel(months[monthIndex - 1])} ${match.groupValues[1]}"
            } else null
        }
    }
    // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12.
    val currentCalendarMonth = remember { Calendar.getInstance().get(Calendar.MONTH) + 1 }
    // A full-year series is cut off after the current month
    val visibleMonthlyCashFlow = remember(data?.monthlyCashFlow) {
        // Exactly 12 entries are treated as a January-to-December year and cut at the current
        // month. In April, for example, the first four entries remain. Any other size is shown
        // unchanged.
        if (monthlyCashFlow.size == 12) {
            monthlyCashFlow.take(currentCalendarMonth.coerceIn(1, 12))
        } else {
            monthlyCashFlow
        }
    }

    // latestBalance may be null. The content receives a has-balance flag plus 0.0, so a real zero
    // balance can still be told apart from a missing one.
    val latestBalance = data?.latestBalance
    val income = latestMonth?.income ?: 0.0
    val expense = latestMonth?.expense ?: 0.0
    // The net figure is taken from the chosen month only. For example, 1200 income and 800 expense
    // give 400.
    val net = income - expense

    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        // The content object is built from these derived values, and its Content() call draws
        // inside the card.
        AccountSummaryContent(
            latestBalance != null,
            localizedHeaderMonth,
            visibleMonthlyCashFlow,
            latestBalance ?: 0.0,
            data,
            asOf,
            hasStatement,
            statusMonth,
            income,
            expense,
            net
        ).Content()
    }
}

/** Turns a "yyyy-MM..." value into "Mon yyyy", or null if the month part is missing or invalid. */
fun formatMonthDayOrNull(raw: String?, months: List<String>): String? {
    // The year part is used verbatim without any check. A string without "-" leaves one part, so
    // it returns null.
    val parts = raw?.split("-") ?: return null
    // "07" parses to 7, which maps to "Jul". Values like "00", "13" or non-digits return null.
    val monthIndex = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it in 1..12 } ?: return null
    return "${months[monthIndex - 1]} ${parts[0]}"
}

@Composable
fun showErrorCard(message: String, onRetry: () -> Unit) {
    // The card itself is not clickable. Only onRetry, handed to the content, triggers another
    // load.
    DashboardCard(modifier = Modifier.fillMaxWidth()) {
        ErrorCardContent(message, onRetry)
    }
}

/* ─── Section: My Membership ─────────────────────────── */

@Composable
fun showMembership(
    membership: MyMembershipData?,
    onOpenAction: () -> Unit
) {
    // A null membership is passed straight through, so the content composable handles the
    // not-yet-loaded state itself.
    DashboardCard(modifier = Modifier.fillMaxWidth().clickable { onOpenAction() }) {
        MembershipContent(membership)
    }
}

/**
 * The cache stays null until cameraAltIcon is first read and then holds that built vector.
 */
private var _cameraAltIcon: ImageVector? = null
