/*
 * Renders the Personal Finance module: a tab shell, a screen shown when the ledger fails to load,
 * and a restore-from-backup form. showMainScreen reads store.loadState on each composition. A
 * Failed state replaces the tab content and the tab bar with showDataError. From there the user
 * can call store.reload, call store.archiveCorruptFile, or open buildResetConfirmation in its
 * place. That form reads the picked file on the IO dispatcher and hands the bytes, with its
 * Compose state holders, to restoreBackupJob. The selected tab is saved as an enum name, so it
 * survives recreation.
 */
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
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.NoteAdd
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Restore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.finance.screens.restoreBackupJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import okhttp3.CacheControl
import okhttp3.Headers
import app.finance.model.Feature
import app.finance.screens.FinanceTab
import app.finance.update.LedgerRepository
import app.finance.update.Failed
import app.finance.update.PlusFlagStore
import app.finance.update.Undecodable
import app.finance.update.Unreadable
import app.finance.update.UnresolvedEarlierFailure
import app.navigation.ModuleBarTab
import app.ui.ActionButton
import app.ui.ModuleBar
import app.finance.ui.ButtonStyle
import app.ui.StringResourceIds2
import app.ui.MemberSwitchPanel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

/**
 * The screen shown when the on-disk ledger cannot be opened.
 */
