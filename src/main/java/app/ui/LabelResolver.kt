package app.ui

import androidx.compose.runtime.Composable

/** Localizes short labels such as month names ("Jan"), as formatIntegerString does. */
object LabelResolver {
    @Composable
    fun resolve(text: String): String = formatIntegerString(text)
}
