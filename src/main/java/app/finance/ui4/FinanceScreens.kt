package app.finance.ui4

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.notifications.SessionViewModel as AuthViewModel
import app.church.screens.HomeTab
import app.finance.ui2.FinanceScreenRenderer
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.lock.AuthScreen as AuthGate
import app.lock.DefaultAuthLocal
import app.navigation.ModuleBarTab
import personal.layout.PersonalHomeLayoutStore
import app.screens.DocumentVault
import app.screens.LocalAppState as LocalDocumentVault
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import app.ui.ModuleBar
import app.ui.StringResourceIds2 as StringResourceIds
import app.ui.theme.ColorTokens
import com.melvaza.churchos.network.Member
import personal.crypto.EncryptedKeyStore
import java.io.File
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.formatCurrency as formatAmount
import app.finance.components.groupSubtitle
import app.ui.tr as translated
import com.melvaza.churchos.finance.model.HqShareResponse
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi
import app.finance.menu.MenuGroupHeader
import app.ui.theme.AmountStyle as AmountTextStyle
import app.ui.theme.ThemeSpacing.itemSpacing as ItemSpacing
import app.ui.theme.LabelStyle as LabelTextStyle
import app.ui.theme.ThemeSpacing.screenPadding as ScreenPadding
import app.ui.theme.ThemeSpacing.sectionSpacing as SectionSpacing
import app.ui.theme.ThemeSpacing.screenPaddingWide as WideScreenPadding
import app.ui.theme.textSecondaryColor as secondaryTextColor
import app.finance.ui3.FinanceMenuItem
import app.finance.ui3.FinanceSectionRegistry
import app.finance.ui3.SaveMenuOrBudgetAction
import com.melvaza.churchos.finance.model.FinanceTodoItem
import com.melvaza.churchos.finance.model.HqShareSchedule
import com.melvaza.churchos.R

/** Bottom tab bar for the root tabs. */
@Composable
fun MainTabs(activeTab: HomeTab, onTabSelected: (HomeTab) -> Unit) {
    // Each tab id equals a HomeTab constant name, because the selection callback turns the id back
    // into the enum with valueOf, which throws for an unknown name.
    val tabs = listOf(
        ModuleBarTab("HOME", StringResourceIds.formatIntegerString("Home"), Icons.Filled.Home, null),
        ModuleBarTab("GROWTH", StringResourceIds.formatIntegerString("Growth"), Icons.AutoMirrored.Filled.MenuBook, null),
        ModuleBarTab("FINANCE", StringResourceIds.formatIntegerString("Finance"), Icons.Filled.AccountBalanceWallet, null),
        ModuleBarTab("PROFILE", StringResourceIds.formatIntegerString("My Profile"), Icons.Filled.Person, null)
    )
    // The active tab is passed by enum name so it matches the tab ids.
    ModuleBar(tabs, activeTab.name, { id: String -> onTabSelected(HomeTab.valueOf(id)) }, null)
}

/** Personal finance root for the signed-in member, with tab routing. */
@Composable
fun PersonalFinanceRoot(authViewModel: AuthViewModel) {
    val context: Context = LocalContext.current
    // Collecting the member flow as state recomposes the root when the signed-in member changes.
    val member: Member? = authViewModel.currentMember.collectAsState().value
    val memberId = member?.id
    if (memberId == null) {
        // Spinner until the signed-in member is known.
        Box(
            modifier = Modifier.fillMaxSize().background(ColorTokens.paper),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = ColorTokens.accent)
        }
        return
    }

    // These objects are keyed on the member id, so switching member builds new stores instead of
    // reusing the previous member's.
    val layoutStore = remember(memberId) { PersonalHomeLayoutStore(context, memberId) }
    val ledger = remember(memberId) { LedgerRepository(context, memberId) }
    // The vault pairs the member id with a key store and a folder under the app's private files
    // directory.
    val vault = remember(memberId) {
        DocumentVault(memberId, EncryptedKeyStore(context), File(context.filesDir, "Peribadi"))
    }

    // With no auth local or no store this yields false; it is true only when the store reports no
    // pending lock.
    val unlocked = DefaultAuthLocal.current?.store?.isLockPending()?.not() ?: false
    // The vault is refreshed again whenever the vault object or the unlocked state changes.
    LaunchedEffect(vault, unlocked) {
        vault.refresh(context, unlocked)
    }

    // Built once per composition; the stored boolean defaults to true when it was never written.
    val plusFlags = remember {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("rr_personal_finance", Context.MODE_PRIVATE)
        PlusFlagStore(sharedPreferences.getBoolean("plusBetaFree", true))
    }
    // Flags are loaded from the API client once, when the root first enters composition.
    LaunchedEffect(Unit) {
        plusFlags.loadFlags(context, authViewModel.apiClient)
    }

    // The tab is saved by name, so it survives configuration changes as a plain string.
    val savedTabName = rememberSaveable { mutableStateOf(HomeTab.HOME.name) }
    // A saved name that matches no HomeTab falls back to HOME.
    val storedTab = HomeTab.entries.firstOrNull { it.name == savedTabName.value } ?: HomeTab.HOME
    // The ONE tab is never shown from here; it is routed to HOME.
    val tab = if (storedTab == HomeTab.ONE) HomeTab.HOME else storedTab

    // Descendants reach the vault through the composition local instead of parameters.
    CompositionLocalProvider(LocalDocumentVault provides vault) {
        FinanceScreenRenderer(
            tab = tab,
            onTabSelected = { savedTabName.value = it.name },
            authViewModel = authViewModel,
            layoutStore = layoutStore,
            ledger = ledger,
            plusFlags = plusFlags,
        )
    }
}

