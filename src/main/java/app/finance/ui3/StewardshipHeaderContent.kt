/*
 * Renders either a collapsible section label or a titled screen header for stewardship records,
 * picked by branch. Both MutableState fields change meaning with branch, so callers must store
 * values of the types each case casts to.
 */
package app.finance.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.util.StringUtils
import app.finance.ui4.StringResources
import app.ui.TitledHeader
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.R

class StewardshipHeaderContent(
    private val fiscalYear: Int,
    private val branch: Int,
    private val expanded: MutableState<Any?>,
    private val records: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Built once per instance, so invoke calls the same composable lambda each time.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Ignores scope and casts composer and changed, so callers must pass a Composer and an Int.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    @Composable
    fun Content() {
        when (branch) {
            // Collapsible section label: arrow plus the formatted count line
            0 -> {
                // With expanded true and three records, the text is "▾ " followed by the resource
                // formatted with fiscalYear and 3; with expanded false, the arrow is "▸ " instead.
                Text(
                    text = StringUtils.append(if ((expanded.value as Boolean)) "▾ " else "▸ ", StringResources.getFormattedString(R.string.txt_invoke_1_s_2_s_3, fiscalYear, (records.value as List<Any?>).size)),
                    style = TextStyles.buttonStyle
                )
            }
            // Screen header: here the first state holds the record and the second a fallback title
            else -> {
                val record = expanded.value as StewardshipRecord?
                TitledHeader(
                    title = record?.givingTypeName ?: (records.value as String?) ?: "Stewardship",
                    eyebrow = "STEWARDSHIP · FY " + fiscalYear,
                    subtitle = "Giving records, categories, funds and trends."
                )
            }
        }
    }
}
