/*
 * Bundles many unrelated one-argument functions into one class, chosen by kind: field getters,
 * JSON configuration blocks, date-part parsers, sort keys and byte-to-hex formatting. Each branch
 * casts its argument to the type it expects, so a mismatched argument throws ClassCastException.
 */
package ministry.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.melvaza.churchos.one.model.OneModerationReport
import com.melvaza.churchos.one.model.OnePost
import app.finance.model.CategoryTotal
import app.finance.model.FinanceItem
import app.finance.model.RecurringRecord
import app.finance.model.StatementParser
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

class MappingLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds above 25 or below 0 reach the else branch, which formats a byte as hex like kind 24.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> (p0 as EntryData).key
        1 -> SerialDescriptorsKt.a(p0 as ClassSerialDescriptorBuilder)
        2 -> SerialDescriptorsKt.b(p0 as ClassSerialDescriptorBuilder)
        3 -> JsonElementSerializer.a(p0 as ClassSerialDescriptorBuilder)
        4 -> JsonObject.a(p0 as Map.Entry<*, *>)
        5 -> (p0 as OneModerationReport).id
        6 -> (p0 as OnePost).id
        7 -> (p0 as OnePost).id
        8 -> {
            (p0 as JsonBuilder).apply {
                // ignoreUnknownKeys lets decoding skip JSON keys that have no matching property
                // instead of failing.
                ignoreUnknownKeys = true
                prettyPrint = false
            }
            Unit
        }
        9 -> {
            (p0 as JsonBuilder).apply {
                ignoreUnknownKeys = true
                encodeDefaults = true
            }
            Unit
        }
        10 -> (p0 as CategoryTotal).kind.name
        // Negated so that ascending order on this key puts larger amounts first: 500 maps to -500
        // and sorts before 200's -200.
        11 -> -(p0 as CategoryTotal).amountMinor
        // Upper-cases only the first character, so "monthly" becomes "Monthly"; an empty string
        // stays empty.
        12 -> (p0 as String).replaceFirstChar { it.uppercase() }
        13 -> {
            // Day, month and year come from indices 1 to 3, and index 0 is not read; a day or
            // month that fails to parse, such as "x1", yields null.
            val parts = p0 as List<*>
            val day = (parts[1] as String).toIntOrNull()
            val month = (parts[2] as String).toIntOrNull()
            if (day != null && month != null) {
                val rawYear = parts[3] as String
                // Two-digit years are expanded; an unparsable year falls back to 0.
                val year = if (rawYear.length == 2) StatementParser.expandTwoDigitYear(rawYear) else rawYear.toIntOrNull() ?: 0
                StatementParser.toEpochMillis(year, month, day)
            } else null
        }
        14 -> {
            val parts = p0 as List<*>
            val day = (parts[1] as String).toIntOrNull()
            // The month name is upper-cased before lookup, so any casing matches, and a name
            // missing from monthsByName yields null.
            val month = StatementParser.monthsByName[(parts[2] as String).uppercase()]
            if (day != null && month != null) {
                val rawYear = parts[3] as String
                val year = if (rawYear.length == 2) StatementParser.expandTwoDigitYear(rawYear) else rawYear.toIntOrNull() ?: 0
                StatementParser.toEpochMillis(year, month, day)
            } else null
        }
        // True for inactive records.
        15 -> !(p0 as RecurringRecord).active
        16 -> (p0 as RecurringRecord).id
        17 -> {
            // Kinds 17 to 21 only check the argument's type and return Unit.
            p0 as String
            Unit
        }
        18 -> {
            p0 as FinanceItem
            Unit
        }
        19 -> {
            p0 as String
            Unit
        }
        20 -> {
            p0 as SemanticsPropertyReceiver
            Unit
        }
        // Null passes here because the cast target is nullable.
        21 -> {
            p0 as e1.Q_2?
            Unit
        }
        22 -> p0 as u2.g_2
        23 -> {
            (p0 as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        // Two lowercase hex digits per byte, with a negative byte taken as unsigned: 10 gives "0a"
        // and -1 gives "ff".
        24 -> "%02x".format(p0 as Byte)
        25 -> {
            (p0 as JsonBuilder).ignoreUnknownKeys = true
            p0.encodeDefaults = true
            // With explicitNulls off, properties whose value is null are left out of encoded JSON,
            // while encodeDefaults still writes other default values.
            p0.explicitNulls = false
            Unit
        }
        else -> "%02x".format(p0 as Byte)
    }
}
