package app.post.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import com.melvaza.churchos.R

/**
 * Shared composable bodies chosen by [kind]: 0 is a text button label,
 * anything else is a full-width item with a centered progress indicator.
 */
class ReportLambda(val kind: Int) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {

    private val content: @Composable (Any?) -> Unit = { scope -> Content(scope) }

    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, androidx.compose.runtime.Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

    @Composable
    fun Content(scope: Any?) {
        // Any kind other than 0 draws the same item as kind 1.
        when (kind) {
            0 -> {
                scope as RowScope
                // Only the text from resource R.string.txt_invoke_79 is supplied. Every other argument keeps
                // its default.
                Text(stringResource(R.string.txt_invoke_79))
            }
            else -> {
                // For every kind except 0, scope must be this type, or the cast throws
                // ClassCastException.
                scope as LazyItemScope
                // Box layout node emitted inline.
                Box(
                    Modifier.fillMaxWidth(1.0f).padding(vertical = 48.0f.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ColorTokens.accent())
                }
            }
        }
    }

    companion object {
        /**
         * Shared instances, so callers never allocate a new ReportLambda for these two bodies.
         */
        val TEXT_BUTTON = ReportLambda(0)
        val ITEM = ReportLambda(1)
    }
}
