/*
 * Shows one claim in a scrolling list and holds all the state its rows read and write. The states
 * are created here and handed to ClaimDetailContentFunction, which turns them into LazyColumn rows
 * whose actions write back into the same states. A LaunchedEffect loads the claim when the screen
 * opens or the claim changes. When an edit or resubmit action hands a claim to the host's
 * callback, the claim form takes over the screen until it is closed or sent, and then the claim
 * reloads.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.tr
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.network.Member
import kotlinx.coroutines.launch

/**
 * One claim (the "claims" module item, my requests, a payment voucher's claim): its figures,
 * receipts and approvals, and what the viewer may do with it: decide it, pay it, cancel it, add
 * receipts. [onChanged] tells the caller that the claim changed, so its list can reload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClaimDetailScreen(repository: FinanceApi, claimId: String, onBack: () -> Unit, onChanged: () -> Unit = {}) {
    // System back calls onBack, the same as the top bar's arrow.
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    // Coroutines launched from this scope, such as the reload after an edit, are cancelled when
    // the screen leaves the composition.
    val scope = rememberCoroutineScope()
    // Every state is keyed on the claim, so opening another claim starts clean.
    val detail = remember(claimId) { mutableStateOf<ClaimDetailResponse?>(null) }
    val error = remember(claimId) { mutableStateOf<String?>(null) }
    // The viewer is read through a Member cast below; until it holds a Member, the content gets an
    // empty viewer id.
    val viewer = remember { mutableStateOf<Any?>(null) }
    val actionBusy = remember(claimId) { mutableStateOf(false) }
    val actionError = remember(claimId) { mutableStateOf<String?>(null) }
    val uploadBusy = remember(claimId) { mutableStateOf(false) }
    val uploadError = remember(claimId) { mutableStateOf<String?>(null) }
    val openingAttachmentId = remember(claimId) { mutableStateOf<String?>(null) }
    val deletingAttachmentId = remember(claimId) { mutableStateOf<String?>(null) }
    val openingVoucher = remember(claimId) { mutableStateOf(false) }
    val decisionComment = remember(claimId) { mutableStateOf("") }
    val decisionMessage = remember(claimId) { mutableStateOf<String?>(null) }
    val decisionBusy = remember(claimId) { mutableStateOf(false) }
    val decisionError = remember(claimId) { mutableStateOf<String?>(null) }
    val payReference = remember(claimId) { mutableStateOf("") }
    val payMethod = remember(claimId) { mutableStateOf<String?>(null) }
    val payDate = remember(claimId) { mutableStateOf<String?>(null) }
    val payAccountIndex = remember(claimId) { mutableIntStateOf(0) }
    // Restarts, cancelling the previous run, when claimId changes. The viewer collection starts
    // only after the first reload returns.
    LaunchedEffect(claimId) {
        reloadClaim(repository, claimId, detail, error)
        CollectToStateJob(repository).run(viewer)
    }
    // Edit and resubmit open the claim form on this claim; sending it replaces the claim.
    val editing = remember(claimId) { mutableStateOf<ClaimDetailResponse?>(null) }
    // While a claim is being edited the form is the only thing drawn; the early return skips the
    // Scaffold.
    editing.value?.let { initial ->
        DepartmentOpeningScreen(repository, { editing.value = null }, initial) {
            // Clearing editing first brings the detail back; the reload then fetches the replaced
            // claim, and onChanged lets the caller's list reload.
            editing.value = null
            scope.launch { reloadClaim(repository, claimId, detail, error) }
            onChanged()
        }
        return
    }
    // Rebuilt only when scope or context change; its callback stores the claim to edit, which
    // switches to the form above.
    val host = remember(scope, context) { ClaimActionHost(scope, context) { editing.value = it } }
    // ClaimDetailContentFunction is built again on each recomposition, so the list reads the
    // current viewer and states.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(tr("Claim")) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back")) } },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ClaimDetailContentFunction(
                onChanged, repository, host, claimId, (viewer.value as? Member)?.id.orEmpty(), error, detail, actionBusy, actionError,
                uploadBusy, uploadError, openingAttachmentId, deletingAttachmentId, openingVoucher, decisionComment,
                decisionMessage, decisionBusy, decisionError, payReference, payMethod, payDate, payAccountIndex,
            ),
        )
    }
}
