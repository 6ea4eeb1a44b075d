/*
 * Saves one opening-balance amount for an edit target, then refreshes the opening-balance view. It
 * builds a payload from the target's id and the trimmed amount and note fields, sends it as a JSON
 * PUT, and decodes the reply itself. On failure only an error message is written. On success it
 * clears the form error, records the department name, and hands the remaining states to
 * loadOpeningBalance.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class SaveOpeningBalances(private val source: OpeningBalanceEdit, private val departmentId: Int, private val client: APIClient, private val departmentName: String, private val errorFallback: String, private val amountState: MutableState<String>, private val noteState: MutableState<String>, private val errorState: MutableState<String?>, private val departmentNameState: MutableState<String?>, private val fundState: MutableState<String?>, private val unitState: MutableState<Int?>, private val yearState: MutableState<Int?>, private val monthState: MutableState<OpeningBalancesState?>, private val statusState: MutableState<ProposalsState?>, private val errorMessageState: MutableState<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The when covers both edit kinds. Each sets only one of unitId or otherFundId and leaves
        // the other at its default.
        val payload: OpeningAmountPayload = when (this.source) {
            is DepartmentBalanceEdit -> {
                val unit = this.source.department
                // A note that is blank after trimming is sent as null rather than as an empty
                // string. The amount is only trimmed, e.g. "  12.50 " becomes "12.50".
                OpeningAmountPayload(year = this.departmentId, unitId = unit.id, amount = this.amountState.value.trim(), note = this.noteState.value.trim().ifBlank { null })
            }

            is UnitBalanceEdit -> {
                val fund = this.source.unit
                OpeningAmountPayload(year = this.departmentId, otherFundId = fund.id, amount = this.amountState.value.trim(), note = this.noteState.value.trim().ifBlank { null })
            }
        }
        // executeRaw returns the body undecoded, so parsing into OpeningPutResponse happens in the
        // block below.
        val execute = this.client.executeRaw("/api/finance/department-opening-balances", "PUT", this.client.json.encodeToString(payload), true, contentType = null, headers = emptyMap())
        // Decode the raw body; a body that cannot be parsed becomes a generic error
        val result = when (execute) {
            is APIResult.Success -> try {
                APIResult.Success(this.client.json.decodeFromString<OpeningPutResponse>(execute.data))
            } catch (e: Exception) {
                APIResult.Error(this.client.somethingWentWrong())
            }

            is APIResult.Error -> execute
            is APIResult.NetworkError -> execute
            is APIResult.Unauthorized -> execute
        }
        // Any non-success leaves the form fields and errorState as they were. Only
        // errorMessageState receives text, built by errorMessage with errorFallback passed along.
        if (result !is APIResult.Success<*>) {
            this.errorMessageState.value = errorMessage(result, this.errorFallback)
            return
        }
        // The decoded response content is not read. Success only triggers these state updates and
        // the reload.
        this.errorState.value = null
        this.departmentNameState.value = this.departmentName
        // The refresh reuses the same client and fallback message and writes into the fund, unit,
        // year, month and status states.
        loadOpeningBalance(this.client, this.errorFallback, this.fundState, this.unitState, this.yearState, this.monthState, this.statusState)
    }
}
