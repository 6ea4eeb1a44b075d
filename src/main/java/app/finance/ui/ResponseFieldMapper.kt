/*
 * Maps one value to another for list keys, sort keys, keyword rows, text, weekly-report HTML or
 * JSON settings, and the caseIndex passed at construction picks the mapping. invoke casts item to
 * the type its case expects, so an item of any other type throws ClassCastException. Cases 11 and
 * 25 create new mappers with cases 12 and 26, which reuses the single-word capitaliser and the
 * paragraph builder. Cases 24 to 26 build HTML fragments and run currency, quantity, line and note
 * text through WeeklyReportFormatter.escapeHtml.
 */
package app.finance.ui

import attendance.model.AttendanceMemberSearchResult
import attendance.model.AttendanceRecordItem
import attendance.model.AttendanceRosterMember
import attendance.model.AttendanceSessionSummary
import attendance.model.AttendanceUnitOption
import app.finance.api.NamedOption
import app.finance.ui2.FundCode
import app.finance.ui2.KeywordEntry
import app.finance.ui2.NotificationItem
import app.finance.ui2.UnifiedApprovalItem
import app.finance.ui2.joinJsonArray
import app.report.CorrectionGroup
import app.report.WeeklyReportFormatter
import com.melvaza.churchos.finance.model.AccountTransactionAttachment
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.network.DemoSwitchTarget
import kotlinx.serialization.json.JsonBuilder
import org.json.JSONObject
import java.util.Locale
import kotlin.random.Random

// List keys, JSON row mappers and text formatters, selected by caseIndex.
class ResponseFieldMapper(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Any index outside 0 to 28, negative ones included, falls into the else branch.
     */
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> {
            val target = item as DemoSwitchTarget
            target.memberId
        }
        // Negating turns an ascending sort into a descending one, e.g. 3 and 7 become -3 and -7,
        // so 7 comes first; Int.MIN_VALUE negates to itself.
        1 -> {
            -(item as Int)
        }
        2 -> {
            -(item as Int)
        }
        // optString gives an empty string for a missing key, and the terms array is joined with a
        // comma and a space.
        3 -> {
            val json = item as JSONObject
            KeywordEntry(
                joinJsonArray(json.optJSONArray("terms"), ", "),
                json.optString("category"),
                json.optString("budgetReference"),
            )
        }
        4 -> {
            val json = item as JSONObject
            KeywordEntry(
                joinJsonArray(json.optJSONArray("terms"), ", "),
                json.optString("category"),
                json.optString("subcategory"),
                json.optString("budgetReference"),
            )
        }
        5 -> {
            val json = item as JSONObject
            KeywordEntry(
                joinJsonArray(json.optJSONArray("terms"), ", "),
                json.optString("name"),
                json.optString("code"),
            )
        }
        // Unlike the other keyword rows, name comes first, the joined terms go third and the last
        // field is always an empty string.
        6 -> {
            val json = item as JSONObject
            KeywordEntry(
                json.optString("name"),
                json.optString("nameMs"),
                joinJsonArray(json.optJSONArray("terms"), ", "),
                "",
            )
        }
        7 -> {
            (item as UnifiedApprovalItem).id
        }
        8 -> {
            (item as UnifiedApprovalItem).id
        }
        9 -> {
            val code = item as FundCode
            code.code + " = " + code.name
        }
        10 -> {
            (item as NotificationItem).id
        }
        // For example "pending_review" becomes "pending review", splits into two words and each
        // goes through case 12, giving "Pending Review"; a double underscore leaves an empty word,
        // which passes through unchanged, so the double space stays.
        11 -> {
            // Turns a snake_case value into capitalised words.
            (item as String).replace("_", " ").split(" ")
                .joinToString(" ") { word -> ResponseFieldMapper(12).invoke(word) as String }
        }
        12 -> {
            var text = item as String
            // The length check stops substring(0, 1) from failing on an empty string, and only the
            // first character changes, so "cASH" becomes "CASH".
            if (text.length > 0) {
                text = text.substring(0, 1).uppercase(Locale.ROOT) + text.substring(1)
            }
            text
        }
        13 -> {
            val builder = item as JsonBuilder
            // With ignoreUnknownKeys, decoding skips JSON fields that have no matching property;
            // with explicitNulls off, null properties are left out when encoding and absent
            // nullable properties decode as null.
            builder.ignoreUnknownKeys = true
            builder.explicitNulls = false
            Unit
        }
        14 -> {
            (item as AttendanceSessionSummary).id
        }
        15 -> {
            val option = item as AttendanceUnitOption
            // Sort key that ranks units whose unitType is "church" (0) ahead of every other unit
            // (1).
            if (option.unitType == "church") 0 else 1
        }
        16 -> {
            (item as AttendanceUnitOption).name
        }
        // The prefixes keep keys from the two result types apart, e.g. member 42 gives "hit-42"
        // here and "in-42" in case 18.
        17 -> {
            "hit-${(item as AttendanceMemberSearchResult).memberId}"
        }
        18 -> {
            "in-${(item as AttendanceRecordItem).memberId}"
        }
        19 -> {
            (item as AttendanceRosterMember).memberId
        }
        // This only checks that item is a String; anything else throws, and the result is always
        // Unit.
        20 -> {
            item as String
            Unit
        }
        // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to 2147483647
        // (Int.MAX_VALUE) without overflow.
        21 -> {
            // A null item throws NullPointerException before any id is made, and a non-null value
            // is otherwise ignored.
            item!!
            // Random id above the 16-bit range.
            Random.nextInt(2147418112) + 65536
        }
        22 -> {
            item == null
        }
        23 -> {
            (item as NamedOption).id
        }
        24 -> {
            val line = item as WeeklyForeignCurrencyLine
            val currency = WeeklyReportFormatter.escapeHtml(line.currency)
            val quantity = line.quantity
            // An empty quantity is shown as "1", and the amount is parsed and then reformatted by
            // formatMoney before it goes into the right-aligned cell.
            val quantityText = WeeklyReportFormatter.escapeHtml(if (quantity.length == 0) "1" else quantity)
            val amount = WeeklyReportFormatter.formatMoney(WeeklyReportFormatter.parseAmount(line.amount))
            "<tr><td>$currency</td><td class=\"text-center\">$quantityText</td><td class=\"text-right\">$amount</td></tr>"
        }
        25 -> {
            val group = item as CorrectionGroup
            // Each correction line becomes its own escaped paragraph through case 26, and the
            // paragraphs are joined with no separator and followed by the group note in italics.
            val lines = group.lines.joinToString("") { line -> ResponseFieldMapper(26).invoke(line) as String }
            lines + "\n            <p><em>" + WeeklyReportFormatter.escapeHtml(group.note) + "</em></p>"
        }
        26 -> {
            "\n            <p>" + WeeklyReportFormatter.escapeHtml(item as String) + "</p>"
        }
        27 -> {
            item as String
            Unit
        }
        28 -> {
            item as AccountTransactionAttachment
            Unit
        }
        else -> {
            item as String
            Unit
        }
    }
}
