/*
 * Picks a text button label by index, colouring it to mark the button as primary or secondary.
 * Index 0 shows the print label in the accent colour. Every other index shows the continue label
 * in faint ink.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import app.ui.theme.ColorTokens

/** Text button labels; [index] selects which one is shown. */
class TextButtonLambda(private val index: Int) {
    /**
     * The label is chosen only by index; this body never reads the row scope.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        when (this.index) {
            0 -> {
                Text(
                    text = stringResource(R.string.action_print),
                    color = ColorTokens.getAccent()
                )
            }

            else -> {
                Text(
                    text = stringResource(R.string.action_continue),
                    color = ColorTokens.getInkFaint()
                )
            }
        }
    }

    /**
     * The two shared instances use indexes 0 and 1. Any other index would behave like
     * SecondaryTextButtonContent.
     */
    companion object {
        val PrimaryTextButtonContent: TextButtonLambda = TextButtonLambda(0)
        val SecondaryTextButtonContent: TextButtonLambda = TextButtonLambda(1)
    }
}
