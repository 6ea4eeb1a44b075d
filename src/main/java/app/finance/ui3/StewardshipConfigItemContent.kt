/*
 * Draws one stewardship config entry as a column padded by 12dp: kind 0 shows only the name and
 * status row, and any other kind adds the description below it.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.StewardshipConfigItem

class StewardshipConfigItemContent(
    val item: StewardshipConfigItem,
    val kind: Int
) {

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            Column(modifier = Modifier.padding(12.dp)) {
                val string = item.name
                val status = item.status
                LabeledRow(string, status)
            }
        } else {
            Column(modifier = Modifier.padding(12.dp)) {
                LabeledRow(item.name, item.status)
                val str = item.description
                // The null check comes first so isBlank is called on a non-null string; an empty
                // or whitespace-only description adds no caption.
                if (str != null && !str.isBlank()) {
                    Text(
                        text = str,
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.caption
                    )
                }
            }
        }
    }
}
