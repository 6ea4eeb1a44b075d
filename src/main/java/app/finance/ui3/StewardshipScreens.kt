/*
 * Builds the stewardship screens: batch detail, campaign list and detail, the batch and campaign
 * forms, and reconciliation. Each screen keeps its data in remembered MutableState holders and
 * hands them to helper functions that build the top bar and the content, so writes made there
 * recompose the screen. Effects keyed on Unit load data once when a screen enters composition.
 * Effects keyed on the selected row's id reload detail whenever the selection changes. The private
 * suspend helpers at the end call FinanceApi and write success data or error messages into the
 * holders they receive.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.finance.api.FinanceApi
import app.finance.ui.ResetStateAction
import app.finance.ui2.FinanceSectionLambda
import app.finance.ui2.MemberProfileLambda
import app.ui.ArrowUpSurface
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate

// ── Batch Detail ───────────────────────────────────────────────────
@Composable
fun BatchDetailScreen(repo: FinanceApi, onBack: () -> Unit) {
    // batches holds the list and selBatch the open batch; when selBatch is null the list is shown,
    // otherwise that batch's detail.
    val batches     = remember { mutableStateOf<List<StewardshipBatch>>(emptyList()) }
    val selBatch    = remember { mutableStateOf<StewardshipBatch?>(null) }
    val showForm    = remember { mutableStateOf(false) }
    val formName    = remember { mutableStateOf("") }
    val formDate    = remember { mutableStateOf(LocalDate.now().toString()) }
    val error        = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val funds        = remember { mutableStateOf<List<StewardshipBatch>>(emptyList()) }
    val batchLoading = remember { mutableStateOf(false) }

    // Keyed on Unit, so this load runs once while the screen stays in composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit, StateSyncCoroutine(repo, batches, error))

    // The key is null while nothing is selected; selecting batch A and then batch B cancels A's
    // load and starts B's, so funds only holds the current batch's data.
    LaunchedEffect(selBatch.value?.id, LoadBatchCoroutine(repo, selBatch, batchLoading, funds))

    // Back is handled in-screen only while a batch or the form is open, so it closes that view;
    // otherwise the system back goes elsewhere.
    val showBack = selBatch.value != null || showForm.value
    BackHandler(showBack, ResetStateAction(28, selBatch, showForm))

    // Holders are passed as MutableState rather than values, so the content can change selection,
    // form fields and errors directly.
    Scaffold(topBar = BatchScreenSlot(onBack, selBatch, showForm, 0), content = MemberProfileLambda(repo, scope, error, showForm, formName, formDate, batches, selBatch, batchLoading, funds))
}

@Composable
private fun CampaignRowItem(row: StewardshipCampaignRow, onClick: () -> Unit) {
    // fillMaxWidth before clickable makes the whole row width respond to taps, not just its
    // content.
    ArrowUpSurface(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), content = ForeignOptionContent(27, row))
}

@Composable
fun CampaignScreen(repo: FinanceApi, onBack: () -> Unit) {
    val batches      = remember { mutableStateOf<List<StewardshipCampaignRow>>(emptyList()) }
    val selBatch     = remember { mutableStateOf<StewardshipCampaignRow?>(null) }
    val detail       = remember { mutableStateOf<List<StewardshipCampaignRow>>(emptyList()) }
    val loading      = remember { mutableStateOf(false) }
    val detailLoading = remember { mutableStateOf(false) }
    val error        = remember { mutableStateOf<String?>(null) }

    // Runs once and fills batches with the campaign rows, setting loading around the call and
    // error on failure.
    LaunchedEffect(Unit, TransferSaveCoroutine(repo, loading, batches, error))

    // Restarts whenever the selected row's id changes, cancelling any detail load still running
    // for the previous row.
    LaunchedEffect(selBatch.value?.id, StewardshipCampaignLoader(repo, selBatch, detailLoading, detail))

    // Enabled only while a row is selected, so back returns to the list instead of leaving the
    // screen.
    BackHandler(selBatch.value != null, StateSetterLambda(11, selBatch))

    Scaffold(topBar = FinanceSectionLambda(onBack, selBatch, 7), content = ListHeaderBody(0, selBatch, detailLoading, detail, loading, error, batches))
}

@Composable
fun BatchFormScreen(repo: FinanceApi, onBack: () -> Unit) {
    val accounts     = remember { mutableStateOf<List<StewardshipBatch>>(emptyList()) }
    val periods      = remember { mutableStateOf<List<StewardshipCampaignRow>>(emptyList()) }
    val name         = remember { mutableStateOf("") }
    val desc         = remember { mutableStateOf("") }
    val error        = remember { mutableStateOf<String?>(null) }
    val saving       = remember { mutableStateOf(false) }
    val accountError = remember { mutableStateOf<String?>(null) }
    val scope        = rememberCoroutineScope()

    // Loads accounts and periods once; the form can be shown before either list arrives, starting
    // from the empty lists.
    LaunchedEffect(Unit, ReloadCoroutine(repo, accounts, periods))

    Scaffold(topBar = PrimaryButton(24, onBack), content = ItemFormContent(scope, repo, saving, desc, name, error, accounts, periods, accountError, 2))
}

@Composable
fun CampaignFormScreen(repo: FinanceApi, onBack: () -> Unit) {
    val givingTypes  = remember { mutableStateOf<List<StewardshipBatch>>(emptyList()) }
    val funds        = remember { mutableStateOf<List<StewardshipCampaignRow>>(emptyList()) }
    val error        = remember { mutableStateOf<String?>(null) }
    val saving       = remember { mutableStateOf(false) }
    val year         = remember { mutableIntStateOf(0) }
    val name         = remember { mutableStateOf("") }
    val targetCents  = remember { mutableStateOf("") }
    val typeCode     = remember { mutableStateOf("one_time") }
    val fundId       = remember { mutableStateOf("") }
    val selectedTypeCode = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit, RefreshFinanceData(repo, givingTypes, funds))

    // While saving is true, back presses are taken here instead of reaching onBack, so the screen
    // is not left mid-save.
    BackHandler(saving.value, ResetStateAction(29, saving, error))

    Scaffold(topBar = BatchScreenSlot(onBack, saving, error, 1), content = ListSectionBody(repo, scope, selectedTypeCode, saving, error, funds, name, targetCents, typeCode, fundId, givingTypes, year))
}

private fun setFlag(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }

@Composable
fun ReconcileScreen(
    repo: FinanceApi,
    currentYear: Int,
    onBack: () -> Unit,
) {
    val context      = LocalContext.current
    val notes        = remember { mutableStateOf("") }
    // Resolved during composition because stringResource is composable, then passed as a plain
    // string for use outside composition.
    val failedLabel  = stringResource(2131690489)
    // The current year and the three before it, newest first
    val year         = LocalDate.now().year
    // years comes from the device clock, while selectedYear starts from the currentYear parameter;
    // the two are not tied together.
    val years        = (year - 3..year).toList().reversed()
    // mutableIntStateOf keeps the year as a primitive Int instead of a boxed value.
    val selectedYear = remember { mutableIntStateOf(currentYear) }
    val error        = remember { mutableStateOf<String?>(null) }
    val resultMsg    = remember { mutableStateOf<String?>(null) }
    val isReconciling = remember { mutableStateOf(false) }
    val scope        = rememberCoroutineScope()

    Scaffold(
        topBar = PrimaryButton(25, onBack),
        content = MemberProfileLambda(repo, scope, context, failedLabel, years, error, notes, isReconciling, resultMsg, selectedYear)
    )
}

private suspend fun loadBatches(
    repo: FinanceApi,
    loadingState: MutableState<Boolean>,
    batchesState: MutableState<List<StewardshipCampaignRow>>,
    errorState: MutableState<String?>,
) {
    // The flag is set before the request and cleared after it whichever way the result comes back,
    // so the UI can show progress for the whole call.
    loadingState.value = true
    val result = repo.fetchStewardshipCampaigns()
    // A result that is neither Success nor Error leaves the list and the error unchanged; only the
    // loading flag is reset.
    if (result is APIResult.Success) {
        batchesState.value = result.data
    } else if (result is APIResult.Error) {
        errorState.value = result.message
    }
    loadingState.value = false
}

private suspend fun loadCampaigns(
    repo: FinanceApi,
    campaignsState: MutableState<List<StewardshipBatch>>,
    errorState: MutableState<String?>,
) {
    // Unlike loadBatches, no loading flag is touched here; callers see only the data or error
    // change.
    val result = repo.fetchStewardshipBatches()
    if (result is APIResult.Success) {
        campaignsState.value = result.data
    } else if (result is APIResult.Error) {
        errorState.value = result.message
    }
}

private suspend fun refreshBatches(
    repo: FinanceApi,
    batchesState: MutableState<List<Any>>,
    campaignsState: MutableState<List<Any>>,
) {
    // The as? cast yields null for any non-Success result and the elvis turns that into an empty
    // list, so failures are silent and clear earlier data; the second call starts only after the
    // first returns.
    batchesState.value   = (repo.getGivingTypes() as? APIResult.Success)?.data ?: emptyList()
    campaignsState.value = (repo.getStewardshipFunds() as? APIResult.Success)?.data ?: emptyList()
}

private suspend fun refreshCampaigns(
    repo: FinanceApi,
    batchesState: MutableState<List<Any>>,
    campaignsState: MutableState<List<Any>>,
) {
    // Same pattern as refreshBatches: any non-Success result becomes an empty list and no error is
    // recorded.
    batchesState.value   = (repo.getStewardshipPledges(null) as? APIResult.Success)?.data ?: emptyList()
    campaignsState.value = (repo.fetchStewardshipCampaigns() as? APIResult.Success)?.data ?: emptyList()
}

@Composable
fun statusLabel(status: String): String = when (status) {
    "draft"      -> stringResource(2131695748)
    "finalized"  -> stringResource(2131695749)
    "reconciled" -> stringResource(2131695750)
    else         -> status
}
