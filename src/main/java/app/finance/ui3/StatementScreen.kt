/*
 * Renders a statement screen with two levels: a list of statements with import, match and refresh
 * actions and, once one is tapped, that statement's transactions with its unmatched count and
 * apply, edit and refresh actions. Data and side effects all arrive as parameters. The screen
 * keeps only UI state: the selected statement, which dialogs are open, and an action message.
 * Suspend callbacks run in coroutines from rememberCoroutineScope, LaunchedEffect or produceState,
 * and their results are written back into that state. Picked files are read fully into memory by
 * readStatementFile before they go to the import or match callbacks.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.FinanceSnapshotTransaction
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import app.finance.api.StatementImportCandidate
import app.finance.ui4.StatementEditDialog
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatementContent(
    list: ArrayList<FinanceSnapshotStatement>,
    onBack: () -> Unit,
    isLoading: Boolean,
    error: String?,
    onRefresh: () -> Unit,
    onImportStatement: (StatementImportCandidate) -> Unit,
    isImporting: Boolean,
    onImportMatchFile: (StatementImportCandidate) -> Unit,
    isMatching: Boolean,
    matchError: String?,
    response: StatementAccountMatchResponse?,
    onAcceptMatch: (StatementAccountMatchResponse) -> Unit,
    onDismissMatch: () -> Unit,
    loadCounts: Boolean,
    loadTransactions: suspend (String) -> List<FinanceSnapshotTransaction>,
    onApplyMatches: suspend (String, Int) -> String?,
    loadUnmatchedCount: suspend (String) -> Int,
    onEditStatement: (String) -> Unit,
    onSaveStatement: (String, String) -> Unit,
) {
    // A null selection shows the statement list, and a non-null one shows that statement's detail
    // view; back navigation clears it.
    val selectedStatement = remember { mutableStateOf<FinanceSnapshotStatement?>(null) }
    val scope = rememberCoroutineScope()
    // Non-null while the apply dialog is open; it holds the unmatched count captured when Apply
    // was pressed.
    val confirmCount = remember { mutableStateOf<Int?>(null) }
    val confirmedCount = remember { mutableStateOf(0) }
    val unmatchedCount = remember { mutableStateOf(0) }
    val editingStatementId = remember { mutableStateOf<String?>(null) }
    val actionMessage = remember { mutableStateOf<String?>(null) }
    // True while onApplyMatches runs; it disables the dialog's OK button and the Apply button so a
    // second apply cannot start.
    val actionRunning = remember { mutableStateOf(false) }

    val count = confirmCount.value
    if (count != null) {
        val statement = selectedStatement.value
        // The confirmButton slot only cancels, and the dismissButton slot labelled OK is the one
        // that applies the matches.
        AlertDialog(
            onDismissRequest = { confirmCount.value = null },
            confirmButton = {
                TextButton(onClick = { confirmCount.value = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            dismissButton = {
                TextButton(
                    enabled = !actionRunning.value,
                    onClick = {
                        val target = statement ?: return@TextButton
                        scope.launch {
                            actionRunning.value = true
                            // The count is reread at click time. For example, 5 unmatched gives
                            // onApplyMatches(id, 5). The returned text, or null, becomes the
                            // message shown under the top bar.
                            actionMessage.value = onApplyMatches(target.id, confirmCount.value ?: 0)
                            actionRunning.value = false
                            // The dialog and selection are cleared only after the apply finishes,
                            // which returns the screen to the statement list.
                            confirmCount.value = null
                            selectedStatement.value = null
                        }
                    },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text("Apply matches") },
            text = { Text("${confirmedCount.value} / $count") },
        )
    }

    val editingId = editingStatementId.value
    if (editingId != null) {
        // The trailing lambda runs when the edit dialog closes. It always closes the dialog, and
        // only a save with a statement still selected reloads the unmatched count.
        StatementEditDialog(editingId, onEditStatement, onSaveStatement) { saved: Boolean ->
            editingStatementId.value = null
            val statement = selectedStatement.value
            if (saved && statement != null) {
                scope.launch { unmatchedCount.value = loadUnmatchedCount(statement.id) }
            }
        }
    }

    // Reload the unmatched count whenever another statement is selected
    LaunchedEffect(selectedStatement.value?.id) {
        val statement = selectedStatement.value
        // The effect is keyed on the id, so reselecting the same id does not reload. Clearing the
        // selection restarts the effect, but it does nothing. Nothing loads when loadCounts is
        // false.
        if (statement != null && loadCounts) {
            unmatchedCount.value = loadUnmatchedCount(statement.id)
        }
    }

    val detailTransaction = remember { mutableStateOf<FinanceSnapshotTransaction?>(null) }
    val context = LocalContext.current
    // A cancelled picker gives a null uri, and an unreadable file gives a null candidate; either
    // way the import callback is not called.
    val statementLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { readStatementFile(context, it) }?.let(onImportStatement)
    }
    // GetContent takes a single MIME string, while OpenDocument above takes an array.
    val matchFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { readStatementFile(context, it) }?.let(onImportMatchFile)
    }

    // The dialog stays up as long as the caller passes a non-null response. Accepting means
    // tapping the response text, and OK only dismisses.
    if (response != null) {
        AlertDialog(
            onDismissRequest = onDismissMatch,
            confirmButton = {
                TextButton(onClick = onDismissMatch) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text("Account match") },
            text = {
                TextButton(onClick = { onAcceptMatch(response) }) {
                    Text(response.toString())
                }
            },
        )
    }

    val transaction = detailTransaction.value
    if (transaction != null) {
        AlertDialog(
            onDismissRequest = { detailTransaction.value = null },
            confirmButton = {
                TextButton(onClick = { detailTransaction.value = null }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text("Transaction") },
            text = { Text(transactionLabel(transaction)) },
        )
    }

    // Back is intercepted only in the detail view, where it returns to the list. In the list, back
    // passes on to the system.
    BackHandler(enabled = selectedStatement.value != null) { selectedStatement.value = null }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(selectedStatement.value?.id ?: "") },
                navigationIcon = {
                    IconButton(onClick = {
                        if (selectedStatement.value != null) selectedStatement.value = null else onBack()
                    }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        val statement = selectedStatement.value
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            matchError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            actionMessage.value?.let { Text(it) }
            // List mode; the import and match buttons stay disabled while their operations are in
            // progress.
            if (statement == null) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { statementLauncher.launch(arrayOf("*/*")) }, enabled = !isImporting) {
                        Text("Import")
                    }
                    OutlinedButton(onClick = { matchFileLauncher.launch("*/*") }, enabled = !isMatching) {
                        Text("Match")
                    }
                    TextButton(onClick = onRefresh) { Text("Refresh") }
                }
                LazyColumn {
                    items(list) { item ->
                        ListItem(
                            headlineContent = { Text(item.id) },
                            modifier = Modifier.clickable { selectedStatement.value = item },
                        )
                    }
                }
            } else {
                // Starts as an empty list and loads once per statement id, so saving an edit does
                // not refetch the transactions.
                val transactions by produceState(emptyList<FinanceSnapshotTransaction>(), statement.id) {
                    value = loadTransactions(statement.id)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("${unmatchedCount.value}")
                    Button(
                        onClick = {
                            confirmedCount.value = 0
                            confirmCount.value = unmatchedCount.value
                        },
                        enabled = !actionRunning.value && loadCounts,
                    ) {
                        Text("Apply")
                    }
                    TextButton(onClick = { editingStatementId.value = statement.id }) { Text("Edit") }
                    // This manual refresh reloads the count even when loadCounts is false, unlike
                    // the automatic load on selection.
                    TextButton(onClick = {
                        scope.launch { unmatchedCount.value = loadUnmatchedCount(statement.id) }
                    }) {
                        Text("Refresh")
                    }
                }
                LazyColumn {
                    items(transactions) { tx ->
                        ListItem(
                            headlineContent = { Text(transactionLabel(tx)) },
                            modifier = Modifier.clickable { detailTransaction.value = tx },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composable only because the fallback uses stringResource. It takes the first non-null, non-blank
 * field among description, remark and category. For example, description "  " with remark "Rent"
 * gives "Rent", and all three empty give the string resource.
 */
@Composable
fun transactionLabel(tx: FinanceSnapshotTransaction): String =
    tx.description?.takeIf { !it.isBlank() }
        ?: tx.remark?.takeIf { !it.isBlank() }
        ?: tx.category?.takeIf { !it.isBlank() }
        ?: stringResource(R.string.txt_transaction_label)

/**
 * Returns null when no input stream can be opened. The whole file is read into a byte array, so
 * memory use grows with file size.
 */
fun readStatementFile(context: Context, uri: Uri): StatementImportCandidate? {
    val resolver = context.contentResolver
    var name = "statement"
    // If the query returns null, no row exists, or the column index is -1, the name keeps the
    // default "statement".
    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0) name = cursor.getString(index) ?: name
        }
    }
    val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
    return StatementImportCandidate(name, bytes)
}
