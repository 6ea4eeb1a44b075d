/*
 * Failure state carrying a message, printed as Failed(message=...).
 */
package app.finance.ui3

data class Failed2(val message: String) : AlleFenState {
    override fun toString(): String = "Failed(message=$message)"
}
