package app.finance.ui

/**
 * The styles of ActionButton, which branches on their order: filled, outlined, filled in the
 * secondary colour, and text only.
 */
enum class ButtonStyle { Primary, Secondary, Destructive, Ghost }
