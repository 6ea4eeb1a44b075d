/*
 * Loads the MPG workspace and one planning cycle's board and master budget through GET requests,
 * and draws that budget. getDecoded turns each raw result into a Kotlin Result holding either the
 * decoded body or an exception with the text to show. loadCycleBudget returns the budget and an
 * error text as a pair, with at most one of them non-null. cycleBudgetScreen and
 * CycleReconciliation draw nothing of the budget until it arrives.
 */
package app.management.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjMasterHead
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.KSerializer

// The MPG workspace's loader and the views of its planning cycle that it opens.

/** GET /api/governance/mpg-workspace, handed to [onResult] as a success or a failure with the server's message. */
suspend fun APIClient.fetchMpgWorkspace(onResult: (Result<MpgWorkspaceResponse>) -> Unit) {
    onResult(getDecoded("/api/governance/mpg-workspace", MpgWorkspaceResponse.serializer()))
}

/**
 * A body that fails to decode is caught by runCatching and returned as a failure. Any outcome
 * besides Success or Error becomes a failure with the generic message.
 */
private suspend fun <T> APIClient.getDecoded(path: String, serializer: KSerializer<T>): Result<T> =
    when (val raw = executeRaw(path, "GET", null, true)) {
        is APIResult.Success -> runCatching { json.decodeFromString(serializer, raw.data) }
        is APIResult.Error -> Result.failure(IllegalStateException(raw.message))
        else -> Result.failure(IllegalStateException(somethingWentWrong()))
    }

/** A cycle's submission board and its master budget, as the planning pages load them. */
private class CycleBudget(val board: BjBoard, val master: BjMasterHead)

@Composable
private fun loadCycleBudget(client: APIClient, cycleId: String?): Pair<CycleBudget?, String?> {
    /**
     * Both states are keyed on cycleId, so a change of cycle clears the previous budget and error
     * before the new ones load.
     */
    var loaded by remember(cycleId) { mutableStateOf<CycleBudget?>(null) }
    var error by remember(cycleId) { mutableStateOf<String?>(null) }
    /**
     * With a null cycleId nothing is fetched and both values stay null. The two requests run one
     * after the other, and a board failure is reported ahead of a master-budget failure.
     */
    LaunchedEffect(cycleId) {
        if (cycleId == null) return@LaunchedEffect
        val board = client.getDecoded("/api/annual-planning/cycles/$cycleId/submission-status", BjBoard.serializer())
        val master = client.getDecoded("/api/annual-planning/cycles/$cycleId/master-budget", BjMasterHead.serializer())
        if (board.isSuccess && master.isSuccess) loaded = CycleBudget(board.getOrThrow(), master.getOrThrow())
        else error = (board.exceptionOrNull() ?: master.exceptionOrNull())?.message
    }
    return loaded to error
}

/**
 * The MPG's cycle budget: on tab 0 the departments' budgets ([unitId]'s alone when given), on
 * tab 1 the master budget compiled from them. Without a cycle it says so.
 */
@Composable
fun cycleBudgetScreen(client: APIClient, onBack: () -> Unit, initialTab: Int, cycleId: String?, unitId: String?) {
    // rememberSaveable keeps the chosen tab when the screen is recreated, and initialTab only sets
    // the first value.
    var tab by rememberSaveable { mutableIntStateOf(initialTab) }
    val (budget, error) = loadCycleBudget(client, cycleId)
    // The spinner shows only while a cycle is set and neither the budget nor an error has arrived.
    SectionPage("Cycle budget", "MPG", onBack, busy = cycleId != null && budget == null && error == null, error = error) {
        item {
            TabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text("Departments") })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text("Master budget") })
            }
        }
        if (cycleId == null) item { EmptyNote("No planning cycle is open.") }
        // Without a budget, whether it is loading, has failed or there is no cycle, only the tabs
        // and any note are drawn.
        if (budget == null) return@SectionPage
        if (tab == 0) {
            // A null unitId keeps every row; otherwise only the rows of that organization unit are
            // kept.
            val rows = budget.board.rows.filter { unitId == null || it.organizationUnitId == unitId }
            // listOfNotNull drops missing parts, so a row with no submittedAt and a return reason
            // of X shows only the line X.
            rows.forEach { row ->
                item { RecordCard(row.departmentName, listOfNotNull(row.submittedAt?.let { "Submitted $it" }, row.returnReason), row.bucket) }
            }
            if (rows.isEmpty()) item { EmptyNote("No department budgets.") }
        } else {
            val master = budget.master.budget
            item {
                if (master == null) EmptyNote("The master budget is not compiled yet.")
                else RecordCard("Master budget ${master.budgetYear}", listOf("Revision ${master.currentRevisionNumber}"), master.status)
            }
        }
    }
}

/**
 * The cycle's reconciliation: how many departments' budgets stand in each state of the board,
 * against the master budget compiled from the accepted ones.
 */
@Composable
fun CycleReconciliation(client: APIClient, cycleId: String) {
    val (budget, error) = loadCycleBudget(client, cycleId)
    if (error != null) EmptyNote(error)
    // While loading, or after the error note, nothing else is drawn.
    if (budget == null) return
    val rows = budget.board.rows
    // For example, buckets ACCEPTED, ACCEPTED and RETURNED_FOR_REVISION give "2 of 3 accepted"
    // plus the lines "accepted: 2" and "returned for revision: 1".
    RecordCard(
        "Departments",
        listOf("${rows.count { it.bucket == "ACCEPTED" }} of ${rows.size} accepted") +
            rows.groupingBy { it.bucket }.eachCount().map { (bucket, count) -> "${bucket.replace('_', ' ').lowercase()}: $count" },
    )
    val master = budget.master.budget
    Text(
        if (master == null) "The master budget is not compiled yet." else "Master budget ${master.budgetYear}: ${master.status.replace('_', ' ').lowercase()}, revision ${master.currentRevisionNumber}",
        style = TextStyles.bodyStyle,
        modifier = Modifier.fillMaxWidth(),
    )
}
