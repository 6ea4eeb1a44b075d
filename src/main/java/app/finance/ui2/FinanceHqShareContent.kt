/*
 * Renders a collapsible sharing form whose every value lives in state holders supplied by the
 * caller, so edits made here are visible to the caller and to the submit action. When the section
 * is expanded and finance data has loaded, a switch reveals contact fields, and once a postal code
 * is entered, editable summary and detail row lists appear with add and remove buttons. Messages
 * follow errorMessage and showWarning. While enabled is true, a button runs a SubmitHqShareAction
 * built from these same holders, and the plan lock check gates the upgrade hint, the plan details
 * row and that button.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.AppButtonDefaults
import app.ui.PlanScreens
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Holds references to the caller's MutableState holders and two snapshot lists, so one instance
 * can be invoked as a composable; assigning a holder shares it rather than copying it, so every
 * field edit writes straight into the caller's state.
 */
class FinanceHqShareContent(
    summaryRows: SnapshotStateList<SummaryRow>,
    detailRows: SnapshotStateList<DetailRow>,
    presenter: CoroutineScope,
    apiClient: APIClient,

    loading: MutableState<Boolean>,
    financeData: MutableState<JSONObject?>,
    shareEnabled: MutableState<Boolean>,
    enabled: MutableState<Boolean>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    address: MutableState<String>,
    city: MutableState<String>,
    postalCode: MutableState<String>,
    errorMessage: MutableState<String?>,
    showWarning: MutableState<Boolean>,
    canSubmit: MutableState<Boolean>,
) {

    val summaryRows: SnapshotStateList<SummaryRow>
    val detailRows: SnapshotStateList<DetailRow>
    val presenter: CoroutineScope
    val apiClient: APIClient
    val loading: MutableState<Boolean>
    val financeData: MutableState<JSONObject?>
    val shareEnabled: MutableState<Boolean>
    val enabled: MutableState<Boolean>
    val firstName: MutableState<String>
    val lastName: MutableState<String>
    val email: MutableState<String>
    val phone: MutableState<String>
    val address: MutableState<String>
    val city: MutableState<String>
    val postalCode: MutableState<String>
    val errorMessage: MutableState<String?>
    val showWarning: MutableState<Boolean>
    val canSubmit: MutableState<Boolean>

    /**
     * Each property is a val assigned once from its parameter, so the holder references never
     * change for the life of the instance, which the remember keys further down depend on.
     */
    init {
        this.summaryRows = summaryRows
        this.detailRows = detailRows
        this.presenter = presenter
        this.apiClient = apiClient
        this.loading = loading
        this.financeData = financeData
        this.shareEnabled = shareEnabled
        this.enabled = enabled
        this.firstName = firstName
        this.lastName = lastName
        this.email = email
        this.phone = phone
        this.address = address
        this.city = city
        this.postalCode = postalCode
        this.errorMessage = errorMessage
        this.showWarning = showWarning
        this.canSubmit = canSubmit
    }

    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(14.dp)
        Column(modifier, Arrangement.spacedBy(8.dp), Alignment.Start) {
            // Evaluated once per composition of this column and reused for the upgrade hint, the
            // plan details row and the submit button's enabled state.
            val flagLocked = PlanScreens.isFeatureLocked("finance.hq_share")
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Expands or collapses the share section
                TextButton(onClick = { loading.value = !loading.value }) {
                    Text(if (loading.value) "▲" else "▼")
                }
                // The hint appears only while the section is collapsed; once it is expanded, the
                // plan details row is shown instead.
                if (flagLocked && !loading.value) {
                    PlanScreens.UpgradeHint(null)
                }
            }
            if (loading.value) {
                if (flagLocked) {
                    PlanScreens.PlanDetailsRow()
                }
                // Captured into a local so the null check smart-casts and the same object is used
                // both as a remember key and as the action's data argument.
                val data = financeData.value
                // Until financeData holds an object, the expanded section shows only this
                // placeholder, with no switch, messages or button.
                if (data == null) {
                    Text("…")
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(2131691849), modifier = Modifier.weight(1.0f))
                        val checkedState = shareEnabled.value
                        // The same enabled flag governs this switch and every field and add or
                        // remove button below, so setting it false freezes the whole form while
                        // keeping it visible.
                        Switch(checked = checkedState, onCheckedChange = { shareEnabled.value = it }, enabled = enabled.value)
                    }
                    // Turning the switch off removes the fields from composition, but their text
                    // survives because it lives in the caller's holders and reappears when the
                    // switch is turned back on.
                    if (shareEnabled.value) {
                        OutlinedTextField(value = firstName.value, onValueChange = { firstName.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("First name") }, singleLine = true)
                        OutlinedTextField(value = lastName.value, onValueChange = { lastName.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("Last name") }, singleLine = true)
                        OutlinedTextField(value = email.value, onValueChange = { email.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("Email") }, singleLine = true)
                        Text(text = stringResource(2131691845), color = ColorTokens.textSecondary, style = TextStyles.labelStyle)
                        OutlinedTextField(value = phone.value, onValueChange = { phone.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("Phone") }, singleLine = true)
                        OutlinedTextField(value = address.value, onValueChange = { address.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("Address") }, singleLine = true)
                        OutlinedTextField(value = city.value, onValueChange = { city.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("City") }, singleLine = true)
                        OutlinedTextField(value = postalCode.value, onValueChange = { postalCode.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("Postal code") }, singleLine = true)
                        Text(text = stringResource(2131691851), color = ColorTokens.textMuted, style = TextStyles.captionStyle)
                        // isNotBlank treats whitespace as empty, so a postal code of "  " still
                        // hides both row lists, while "A1" shows them.
                        if (postalCode.value.isNotBlank()) {
                            Text(text = stringResource(2131691843), color = ColorTokens.textSecondary, style = TextStyles.labelStyle)
                            // Each summary row binds its first and second states to two fields of
                            // equal weight, so typing edits the row object in the list directly.
                            summaryRows.forEachIndexed { index, row ->
                                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                                    OutlinedTextField(value = row.first.value, onValueChange = { row.first.value = it }, modifier = Modifier.weight(1.0f), enabled = enabled.value, label = { Text("Label") }, singleLine = true)
                                    OutlinedTextField(value = row.second.value, onValueChange = { row.second.value = it }, modifier = Modifier.weight(1.0f), enabled = enabled.value, label = { Text("Amount") }, singleLine = true)
                                    // The index is captured when the row is composed and used only
                                    // on click; removal changes the SnapshotStateList and triggers
                                    // recomposition with new indices, so removing index 1 of three
                                    // rows moves the former index 2 row to index 1.
                                    TextButton(onClick = { summaryRows.removeAt(index) }, enabled = enabled.value) {
                                        Text("−")
                                    }
                                }
                            }
                            // Appends a freshly constructed SummaryRow at the end, which then
                            // renders as a new pair of fields on the next recomposition.
                            TextButton(onClick = { summaryRows.add(SummaryRow()) }, enabled = enabled.value) {
                                Text("+")
                            }
                            Text(text = stringResource(2131691844), color = ColorTokens.textSecondary, style = TextStyles.headingFamily)
                            // Detail rows repeat the summary layout and add a full-width Note
                            // field, bound to the row's third state, below each label and amount
                            // pair.
                            detailRows.forEachIndexed { index, row ->
                                Column {
                                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                                        OutlinedTextField(value = row.first.value, onValueChange = { row.first.value = it }, modifier = Modifier.weight(1.0f), enabled = enabled.value, label = { Text("Label") }, singleLine = true)
                                        OutlinedTextField(value = row.second.value, onValueChange = { row.second.value = it }, modifier = Modifier.weight(1.0f), enabled = enabled.value, label = { Text("Amount") }, singleLine = true)
                                        TextButton(onClick = { detailRows.removeAt(index) }, enabled = enabled.value) {
                                            Text("−")
                                        }
                                    }
                                    OutlinedTextField(value = row.third.value, onValueChange = { row.third.value = it }, modifier = Modifier.fillMaxWidth(), enabled = enabled.value, label = { Text("Note") }, singleLine = true)
                                }
                            }
                            TextButton(onClick = { detailRows.add(DetailRow()) }, enabled = enabled.value) {
                                Text("+")
                            }
                        }
                    }
                    // Shown whenever data has loaded, whether or not sharing is switched on, so a
                    // message set by the submit action stays visible after the fields are hidden.
                    val strRes = errorMessage.value
                    if (strRes != null) {
                        Text(strRes, color = ColorTokens.error, style = TextStyles.overlineStyle)
                    }
                    if (showWarning.value) {
                        Text(text = stringResource(2131691863), color = ColorTokens.warning, style = TextStyles.overlineStyle)
                    }
                    // When enabled is false, the submit button is replaced by a muted message
                    // rather than being shown disabled.
                    if (enabled.value) {
                        // The action is rebuilt only when presenter, data or apiClient change. The
                        // holders are passed as fixed references, so their current values need not
                        // be keys; in practice only a new financeData object produces a new
                        // action.
                        val onSubmit = remember(presenter, data, apiClient) {
                            SubmitHqShareAction(
                                presenter, canSubmit, showWarning, errorMessage, data, summaryRows, detailRows,
                                apiClient, shareEnabled, firstName, lastName, email, phone, address, city,
                                postalCode, financeData, enabled
                            )
                        }
                        // The button is clickable only while canSubmit is false and the feature is
                        // not locked; for example, canSubmit true or a locked plan leaves it
                        // disabled.
                        Button(
                            onClick = onSubmit,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !canSubmit.value && !flagLocked,
                            colors = AppButtonDefaults.colors(),
                        ) {
                            Text("Share")
                        }
                    } else {
                        Text(text = stringResource(2131691857), color = ColorTokens.textMuted, style = TextStyles.overlineStyle)
                    }
                }
            }
        }
    }
}
