/*
 * Draws one payroll row, given by index, from a list of JSON objects. It pulls out the employee
 * object, a net amount and the row id, then draws PayslipContent inside a full-width SectionCard.
 * The scope, repository, context, label and six state holders are passed through unchanged. The
 * index must be within employeeRows, or the list access throws.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.finance.api.FinanceApi
import app.ui.components.SectionCard
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.CoroutineScope

internal class PayrollItemContent(
    private val employeeRows: List<JsonObject>,
    private val scope: CoroutineScope,
    private val repository: FinanceApi,
    private val zero: Int,
    private val contextValue: Context,
    private val label: String,
    private val stateU: MutableState<Any?>,
    private val stateV: MutableState<Any?>,
    private val stateW: MutableState<Any?>,
    private val stateX: MutableState<Any?>,
    private val stateY: MutableState<Any?>,
    private val stateZ: MutableState<Any?>
) {

    @Composable
    operator fun invoke(index: Int) {
        val item = employeeRows[index]
        val employee = item["employee"] as? JsonObject
        // Earnings total minus deductions total. When either field is missing or not an array,
        // null is handed to sumAmounts. For example, 500 in earnings and 120 in deductions give
        // 380.
        val gross =
            sumAmounts(item["earnings"] as? JsonArray) -
                    sumAmounts(item["deductions"] as? JsonArray)
        // This is null when id is missing or a JSON null. jsonPrimitive throws if id is an object
        // or array.
        val staffCode =
            item["id"]
                ?.jsonPrimitive
                ?.contentOrNull
        SectionCard(
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            PayslipContent(
                item,
                scope,
                repository,
                zero,
                contextValue,
                label,
                staffCode,
                stateU,
                stateV,
                employee,
                gross,
                stateW,
                stateX,
                stateY,
                stateZ
            )()
        }
    }
}
