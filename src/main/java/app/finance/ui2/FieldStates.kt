/*
 * Holds up to four strings, each in its own Compose mutable state so each can be read and updated
 * on its own. fourth defaults to empty.
 */
package app.finance.ui2

import androidx.compose.runtime.mutableStateOf

class FieldStates(
    first: String,
    second: String,
    third: String,
    fourth: String = ""
) {
    val first = mutableStateOf(first)
    val second = mutableStateOf(second)
    val third = mutableStateOf(third)
    val fourth = mutableStateOf(fourth)
}
