package app.finance.ui

import androidx.compose.runtime.Composable

/**
 * One entry of a module menu: its key, the section it is listed under, the label named when it
 * has something waiting, and the content that draws it.
 */
data class MenuItem(
    val key: String,
    val section: String?,
    val label: String? = null,
    val content: @Composable () -> Unit,
)
