/*
 * Builds a finance settings update from the form's state holders, sends it to the server as a
 * PATCH, and records the outcome in those holders. The headquarters share fields and the due and
 * payment rows become JSON, which is merged into a copy of the loaded settings and wrapped under
 * financeRules. On success it flags success, clears resultState and calls loadFinanceSettings with
 * the same holders. Any other result sets errorMessage, and savingState is reset to false on both
 * paths.
 */
package app.finance.ui2

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONArray
import org.json.JSONObject
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun saveFinanceSettingsTask(
    settings: JSONObject,
    dueItems: SnapshotStateList<StringPair>,
    paymentItems: SnapshotStateList<DateRangeFilter>,
    client: APIClient,
    hasHeadquartersShare: MutableState<Boolean>,
    percent: MutableState<String>,
    recipient: MutableState<String>,
    recipientMs: MutableState<String>,
    budgetCodes: MutableState<String>,
    categories: MutableState<String>,
    terms: MutableState<String>,
    startMonth: MutableState<String>,
    successState: MutableState<Boolean>,
    resultState: MutableState<Boolean?>,
    errorMessage: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    savingState: MutableState<Boolean>
): Unit {
    // Work on a copy so the loaded settings object stays untouched
    val s: JSONObject = JSONObject(
        settings.toString()
    )

    if (hasHeadquartersShare.value) {
        val object2: JSONObject = JSONObject()

        // A comma decimal separator is accepted, so "12,5" becomes 12.5. Text that still does not
        // parse, such as "" or "abc", is sent as 0.0.
        val percentVal: Double = percent.value.replace(
            ",",
            "."
        ).toDoubleOrNull() ?: 0.0

        val object3: JSONArray = JSONArray(
            parseList(budgetCodes.value)
        )

        val object4: JSONArray = JSONArray(
            parseList(categories.value)
        )

        val s5: JSONArray = JSONArray(
            parseList(terms.value)
        )

        val paid: JSONObject = JSONObject().put(
            "budgetCodes",
            object3
        ).put(
            "categories",
            object4
        ).put(
            "terms",
            s5
        )

        // put returns the same object, so object5 and object2 are one object, and the later puts
        // of startMonth and opening land in it.
        val object5: JSONObject = object2.put(
            "percent",
            percentVal
        ).put(
            "recipient",
            recipient.value
        ).put(
            "recipientMs",
            recipientMs.value
        ).put(
            "paid",
            paid
        )

        // The opening block is written only when a start month is entered. With a blank start
        // month, both startMonth and opening are left out even if due or payment rows exist.
        if (!startMonth.value.isBlank()) {
            object5.put(
                "startMonth",
                startMonth.value.trim()
            )

            // Rows with a blank month are dropped rather than sent, and a due value that does not
            // parse is sent as 0.0.
            val months: List<JSONObject> = dueItems
                .filter { !it.month.value.isBlank() }
                .map {
                    JSONObject()
                        .put("month", it.month.value.trim())
                        .put("due", it.due.value.toDoubleOrNull() ?: 0.0)
                }

            val opening: JSONObject = JSONObject().put(
                "months",
                JSONArray(months)
            )

            // Payment rows are kept only if they have a date, and their amount falls back to 0.0
            // the same way.
            val payments: List<JSONObject> = paymentItems
                .filter { !it.date.value.isBlank() }
                .map {
                    JSONObject()
                        .put("date", it.date.value.trim())
                        .put("amount", it.amount.value.toDoubleOrNull() ?: 0.0)
                        .put("months", JSONArray(parseList(it.months.value)))
                }

            object5.put(
                "opening",
                opening.put("payments", JSONArray(payments))
            )
        }

        s.put(
            "headquartersShare",
            object5
        )
    } else {
        // JSONObject.NULL writes an explicit null that replaces any share copied from the loaded
        // settings. A plain null would remove the key instead.
        s.put(
            "headquartersShare",
            JSONObject.NULL
        )
    }

    val body: JSONObject = JSONObject()
        .put(
            "financeRules",
            s
        )

    val result = client.executeRaw(
        "/api/church/finance-settings",
        "PATCH",
        body.toString()
    )

    when (val apiResult = result) {
        is APIResult.Error -> {
            errorMessage.value = (apiResult as APIResult.Error).message
        }
        is APIResult.Success -> {
            // resultState is set to null before the reload, and successState stays true. The error
            // branches leave successState unchanged.
            successState.value = true
            resultState.value = null

            loadFinanceSettings(
                client,
                dueItems,
                paymentItems,
                errorMessage,
                loadingState,
                resultState,
                hasHeadquartersShare,
                percent,
                recipient,
                recipientMs,
                budgetCodes,
                categories,
                terms,
                startMonth
            )
        }
        else -> {
            // A network error or an unauthorized response sets the general error message.
            errorMessage.value = client.somethingWentWrong()
        }
    }

    savingState.value = false
}
