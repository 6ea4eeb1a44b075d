package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Content that lowered callers invoke with a composer and change flags: invoke forwards both to the
 * @Composable [Content], so the class can be passed wherever such content is expected.
 */
abstract class ComposableContent : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    abstract fun Content()
}
