/*
 * Provides composable entry points for budget screens. Each keeps its UI state in remembered
 * MutableState holders and passes those same holders, with the API client and a localized fallback
 * error text, to the content and loader functions that share them. The compare dialog reloads
 * through a LaunchedEffect keyed on its page value. The save dialog loads once on entry and hands
 * the same holders to both the form and the confirm button. statusMessage turns an API result into
 * display text.
 */
package ministry.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.ministry.model.BudgetCompare
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import components.AppDialog
import components.SectionCard

/**
 * The editor's state holders are remembered here, so they survive recomposition but start over
 * whenever this composable leaves and re-enters the composition.
 */
@Composable
fun showSundayEditor(
    api: APIClient,
    apOfficerId: String?,
    sunday: String,
    onDone: () -> Unit
) {
    val finishEdit2 = remember { mutableStateOf(false) }
    val numberText2 = remember { mutableStateOf<String?>(null) }
    val togglePin2 = remember { mutableStateOf<String?>(null) }
    // Coroutines launched from this scope are cancelled when the editor leaves the composition.
    val scopeForEditor = rememberCoroutineScope()
    val activityLog = stringResource(2131695673)
    val errorFallback = stringResource(2131695674)
    SectionCard(Modifier.fillMaxWidth()) {
        SundayEditorContent(
            scopeForEditor,
            api,
            activityLog,
            onDone,
            errorFallback,
            apOfficerId,
            sunday,
            finishEdit2,
            numberText2,
            togglePin2
        )
    }
}

@Composable
fun showBudgetCompareDialog(api: APIClient, onDismiss: () -> Unit) {
    // Starts on page 4; writing a new value re-keys the effect below, which cancels any load still
    // running for the old page.
    val page = remember { mutableStateOf(4) }
    val comparison = remember { mutableStateOf<List<BudgetCompare.CodeRow>?>(null) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val errorFallback = stringResource(2131695674)
    // Reloads whenever the selected page changes.
    LaunchedEffect(page.value) {
        loadBudgetCompare(api, errorFallback, loadError, page, comparison)
    }
    AppDialog(onDismiss, F1.z_2(3, 0)) {
        BudgetCompareContent(onDismiss, page, loadError, comparison)
    }
}

@Composable
fun showSaveDialog(
    api: APIClient,
    onSaved: () -> Unit,
    onDismiss: () -> Unit
) {
    val year = remember { mutableStateOf("") }
    val reason = remember { mutableStateOf("") }
    val cents = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    // saving2 and error3 are shared by the loader, the confirm button and the form.
    val saving2 = remember { mutableStateOf(false) }
    val error3 = remember { mutableStateOf<String?>(null) }
    val scope2 = rememberCoroutineScope()
    val errorFallback = stringResource(2131695674)
    val saveLabel = stringResource(2131695679)
    // Runs once when the dialog enters the composition.
    LaunchedEffect(Unit) {
        loadSaveDialog(api, errorFallback, year, reason, cents, notes, saving2, error3)
    }
    // The form and the confirm button receive the same holders, so the save uses exactly what the
    // user typed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            SaveConfirmButton(
                saveLabel,
                scope2,
                api,
                onSaved,
                onDismiss,
                errorFallback,
                saving2,
                notes,
                error3,
                year,
                reason,
                cents
            )
        },
        dismissButton = { DismissButton(onDismiss) },
        title = { SaveDialogTitle() },
        text = { SaveDialogForm(year, saving2, reason, notes, cents, error3) }
    )
}

/** Maps a failed [result] to a user-facing message, or returns [fallback] otherwise. */
fun statusMessage(result: APIResult?, fallback: String?): String? {
    // Only the three failure types produce their own text; a success or a null result yields
    // fallback, so statusMessage(null, "x") returns "x".
    return when (result) {
        is APIResult.Error -> result.message
        is APIResult.NetworkError -> "Network unavailable"
        is APIResult.Unauthorized -> "Unauthorized"
        else -> fallback
    }
}
