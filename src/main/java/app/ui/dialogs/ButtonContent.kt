/*
 * Defines four reusable content lambdas for Material 3 buttons, each a composable with a RowScope
 * receiver that draws a single Text. Two take their label from string resources and two build it
 * through StringResourceIds2.formatIntegerString, so callers pass one as a button's content slot.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import com.melvaza.churchos.R

object ButtonContent {

    val OUTLINED_BUTTON: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lang_6fbc4c23), fontWeight = FontWeight.SemiBold)
    }

    /**
     * The label colour is read from ColorTokens.getAccentOn() when this lambda composes.
     */
    val BUTTON: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lang_b882e69d), color = ColorTokens.getAccentOn(), fontWeight = FontWeight.Bold)
    }

    val DONE_BUTTON: @Composable RowScope.() -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Done"))
    }

    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Cancel"))
    }
}