/** Shows the personal finance root behind the auth gate. */
@Composable
fun FinanceAuthShell(authViewModel: AuthViewModel) {
    AuthGate(authViewModel) {
        PersonalFinanceRoot(authViewModel)
    }
}


/**
 * Shows the year and share percent above the year-to-date difference. Whole percents drop the
 * decimal part: 10.0 shows as 10, while 12.5 stays 12.5, or 12,5 when the first locale's language
 * is ms. A difference above 0.005 counts as behind and is drawn in the error color; 0.01 is
 * behind, 0.004 is not.
 */
@Composable
fun HqShareScheduleCard(schedule: HqShareSchedule, year: Int) {
    val isMalay = LocalConfiguration.current.locales[0].language == "ms"
    val fraction = schedule.percent % 1.0
    val percentText = if (fraction == 0.0) schedule.percent.toInt().toString() else schedule.percent.toString()
    val isBehind = schedule.yearToDate.difference > 0.005
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        val shownPercent = if (isMalay) percentText.replace('.', ',') else percentText
        AmountColumn(
            label = "$year · $shownPercent%",
            amount = schedule.yearToDate.difference,
            color = if (isBehind) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun FinanceHomeScreen(
    year: Int,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    onNavigateToPresentation: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onNavigateToPeriods: () -> Unit,
    visibleDestinations: Set<String>,
    items: ArrayList<FinanceMenuItem>,
    onOpenDestination: (String) -> Unit,
    api: FinanceApi,
    onOpenTodo: (String) -> Unit,
    scopeKey: String?,
    badgeCount: Int?,
    modifier: Modifier = Modifier,
) {
    // Tablets and other wide screens lay the item cards out in two columns.
    val wideLayout = LocalConfiguration.current.screenWidthDp >= 600
    // Both states stay null until the loads below finish, and each load that does not succeed
    // leaves its state null.
    val todoItemsState = remember { mutableStateOf<List<FinanceTodoItem>?>(null) }
    val shareScheduleState = remember { mutableStateOf<HqShareSchedule?>(null) }
    // Keyed on api and year, so choosing another year reloads both; the two requests run one after
    // the other.
    LaunchedEffect(api, year) {
        todoItemsState.value = (api.getFinanceTodo(year) as? APIResult.Success)?.data?.items
        // The share result counts only when it is a success whose data is a share response;
        // anything else clears the schedule.
        shareScheduleState.value = ((api.getHeadquartersShare(year) as? APIResult.Success<*>)?.data as? HqShareResponse)?.schedule
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(if (wideLayout) WideScreenPadding else ScreenPadding),
        verticalArrangement = Arrangement.spacedBy(SectionSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ScreenHeader(
                translated("Finance Home"),
                "FINANCE",
                stringResource(R.string.txt_finance_home_screen_1_s, year),
                Modifier.weight(1f),
            )
            YearSelector(year, onYearSelected, availableYears)
        }

        // The schedule card is drawn only once a schedule has loaded.
        val schedule = shareScheduleState.value
        if (schedule != null) {
            HqShareScheduleCard(schedule, year)
        }

        // Outstanding todo counts summed per menu item.
        val waitingByItem = remember(todoItemsState.value) {
            val pairs = (todoItemsState.value ?: emptyList()).map { it.key to it.count }
            val result = LinkedHashMap<String, Int>()
            for ((key, count) in pairs) {
                val itemId = FinanceSectionRegistry.itemKeyAliases[key]
                if (itemId == null || count <= 0) continue
                result[itemId] = (result[itemId] ?: 0) + count
            }
            result
        }

        // Todo keys with outstanding work, per menu item.
        val todoKeysByItem = remember(todoItemsState.value) {
            (todoItemsState.value ?: emptyList())
                .filter { it.count > 0 }
                .mapNotNull { item ->
                    FinanceSectionRegistry.itemKeyAliases[item.key]?.let { itemId -> itemId to item.key }
                }
                .groupBy({ it.first }, { it.second })
                .mapValues { it.value.toSet() }
        }

        // The same badge count is added to every item title when it is positive, so a title with
        // badge 3 becomes "Title (3)".
        val itemTitle: @Composable (FinanceMenuItem) -> String = { item ->
            val title = stringResource(item.title)
            if (badgeCount != null && badgeCount > 0) "$title ($badgeCount)" else title
        }
        val itemContent: @Composable (FinanceMenuItem, Modifier) -> Unit = { item, cardModifier ->
            val waiting = waitingByItem[item.id] ?: 0
            Card(onClick = { onOpenDestination(item.id) }, modifier = cardModifier) {
                Column(
                    modifier = Modifier.padding(ItemSpacing),
                    verticalArrangement = Arrangement.spacedBy(ItemSpacing),
                ) {
                    Text(text = itemTitle(item), style = LabelTextStyle)
                    if (waiting > 0) {
                        Text(text = waiting.toString(), style = AmountTextStyle)
                        todoKeysByItem[item.id].orEmpty().forEach { todoKey ->
                            Text(
                                text = todoKey,
                                color = secondaryTextColor(),
                                modifier = Modifier.clickable { onOpenTodo(todoKey) },
                            )
                        }
                    }
                }
            }
        }
        // The presentation card exists only when "present" is among the visible destinations;
        // otherwise the groups receive null and skip it.
        val presentContent: (@Composable (Modifier) -> Unit)? =
            if ("present" in visibleDestinations) {
                { cardModifier ->
                    Card(onClick = onNavigateToPresentation, modifier = cardModifier) {
                        Text(
                            text = "${translated("Presentation")} $year",
                            style = LabelTextStyle,
                            modifier = Modifier.padding(ItemSpacing),
                        )
                    }
                }
            } else {
                null
            }
        // Groups are drawn from the registry order, sharing the counts and the card builders
        // defined above.
        FinanceMenuGroups(items, waitingByItem, scopeKey, wideLayout, itemContent, presentContent, itemTitle)
        // Items that belong to no menu group are shown on their own.
        for (item in items) {
            // Items outside every group are drawn after all groups.
            if (FinanceSectionRegistry.sectionKeyFor(item.id) == null) {
                itemContent(item, Modifier)
            }
        }
    }
}

/**
 * Draws each registry section that contains at least one visible item as a collapsible group with
 * a waiting total in its subtitle. Which groups are open is read from shared preferences per
 * scope, or chosen from outstanding work when nothing is saved. Open groups lay out their cards in
 * one column, or two per row on wide screens.
 */
@Composable
fun FinanceMenuGroups(
    items: ArrayList<FinanceMenuItem>,
    waitingByItem: Map<String, Int>,
    scopeKey: String?,
    wideLayout: Boolean,
    itemContent: @Composable (FinanceMenuItem, Modifier) -> Unit,
    presentContent: (@Composable (Modifier) -> Unit)?,
    itemTitle: @Composable (FinanceMenuItem) -> String,
) {
    val context = LocalContext.current
    // Item ids are the visible set; every id kept in a group comes from this map, so the getValue
    // lookups below find their item.
    val itemsById = items.associateBy { it.id }
    val visibleItemIds = itemsById.keys
    // Non-string entries and hidden items are removed from each section, and sections left empty
    // are dropped.
    val visibleGroups = FinanceSectionRegistry.sections
        .map { group -> group to group.items.filterIsInstance<String>().filter { it in visibleItemIds } }
        .filter { it.second.isNotEmpty() }

    // Item waiting counts are summed into their section; items with no section are left out.
    val waitingByGroup = LinkedHashMap<String, Int>()
    for ((itemId, count) in waitingByItem) {
        if (itemId in visibleItemIds) {
            val groupId = FinanceSectionRegistry.sectionKeyFor(itemId) ?: continue
            waitingByGroup[groupId] = (waitingByGroup[groupId] ?: 0) + count
        }
    }

    // Open groups are remembered per scope; null means nothing was saved yet.
    val openGroupsState = remember(scopeKey) {
        // Open groups are stored as a comma-separated list under "open:" plus the scope key, or
        // "anon" without a scope; blank parts are dropped, so "a,,b" reads as {a, b}. A saved
        // empty list closes all groups, unlike a missing key.
        val prefs = context.getSharedPreferences("com.melvaza.churchos.finance_menu_groups", Context.MODE_PRIVATE)
        val key = "open:" + (scopeKey ?: "anon")
        val saved = if (!prefs.contains(key)) {
            null
        } else {
            (prefs.getString(key, "") ?: "").split(',').filter { !it.isBlank() }.toSet()
        }
        mutableStateOf<Set<String>?>(saved)
    }
    // Default: open every group with outstanding work, or the first group if none has any.
    val openGroups = openGroupsState.value ?: run {
        // With groups g1, g2 and g3 and work only in g2, just g2 opens; with no work anywhere,
        // only g1 opens.
        val groupIds = visibleGroups.map { it.first.groupId }
        val withWork = groupIds.filter { (waitingByGroup[it] ?: 0) > 0 }
        (if (withWork.isEmpty()) groupIds.take(1) else withWork).toSet()
    }

    Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {
        for ((group, ids) in visibleGroups) {
            val expanded = openGroups.contains(group.groupId)
            val waiting = waitingByGroup[group.groupId] ?: 0
            // Titles of the items that have work are passed to the subtitle builder with the group
            // total.
            val waitingTitles = ids
                .filter { (waitingByItem[it] ?: 0) > 0 }
                .map { itemTitle(itemsById.getValue(it)) }
            // The header action receives the toggled value, the current open set, the group, the
            // scope and the state holder, so a tap can update and save the open set.
            MenuGroupHeader(
                stringResource(group.title),
                groupSubtitle(waiting, stringResource(R.string.txt_count_label_1_s, waiting), waitingTitles),
                expanded,
                @Suppress("UNCHECKED_CAST")
                SaveMenuOrBudgetAction(!expanded, openGroups, group, context, scopeKey, openGroupsState as MutableState<Any?>),
            )
            if (expanded) {
                // Cards are collected first so the same list can be drawn in one column or paired
                // into rows.
                val cards = buildList<@Composable (Modifier) -> Unit> {
                    for (id in ids) {
                        // The presentation card goes right before the overview item.
                        if (id == "overview" && presentContent != null) {
                            add(presentContent)
                        }
                        val item = itemsById.getValue(id)
                        add { cardModifier -> itemContent(item, cardModifier) }
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {
                    // Narrow screens draw every card full width, one below another.
                    if (!wideLayout) {
                        cards.forEach { card -> card(Modifier) }
                    } else {
                        // Wide screens pair cards, so five cards give rows of 2, 2 and 1.
                        cards.chunked(2).forEach { rowCards ->
                            Row(
                                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                                horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The row's intrinsic minimum height together with fillMaxHeight
                                // gives both cards in a row the height of the taller one.
                                rowCards.forEach { card -> card(Modifier.weight(1f, true).fillMaxHeight()) }
                                // A lone last card is paired with a spacer so it keeps half the
                                // width.
                                if (rowCards.size == 1) {
                                    Spacer(Modifier.weight(1f, true))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A secondary-colored label above the formatted amount in semibold, drawn in the given color.
 */
@Composable
fun AmountColumn(label: String, amount: Double, color: Color, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = label,
            color = secondaryTextColor(),
            style = LabelTextStyle,
        )
        Text(
            text = formatAmount(amount),
            color = color,
            style = AmountTextStyle.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Holds the icon after its first build; it starts null.
 */
private var refreshIconCache: ImageVector? = null

/**
 * The vector is built on the first read and then returned from the cache on every later read.
 */
val RefreshIcon: ImageVector
    get() {
        refreshIconCache?.let { return it }
        val icon = ImageVector.Builder(
            name = "Filled.Refresh", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = false,
        ).apply {
            // A single path with a white non-zero fill, drawn in a 24 by 24 viewport.
            path(
                fill = SolidColor(Color.White),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(17.65f, 6.35f)
                curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f)
                curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                horizontalLineToRelative(-2.08f)
                curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
                curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                lineTo(13.0f, 11.0f)
                horizontalLineToRelative(7.0f)
                verticalLineTo(4.0f)
                lineToRelative(-2.35f, 2.35f)
                close()
            }
        }.build()
        // Caching here means later reads skip rebuilding the path.
        refreshIconCache = icon
        return icon
    }
