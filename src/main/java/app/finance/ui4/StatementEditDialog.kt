package app.finance.ui4

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/**
 * Edits one imported bank statement's bank name. [onEditStatement] is told which statement is
 * opened, [onSaveStatement] gets the statement id and the new name, and [onDone] reports whether it
 * was saved.
 */
@Composable
fun StatementEditDialog(
    statementId: String,
    onEditStatement: (String) -> Unit,
    onSaveStatement: (String, String) -> Unit,
    onDone: (Boolean) -> Unit,
) {
    val bank = remember(statementId) { mutableStateOf("") }
    LaunchedEffect(statementId) { onEditStatement(statementId) }
    AlertDialog(
        onDismissRequest = { onDone(false) },
        confirmButton = {
            TextButton(
                enabled = bank.value.isNotBlank(),
                onClick = {
                    onSaveStatement(statementId, bank.value.trim())
                    onDone(true)
                },
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = { onDone(false) }) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text("Edit statement") },
        text = { OutlinedTextField(bank.value, { bank.value = it }, label = { Text("Bank") }, singleLine = true) },
    )
}
