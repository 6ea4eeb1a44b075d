/*
 * Returns a function that drops every payslip whose id equals payslipId and keeps all other keys.
 * A missing or non-array payslips value becomes an empty array.
 */
package app.finance.ui3

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object PayslipFilter {
    operator fun invoke(payslipId: String): (JsonObject) -> JsonObject = { fresh ->
        val payslips = (fresh["payslips"] as? JsonArray)
            ?.filterNot { (it as? JsonObject)?.get("id")?.jsonPrimitive?.contentOrNull == payslipId }
            ?: emptyList()

        JsonObject(fresh + ("payslips" to JsonArray(payslips)))
    }
}