@Composable
fun showDataError(store: LedgerRepository, access: PlusFlagStore) {
    // Both flags live only in this composition. While showReset is true, the restore form replaces
    // the whole error screen, and the early return keeps the error content and dialog from drawing
    // underneath it. The form's close callback clears the flag, which brings this screen back.
    var showReset = remember { mutableStateOf(false) }
    var showConfirm = remember { mutableStateOf(false) }
    if (showReset.value) {
        buildResetConfirmation(store, access, { showReset.value = false })
        return
    }

    var state = store.loadState.value
    // failure is null unless the state is Failed, and a null failure gives an empty message.
    val failure = (state as? Failed)?.failure
    // This when is an expression with no else branch, so it must list every failure kind for the
    // code to compile.
    val message = when (failure) {
        null -> ""
        is Unreadable -> "Your Personal Finance data is on this device but couldn't be read right now. Try again."
        is Undecodable -> "Your Personal Finance data file is damaged or from an incompatible app version, so it couldn't be opened. It was set aside, not deleted."
        is UnresolvedEarlierFailure -> "Your Personal Finance data couldn't be opened earlier. The file was set aside, not deleted, and is still waiting."
    }
    // Only Undecodable and UnresolvedEarlierFailure carry a preserved file name. Unreadable or a
    // null failure leave this null, which hides the two lines below.
    val preservedAs = when (failure) {
        is Undecodable -> failure.preservedAs
        is UnresolvedEarlierFailure -> failure.preservedAs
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
        Text(
            text = StringResourceIds2.localize("Nothing will be saved until this is resolved."),
            color = ColorTokens.inkSoft,
            style = TextStyles.counterStyle,
        )
        // Only asks the store to load again. The outcome appears through loadState, which
        // showMainScreen checks to choose between this screen and the tabs.
        ActionButton(text = "Try again", icon = Icons.Filled.Refresh, onClick = {
            store.reload()
        }, modifier = Modifier.fillMaxWidth())

        // Sets showReset, which swaps in buildResetConfirmation on the next composition.
        ActionButton(
            text = "Restore from a backup",
            icon = Icons.Filled.Restore,
            style = ButtonStyle.Ghost,
            onClick = {
                showReset.value = true
            },
            modifier = Modifier.fillMaxWidth(),
        )

        // Does not archive anything itself. It opens the dialog below, so starting fresh needs a
        // second tap.
        ActionButton(
            text = "Start fresh",
            icon = Icons.AutoMirrored.Filled.NoteAdd,
            style = ButtonStyle.Secondary,
            onClick = {
                showConfirm.value = true
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // The dialog is drawn after the Column so it overlays it. Confirming hides the dialog before
    // calling archiveCorruptFile. Cancel or tapping outside only clears the flag.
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
    // Bills set to post automatically are posted as the home opens.
    LaunchedEffect(store) { store.postAutomaticBills() }
    // Tabs come from every FinanceTab entry. ACCOUNTS and PLAN are dropped when their feature is
    // not allowed, while the else branch keeps OVERVIEW, ACTIVITY and MORE in every case.
    val allScreens = FinanceTab.entries
    val screens = allScreens.filter { screen ->
        when (screen) {
            FinanceTab.ACCOUNTS -> access.allowsFeature(Feature.ACCOUNTS)
            FinanceTab.PLAN -> access.allowsFeature(Feature.BUDGETS)
            else -> true
        }
    }
    // The selected tab is saved as a String enum name. If that tab is filtered out, current falls
    // back to OVERVIEW without overwriting saved. For example, saved "PLAN" with budgets not
    // allowed shows the overview, then shows Plan again once BUDGETS is allowed.
    val saved = rememberSaveable { mutableStateOf(FinanceTab.OVERVIEW.name) }
    val current = screens.find { it.name == saved.value } ?: FinanceTab.OVERVIEW
    // One badge string is shared by the Accounts and Plan entries. It is null, meaning no badge,
    // when plusBetaFree is false.
    val betaGated = if (access.plusBetaFree.value) stringResource(R.string.txt_beta_gated) else null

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
            // Gives a tap target at least 44dp wide that calls onExit. The 44dp Box height fixes
            // the header's vertical size.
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

            // Aligned to the Box centre independently of the back row, so it stays centred
            // whatever the row's width.
            Text(
                text = StringResourceIds2.localize("Finance"),
                modifier = Modifier.align(Alignment.Center),
                color = ColorTokens.ink,
                style = TextStyles.overlineStyle,
            )
        }

        // A Failed state replaces both the tab content and the tab bar, so no tabs can be chosen
        // while it lasts.
        val show = store.loadState.value
        if (show is Failed) {
            // The weight fills the height left under the 44dp header. The navigation bar inset is
            // added here because no tab bar is drawn below the error screen in this branch.
            Box(modifier = Modifier.weight(1f).windowInsetsPadding(WindowInsets.navigationBars)) {
                showDataError(store, access)
            }
        } else {
            Box(modifier = Modifier.weight(1f)) {
                // current is always a member of screens, since OVERVIEW is never filtered out. A
                // gated tab therefore never renders here.
                when (current) {
                    FinanceTab.OVERVIEW -> reportScreen(store, access)
                    FinanceTab.ACCOUNTS -> monthFilterBar(store, access)
                    FinanceTab.ACTIVITY -> transactionsScreen(store, access)
                    FinanceTab.PLAN -> routeContent(store, access)
                    FinanceTab.MORE -> tabContent(store, access)
                }
            }

            // Each id must equal a FinanceTab name. The filter below and current.name match on it,
            // and a selected key is written straight into saved.
            val tabs = listOf(
                ModuleBarTab(
                    id = "OVERVIEW",
                    icon = overviewIcon(),
                    label = StringResourceIds2.localize("Overview"),
                    badge = null,
                ),
                ModuleBarTab(
                    id = "ACCOUNTS",
                    icon = MemberSwitchPanel.AccountBalanceIcon,
                    label = StringResourceIds2.localize("Accounts"),
                    badge = betaGated,
                ),
                ModuleBarTab(
                    id = "ACTIVITY",
                    icon = Icons.AutoMirrored.Filled.ListAlt,
                    label = StringResourceIds2.localize("Transactions"),
                    badge = null,
                ),
                ModuleBarTab(
                    id = "PLAN",
                    icon = planIcon(),
                    label = StringResourceIds2.localize("Plan"),
                    badge = betaGated,
                ),
                ModuleBarTab(
                    id = "MORE",
                    icon = Icons.Filled.MoreHoriz,
                    label = StringResourceIds2.localize("More"),
                    badge = null,
                ),
            )
            // Drops the bar entries for tabs removed by feature access. For example, three entries
            // remain when neither ACCOUNTS nor BUDGETS is allowed.
            val visible = tabs.filter { tab -> screens.any { it.name == tab.id } }

            // The selected key becomes the saved name. A key that matches no visible FinanceTab
            // would make current fall back to OVERVIEW.
            ModuleBar(visible, current.name, { key ->
                saved.value = key
            }, null)
        }
    }
}

/**
 * Restores the ledger from a Personal Finance backup file (.rrpf): pick the file, give its
 * password. On success the screen closes and the restored ledger shows.
 */
@Composable
fun buildResetConfirmation(store: LedgerRepository, access: PlusFlagStore, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // All form state uses remember rather than rememberSaveable, so the chosen file, password and
    // status are lost if this composition is recreated.
    val file = remember { mutableStateOf<android.net.Uri?>(null) }
    val password = remember { mutableStateOf("") }
    val restoring = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val status = remember { mutableStateOf("") }
    // Picks the error colour for the status line. It is also read after a restore attempt to
    // decide whether the form closes.
    val failed = remember { mutableStateOf(false) }
    // OpenDocument returns null when the picker is dismissed without a choice. This clears any
    // earlier file and disables Restore.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { file.value = it }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(StringResourceIds2.localize("Restore from a backup"), color = ColorTokens.ink, style = TextStyles.titleStyle)
        // Any MIME type is accepted, so the picker does not limit the choice to backup files.
        ActionButton(text = "Choose backup file", style = ButtonStyle.Secondary, onClick = { picker.launch(arrayOf("*/*")) })
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            label = { Text(StringResourceIds2.localize("Password")) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )
        // Enabled only with a file, a non-empty password and no restore running. restoring is set
        // before the coroutine starts, which disables the button on the next composition.
        ActionButton(text = "Restore", enabled = file.value != null && password.value.isNotEmpty() && !restoring.value, onClick = {
            val uri = file.value ?: return@ActionButton
            restoring.value = true
            scope.launch {
                // Reads the whole file into memory off the main thread. A thrown exception and a
                // null input stream both end up as null here.
                val bytes = withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
                // Clears restoring so the button enables again, and sets the error text and flag
                // shown below.
                if (bytes == null) {
                    restoring.value = false
                    status.value = "The backup could not be read."
                    failed.value = true
                } else {
                    // Receives the form's own state holders. The check on the next line reads
                    // whatever value failed holds once this call returns.
                    restoreBackupJob(bytes, password.value, restoring, store, errorMessage, password, status, failed)
                    if (!failed.value) onClose()
                }
            }
        })
        // The status line appears only once some status text is set. It uses the critical colour
        // when failed is true.
        if (status.value.isNotEmpty()) {
            Text(StringResourceIds2.localize(status.value), color = if (failed.value) ColorTokens.critical else ColorTokens.inkSoft, style = TextStyles.labelStyle)
        }
        // Closes without restoring. When opened from showDataError, this clears showReset and
        // brings the error screen back.
        ActionButton(text = "Cancel", style = ButtonStyle.Ghost, onClick = onClose)
    }
}

/**
 * Parses the Cache-Control and Pragma headers into a cache policy.
 */
fun parseCacheControl(headers: Headers): CacheControl = CacheControl.parse(headers)

/**
 * Icon for the Overview entry in the tab bar.
 */
private fun overviewIcon(): ImageVector = Icons.Filled.Dashboard

/**
 * Icon for the Plan entry in the tab bar.
 */
private fun planIcon(): ImageVector = Icons.AutoMirrored.Filled.EventNote
