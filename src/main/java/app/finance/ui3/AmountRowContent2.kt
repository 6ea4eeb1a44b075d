/*
 * Draws one amount row inside a Row: a title label that takes the leftover width through weight,
 * then a value input whose width is 60 dp times widthScale. The composition runtime calls invoke
 * with the RowScope, the Composer and a change bitmask as untyped arguments. invoke casts them,
 * then either emits both children or skips the whole group.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AmountRowContent2(
    private val title: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val widthScale: Float
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val rowScope = p1 as RowScope

        p2 as Composer

        var changed = p3 as Int
        // When the caller left the scope bits unset, the composer is asked whether rowScope
        // changed, and the answer is stored as 4 (changed) or 2 (same).
        if ((changed and 6) == 0) {
            changed = changed or (if (p2.changed(rowScope)) 4 else 2)
        }

        // The group is skipped only when the masked flags show an unchanged scope and the composer
        // allows skipping.
        if ((changed and 0x13) != 18 || !p2.skipping) {
            LabeledText(
                text = title,
                textWeight = 9.5f,
                modifier = rowScope.weight(Modifier, 1f, true),
                bodyText = true,
                secondary = false,
                color = 0L,
                fontWeight = null,
                decimalPlaces = 0,
                composer = p2,
                i = 3120,
                i2 = 240
            )

            // For example, a widthScale of 1.5 gives a 90 dp field, and a scale of 0 collapses it
            // to zero width.
            LabeledValueRow(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.width((60 * widthScale).dp),
                textWeight = 10f,
                bodyText = true,
                secondary = false,
                decimalPlaces = 6,
                maxLines = 9,
                placeholderText = "0.00",
                enabled = true,
                allowDecimal = false,
                showDollarSign = false,
                composer = p2,
                i = 918580224,
                i2 = 0,
                i3 = 3104
            )
        } else {
            p2.skipToGroupEnd()
        }

        return Unit
    }
}
