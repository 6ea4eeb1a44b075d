/*
 * Renders one text element inside a Compose row or lazy list item, choosing one of four layouts by
 * caseIndex and casting payload to the type that layout expects. Each invocation takes a scope, a
 * Composer and an integer flag word, and returns Unit. Within each case, lt5MinSdk switches which
 * string resource, color or font weight is used. When the flag test does not short-circuit, the
 * text is drawn by a single k5_2.b call at the end of the chosen branch.
 */
package app.finance.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import app.attendance.PdfStreamHelpers
import app.util.StringBuilderFactory
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.util.StringUtils
import androidx.compose.foundation.layout.RowScope
import com.melvaza.churchos.finance.model.DirectPaymentSuggestion
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import ministry.ui.MinistryLabel
import org.json.JSONObject
import androidx.compose.ui.text.TextStyle
import app.ui.I_2
import app.ui.n_2
import app.finance.ui4.R7_2
import r0.k5_2
import u1.t_2
import androidx.compose.runtime.Composer

// Shared body of several composable lambdas; caseIndex picks which one runs.
class ChurchBankRowContent(val payload: Any?, val lt5MinSdk: Boolean,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Same as the primary constructor with the first two arguments swapped, so callers can pass
     * the flag first.
     */
    constructor(lt5MinSdk: Boolean, payload: Any?, caseIndex: Int) : this(payload, lt5MinSdk, caseIndex)

    /**
     * p3 must be a Number and p1 must be the scope type of the chosen case. Any caseIndex other
     * than 0, 1 or 2 falls to the MinistryLabel branch, and a payload of the wrong type throws
     * ClassCastException there.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val button: RowScope = p1 as RowScope
                val it6: Composer = p2 as Composer
                val changedit12: Int = (p3 as Number).toInt()
                // The flag test holds only when bit 0x10 is set and bit 0x01 is clear, e.g. 16 or
                // 18 pass but 17 does not. In that case, if it6.D() also returns true, no text is
                // built in this branch.
                if ((changedit12 and 0x11) == 16 && it6.D()) { it6.Q() }
                else {
                    val obj = payload as JSONObject
                    val simpleStr: String
                    // With the flag set, the month is appended after a colon, e.g. month "March"
                    // gives the label followed by ": March". Otherwise the month is passed as a
                    // format argument to a different resource.
                    if (lt5MinSdk) { it6.W(1062019205); simpleStr = R7_2.b(2131691835, it6) + ": " + obj.optString("month") }
                    else { it6.W(1062021566); simpleStr = R7_2.c(2131691867, arrayOf(obj.optString("month")), it6) }
                    it6.q(false)
                    k5_2.b(simpleStr, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it6, 0, 0, 131070)
                }
                return Unit
            }
            1 -> {
                val button2: RowScope = p1 as RowScope
                val it11: Composer = p2 as Composer
                val changedit2: Int = (p3 as Number).toInt()
                if ((changedit2 and 0x11) == 16 && it11.D()) { it11.Q() }
                else {
                    val direct = payload as DirectPaymentSuggestion
                    val code = direct.code; val name = direct.name; val count = direct.count
                    // An earlier_payment source gets one resource, and any other source, including
                    // null, gets the other.
                    val simpleStr2: String = R7_2.b(if (direct.source == "earlier_payment") 2131690100 else 2131690099, it11)
                    // Builds "code · name (count label)", e.g. code 4010, name Tithes and count 3
                    // give "4010 · Tithes (3 <label>)".
                    val strFormatWithKeyAndValues: String = StringBuilderFactory.appendAll(StringBuilder().append(code).append(" · ").append(name).append(" (").append(count), " ", simpleStr2, ")")
                    val color2: Long = if (lt5MinSdk) PdfStreamHelpers.readLongWithFlagN(it11, -1980296683, it11, false)
                    else StringUtils.colorInGroup(it11, -1980296012, it11, false)
                    k5_2.b(strFormatWithKeyAndValues, null, color2, 0L, if (lt5MinSdk) t_2.U else t_2.R, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it11, 0, 0, 131034)
                }
                return Unit
            }
            2 -> {
                val item: LazyItemScope = p1 as LazyItemScope
                val it17: Composer = p2 as Composer
                val changedit: Int = (p3 as Number).toInt()
                if ((changedit and 0x11) == 16 && it17.D()) { it17.Q() }
                else {
                    val simpleStr6: String
                    // With the flag set the header is fixed text and payload is never read, so it
                    // need not be a FinanceDepartmentNode here.
                    if (lt5MinSdk) { simpleStr6 = PdfStreamHelpers.readStringWithFlag(it17, -1670668396, "CHURCH BANK TRANSACTIONS BY CATEGORY", it17, false) }
                    else {
                        it17.W(-1670665525)
                        val txn: FinanceDepartmentNode = payload as FinanceDepartmentNode
                        // The number shown is the size of the node's transaction list, placed
                        // between the given prefix and suffix.
                        simpleStr6 = PdfStreamHelpers.buildFormattedString(txn.transactions.size, 0, "CHURCH BANK TRANSACTIONS (", ")", it17)
                        it17.q(false)
                    }
                    val counterStyle = TextStyles.counterStyle
                    // Derives the header style from counterStyle, overriding the font weight with
                    // t_2.U and setting one further value from n_2.b(0.8).
                    val style = TextStyle.a(counterStyle, 0L, 0L, t_2.U, null, null, n_2.b(0.8), null, 0, 0L, null, 16777083)
                    k5_2.b(simpleStr6, null, ColorTokens.getInkFaint(it17), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, it17, 0, 0, 65530)
                }
                return Unit
            }
            else -> {
                val button3: RowScope = p1 as RowScope
                val it18: Composer = p2 as Composer
                val changedit6: Int = (p3 as Number).toInt()
                if ((changedit6 and 0x11) == 16 && it18.D()) { it18.Q() }
                else {
                    val simpleStr7: String = I_2.a((payload as MinistryLabel).label, it18)
                    val counterStyle2 = TextStyles.counterStyle
                    val fontWeight3 = if (lt5MinSdk) t_2.U else t_2.S
                    val style = TextStyle.a(counterStyle2, 0L, 0L, fontWeight3, null, null, 0L, null, 0, 0L, null, 16777211)
                    val color4: Long
                    // With the flag set the color comes from the accent token; otherwise it comes
                    // from a helper call.
                    if (lt5MinSdk) { it18.W(1536642412); color4 = ColorTokens.getAccentOn(it18); it18.q(false) }
                    else { color4 = PdfStreamHelpers.readLongWithFlagI(it18, 1536643115, it18, false) }
                    k5_2.b(simpleStr7, null, color4, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, it18, 0, 0, 65530)
                }
                return Unit
            }
        }
    }
}
