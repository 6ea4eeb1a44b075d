package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.NoteAdd
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.model.Feature
import app.finance.screens.FinanceTab
import app.finance.update.LedgerRepository
import app.finance.update.LoadFailure
import app.finance.update.PlusFlagStore
import app.finance.update.ReviewUiState
import app.navigation.ModuleBarTab
import app.ui.ActionButton
import app.ui.ButtonComponents
import app.finance.ui.ButtonStyle
import app.ui.StringResourceIds2
import app.ui.accountBalanceIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * The screen shown when the on-disk ledger cannot be opened.
 */
@Composable
fun showDataError(store: LedgerRepository, access: PlusFlagStore) {
    var showReset = remember { mutableStateOf(false) }
    var showConfirm = remember { mutableStateOf(false) }
    // The backup flow takes over the whole screen. Returning here skips building the error view
    // until it closes.
    if (showReset.value) {
        buildResetConfirmation(store, access, { showReset.value = false })
        return
    }

    var state = store.loadState.value
    val failure = (state as? ReviewUiState.Failed)?.failure
    // No else branch, so a new LoadFailure subtype will not compile until it gets a message. A
    // state that is not Failed shows an empty message.
    val message = when (failure) {
        null -> ""
        is LoadFailure.Unreadable -> "Your Personal Finance data is on this device but couldn't be read right now. Try again."
        is LoadFailure.Undecodable -> "Your Personal Finance data file is damaged or from an incompatible app version, so it couldn't be opened. It was set aside, not deleted."
        is LoadFailure.UnresolvedEarlierFailure -> "Your Personal Finance data couldn't be opened earlier. The file was set aside, not deleted, and is still waiting."
    }
    // Only failures that set the file aside carry a path to show. Unreadable leaves the file in
    // place.
    val preservedAs = when (failure) {
        is LoadFailure.Undecodable -> failure.preservedAs
        is LoadFailure.UnresolvedEarlierFailure -> failure.preservedAs
        else -> null
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = StringResourceIds2.localize("We couldn't open your data"),
            color = ColorTokens.ink,
            style = TextStyles.titleStyle,
        )
        Text(
            text = StringResourceIds2.localize(message),
            color = ColorTokens.inkSoft,
            style = TextStyles.labelStyle,
        )
        if (preservedAs != null) {
            Text(
                text = StringResourceIds2.localize("Kept on this device as"),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle,
            )
            Text(
                text = preservedAs,
                color = ColorTokens.ink,
                style = TextStyles.counterStyle,
            )
        }
        // The same warning shows for every failure kind, including a simple read failure.
        Text(
            text = StringResourceIds2.localize("Nothing will be saved until this is resolved."),
            color = ColorTokens.inkSoft,
            style = TextStyles.counterStyle,
        )
        // Retrying re-runs the load. If it succeeds, the caller swaps this screen for the tabs.
        ActionButton(label = "Try again", icon = refreshIcon(), onClick = {
            store.update()
        }, modifier = Modifier.fillMaxWidth())

        ActionButton(
            label = "Restore from a backup",
            icon = restoreIcon(),
            style = ButtonStyle.Ghost,
            onClick = {
                showReset.value = true
            },
            modifier = Modifier.fillMaxWidth(),
        )

        ActionButton(
            label = "Start fresh",
            icon = Icons.AutoMirrored.Filled.NoteAdd,
            style = ButtonStyle.Secondary,
            onClick = {
                showConfirm.value = true
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    store.archiveCorruptFile()
                }) {
                    Text(StringResourceIds2.localize("Start fresh"))
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm.value = false }) {
                    Text(StringResourceIds2.localize("Cancel"))
                }
            },
            title = { Text(StringResourceIds2.localize("Start fresh?")) },
            text = { Text(StringResourceIds2.localize("A new, empty data file will be started.")) },
        )
    }
}

/**
 * The 5-tab shell: Overview / Accounts / Activity / Plan / More.
 */
