package app.finance.model

/** Whether an import row repeats an earlier import or an entry typed by hand. */
enum class DuplicateState { NONE, ALREADY_IMPORTED, MATCHES_MANUAL_ENTRY }
