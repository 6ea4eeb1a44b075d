package app.finance.update

/** The load state of the ledger: nothing stored yet, loaded, or [Failed]. */
sealed interface LedgerLoadState

/** No data was loaded: no file yet, or a file that holds nothing the member entered. */
object NothingLoaded : LedgerLoadState

/** The file held data and it was loaded. */
object LoadedState : LedgerLoadState