@Composable
fun showMainScreen(store: LedgerRepository, access: PlusFlagStore, onExit: () -> Unit) {
    val allScreens = FinanceTab.entries
    val screens = allScreens.filter { screen ->
        when (screen) {
            FinanceTab.ACCOUNTS -> access.allowsFeature(Feature.ACCOUNTS)
            FinanceTab.PLAN -> access.allowsFeature(Feature.BUDGETS)
            else -> true
        }
    }
    // The tab is saved by enum name so it survives configuration changes and process recreation.
    val saved = rememberSaveable { mutableStateOf(FinanceTab.OVERVIEW.name) }
    // If the saved tab has since been filtered out because its feature is not allowed, the
    // overview is shown instead. The stale name stays saved until another tab is picked.
    val current = screens.find { it.name == saved.value } ?: FinanceTab.OVERVIEW
    val betaGated = if (access.plusBetaFree.value) stringResource(2131695175) else null

    Column(
        modifier = Modifier.fillMaxSize().background(ColorTokens.paper),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back from a sub tab returns to the overview before leaving the module.
        BackHandler(enabled = current != FinanceTab.OVERVIEW) {
            saved.value = FinanceTab.OVERVIEW.name
        }

        Box(
            modifier = Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 8.dp),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart).widthIn(min = 44.dp)
                    .clickable(onClick = onExit).padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = ColorTokens.accent,
                )
                Text(
                    text = StringResourceIds2.localize("Personal"),
                    color = ColorTokens.accent,
                    style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Bold),
                )
            }

            Text(
                text = StringResourceIds2.localize("Finance"),
                modifier = Modifier.align(Alignment.Center),
                color = ColorTokens.ink,
                style = TextStyles.overlineStyle,
            )
        }

        val show = store.loadState.value
        // A failed load replaces both the tab content and the tab bar. Only this branch pads for
        // the navigation bar, since no tab bar sits below it.
        if (show is ReviewUiState.Failed) {
            Box(modifier = Modifier.weight(1f).windowInsetsPadding(WindowInsets.navigationBars)) {
                showDataError(store, access)
            }
        } else {
            Box(modifier = Modifier.weight(1f)) {
                when (current) {
                    FinanceTab.OVERVIEW -> routeContent(store, access)
                    FinanceTab.ACCOUNTS -> monthFilterBar(store, access)
                    FinanceTab.ACTIVITY -> transactionsScreen(store, access)
                    FinanceTab.PLAN -> tabContent(store, access)
                    FinanceTab.MORE -> reportScreen(store, access)
                }
            }

            val tabs = listOf(
                ModuleBarTab(
                    key = "OVERVIEW",
                    icon = overviewIcon(),
                    label = StringResourceIds2.localize("Overview"),
                    beta = null,
                ),
                ModuleBarTab(
                    key = "ACCOUNTS",
                    icon = accountBalanceIcon(),
                    label = StringResourceIds2.localize("Accounts"),
                    beta = betaGated,
                ),
                ModuleBarTab(
                    key = "ACTIVITY",
                    icon = Icons.AutoMirrored.Filled.ListAlt,
                    label = StringResourceIds2.localize("Transactions"),
                    beta = null,
                ),
                ModuleBarTab(
                    key = "PLAN",
                    icon = planIcon(),
                    label = StringResourceIds2.localize("Plan"),
                    beta = betaGated,
                ),
                ModuleBarTab(
                    key = "MORE",
                    icon = Icons.Filled.MoreHoriz,
                    label = StringResourceIds2.localize("More"),
                    beta = null,
                ),
            )
            // Tab keys are matched against FinanceTab names, so each key must spell its enum entry
            // exactly. Otherwise the tab never appears.
            val visible = tabs.filter { tab -> screens.any { it.name == tab.key } }

            ButtonComponents.optionGroup(visible, current.name, { key ->
                saved.value = key
            }, null)
        }
    }
}

/**
 * Parses the Cache-Control and Pragma headers into a cache policy.
 */
fun parseCacheControl(headers: d7.l_2): d7.c_2 {
    var noCache = false
    var noStore = false
    // -1 is the value kept when the directive never appears.
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    for (i in 0 until headers.size()) {
        val name = headers.e(i)
        val value = headers.h(i)

        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue == null) {
                headerValue = value
            } else {
                canUseHeaderValue = false
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            canUseHeaderValue = false
        } else {
            continue
        }

        var pos = 0
        while (pos < value.length) {
            val tokenStart = pos
            // A directive ends at '=', ',' or ';'. So "max-age=60, private" yields "max-age" with
            // parameter "60", then "private" with no parameter.
            while (pos < value.length && value[pos] !in "=,;") {
                pos++
            }
            val directive = value.substring(tokenStart, pos).trim()
            var parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this steps pos one past length. That is harmless,
                // because the outer loop only checks pos < length.
                pos++ // consume ',' or ';'
                parameter = null
            } else {
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                    pos++
                }

                if (pos < value.length && value[pos] == '"') {
                    pos++ // consume '"' open quote
                    var parameterEnd = value.indexOf('"', pos)
                    if (parameterEnd == -1) {
                        parameterEnd = value.length
                    }
                    parameter = value.substring(pos, parameterEnd)
                    // With no closing quote, parameterEnd is value.length, so pos becomes length +
                    // 1 and the outer loop ends. An unterminated quote takes the rest of the value
                    // as the parameter.
                    pos = parameterEnd + 1 // consume '"' close quote (if any)
                } else {
                    val parameterStart = pos
                    while (pos < value.length && value[pos] !in ",;") {
                        pos++
                    }
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                directive.equals("no-cache", ignoreCase = true) -> {
                    noCache = true
                }
                directive.equals("no-store", ignoreCase = true) -> {
                    noStore = true
                }
                directive.equals("max-age", ignoreCase = true) -> {
                    maxAgeSeconds = e7.b_2.y(-1, parameter)
                }
                directive.equals("s-maxage", ignoreCase = true) -> {
                    sMaxAgeSeconds = e7.b_2.y(-1, parameter)
                }
                directive.equals("private", ignoreCase = true) -> {
                    isPrivate = true
                }
                directive.equals("public", ignoreCase = true) -> {
                    isPublic = true
                }
                directive.equals("must-revalidate", ignoreCase = true) -> {
                    mustRevalidate = true
                }
                directive.equals("max-stale", ignoreCase = true) -> {
                    // Unlike the other numeric directives, max-stale passes Integer.MAX_VALUE
                    // rather than -1 as the first argument.
                    maxStaleSeconds = e7.b_2.y(Integer.MAX_VALUE, parameter)
                }
                directive.equals("min-fresh", ignoreCase = true) -> {
                    minFreshSeconds = e7.b_2.y(-1, parameter)
                }
                directive.equals("only-if-cached", ignoreCase = true) -> {
                    onlyIfCached = true
                }
                directive.equals("no-transform", ignoreCase = true) -> {
                    noTransform = true
                }
                directive.equals("immutable", ignoreCase = true) -> {
                    immutable = true
                }
            }
        }
    }

    if (!canUseHeaderValue) {
        headerValue = null
    }

    return d7.c_2(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        headerValue,
    )
}
