/*
 * Builds a payslip JSON record from the form's editable states and saves it through the finance
 * API. The record nests the employee details. It also holds arrays of earnings, deductions and
 * employer-contribution lines, each line made by buildLine. On success the saved object goes to
 * onSaved. On failure an error message is set and loading is cleared, so the caller is the one
 * that sets loading before the call.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.finance.api.FinanceApi
import app.finance.data.SaveRequest
import com.melvaza.churchos.finance.model.PayrollStaffMember
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

private suspend fun payslipSaver(
    existing: JsonObject?,
    service: FinanceApi,
    onSaved: (JsonObject) -> Unit,
    loadingState: MutableState<Boolean>,
    monthState: MutableState<String>,
    staffIndexState: MutableIntState,
    staffMembers: List<PayrollStaffMember>,
    nameState: MutableState<String>,
    positionState: MutableState<String>,
    idNumberState: MutableState<String>,
    epfNumberState: MutableState<String>,
    socsoNumberState: MutableState<String>,
    bankNameState: MutableState<String>,
    bankAccountState: MutableState<String>,
    dobState: MutableState<String>,
    basicSalaryState: MutableState<String>,
    allowancesState: MutableState<String>,
    deductionsState: MutableState<String>,
    employerContribsState: MutableState<String>,
    errorState: MutableState<String?>
) {
    // Keeps the id of an existing record so the save updates it; a new record, or one whose id is
    // JSON null, gets a fresh random UUID.
    val currentId = existing?.get("id")?.jsonPrimitive?.contentOrNull ?: UUID.randomUUID().toString()
    // Null when the staff index is out of range, for example -1 or one past the list end; memberId
    // is then left out of the record.
    val member = staffMembers.getOrNull(staffIndexState.intValue)
    val employee = buildJsonObject {
        put("name", JsonPrimitive(nameState.value))
        put("position", JsonPrimitive(positionState.value))
        put("month", JsonPrimitive(monthState.value))
        put("idNumber", JsonPrimitive(idNumberState.value))
        put("epfNumber", JsonPrimitive(epfNumberState.value))
        put("socsoNumber", JsonPrimitive(socsoNumberState.value))
        put("bankName", JsonPrimitive(bankNameState.value))
        put("bankAccount", JsonPrimitive(bankAccountState.value))
        put("dateOfBirth", JsonPrimitive(dobState.value))
    }
    val earnings = buildJsonArray {
        add(buildLine("Basic salary", basicSalaryState.value))
        // Optional lines are added only for amounts that parse above zero: "150" adds an
        // Allowances line, while "0", "abc" or blank text leaves it out, so the deduction and
        // employer arrays may be empty while basic salary is always present.
        if ((allowancesState.value.toDoubleOrNull() ?: 0.0) > 0.0) {
            add(buildLine("Allowances", allowancesState.value))
        }
    }
    val deds = buildJsonArray {
        if ((deductionsState.value.toDoubleOrNull() ?: 0.0) > 0.0) {
            add(buildLine("Employee contributions / deductions", deductionsState.value))
        }
    }
    val employerContribs = buildJsonArray {
        if ((employerContribsState.value.toDoubleOrNull() ?: 0.0) > 0.0) {
            add(buildLine("Employer contributions", employerContribsState.value))
        }
    }
    val record = buildJsonObject {
        put("id", JsonPrimitive(currentId))
        put("month", JsonPrimitive(monthState.value))
        if (member != null) put("memberId", JsonPrimitive(member.id))
        put("employee", employee)
        put("earnings", earnings)
        put("deductions", deds)
        put("employerContributions", employerContribs)
        put("savedAt", JsonPrimitive(Instant.now().toString()))
    }
    // Saves under the same id written into the record, so the storage key and the record's id
    // field match.
    val saved = savePayslipRecord(service, SaveRequest(currentId, 9, record))
    if (saved.first != null) {
        onSaved(saved.first!!)
    } else {
        // Falls back to a generic message when the error carries none; loading is reset only on
        // this path, not on success.
        errorState.value = saved.second ?: "Unable to save payslip"
        loadingState.value = false
    }
}

private fun buildLine(label: String, amountText: String): JsonObject = buildJsonObject {
    put("id", JsonPrimitive(UUID.randomUUID().toString()))
    put("label", JsonPrimitive(label))
    // Text that does not parse becomes 0.0 instead of failing, and every line gets a new random id
    // on each save.
    put("amount", JsonPrimitive(amountText.toDoubleOrNull() ?: 0.0))
}
