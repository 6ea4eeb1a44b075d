/*
 * Maps one input to one output, with the variant choosing the conversion. Several variants pull an
 * id, name or date out of a record. Others format text, convert an angle, configure a JSON
 * builder, encode a query pair or copy a draft, and one group only checks that the input is a
 * String. Each branch casts input to the type it expects, so the wrong type for a variant raises
 * ClassCastException.
 */
package app.finance.ui3

import app.finance.api.WeeklyMatchCandidate
import app.finance.api.ReportLineEntry
import app.finance.ui3.WrongTransferRefund
import app.management.ui.IncomeDraft
import app.ui.CurrencyFormatter
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.CalmeVikRecord
import com.melvaza.churchos.growth.model.SermonRecord
import com.melvaza.churchos.management.model.AgmEntryFormat
import com.melvaza.churchos.management.model.BjRow
import com.melvaza.churchos.management.model.LeadershipAttendanceReportListItem
import com.melvaza.churchos.management.model.LeadershipAttendanceReportMemberRecord
import com.melvaza.churchos.management.model.LeadershipLeader
import com.melvaza.churchos.management.model.LeadershipSuccessionRecord
import com.melvaza.churchos.management.model.LeadershipTaskRecord
import com.melvaza.churchos.management.model.TreasurerDelegationRecord
import com.melvaza.churchos.network.APIClient
import java.net.URLEncoder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// Selects one of several small mapping functions by variant.
class ReportMapperLambda(
    private val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * The value of the when expression is returned as is. Branches that only check their input
     * produce Unit rather than the input itself.
     */
    override fun invoke(input: Any?): Any? =
        when (variant) {
            0 -> {
                // The cast to non-null String rejects null and non-String input. Variants 5 to 10,
                // 18, 20 and 21 do the same.
                input as String
                Unit
            }

            1 -> {
                val candidate = input as WeeklyMatchCandidate
                candidate.serviceDate
            }

            2 -> {
                val line = input as ReportLineEntry
                // A label of Tithe with note cash yields Tithe (cash), then a space and the
                // formatted amount. Without a note the suffix is empty, and only the space
                // separates label and amount.
                val noteSuffix = line.note?.let { " ($it)" } ?: ""
                val amount = CurrencyFormatter.format(line.amount)
                StringBuilder().append(line.label).append(noteSuffix).append(" ").append(amount)
                    .toString()
            }

            3 -> {
                val row = input as WeeklyReportRow
                row.id
            }

            4 -> {
                val refund = input as WrongTransferRefund
                refund.id
            }

            5 -> {
                input as String
                Unit
            }

            6 -> {
                input as String
                Unit
            }

            7 -> {
                input as String
                Unit
            }

            8 -> {
                input as String
                Unit
            }

            9 -> {
                input as String
                Unit
            }

            10 -> {
                input as String
                Unit
            }

            11 -> {
                val record = input as CalmeVikRecord
                record.id
            }

            12 -> {
                val record = input as SermonRecord
                record.id
            }

            13 -> {
                // Degrees to radians
                (input as Double) * 3.141592653589793 / 180
            }

            14 -> {
                val text = input as String
                AgmEntryFormat.capitalizeWord(text)
            }

            15 -> {
                val jsonBuilder = input as JsonBuilder
                APIClient.configureJson(jsonBuilder)
            }

            16 -> {
                // Ignores the input entirely, so any value, null included, is accepted.
                Unit
            }

            17 -> {
                val lead = input as BjRow.Lead
                lead.name
            }

            18 -> {
                input as String
                Unit
            }

            19 -> {
                val entry = input as Map.Entry<*, *>
                (entry.key as String?) + "=" + URLEncoder.encode(entry.value as String?, "UTF-8")
            }

            20 -> {
                input as String
                Unit
            }

            21 -> {
                input as String
                Unit
            }

            22 -> {
                val element = input as JsonElement
                // A primitive gives its raw content, so a string element x comes out as x without
                // quotes. Objects and arrays fall back to their JSON text.
                if (element is JsonPrimitive) {
                    element.content
                } else {
                    element.toString()
                }
            }

            23 -> {
                val draft = input as IncomeDraft
                // Returns a new draft with inputText cleared and every other property kept. The
                // input draft itself is not changed.
                draft.copy(inputText = "")
            }

            24 -> {
                val record = input as TreasurerDelegationRecord
                record.id
            }

            25 -> {
                val leader = input as LeadershipLeader
                leader.memberId
            }

            26 -> {
                val record = input as LeadershipTaskRecord
                record.id
            }

            27 -> {
                val item = input as LeadershipAttendanceReportListItem
                item.sessionId
            }

            28 -> {
                val record = input as LeadershipAttendanceReportMemberRecord
                record.memberId
            }

            else -> {
                // Any variant other than 0 to 28 lands here and expects a
                // LeadershipSuccessionRecord.
                val record = input as LeadershipSuccessionRecord
                record.id
            }
        }
}
