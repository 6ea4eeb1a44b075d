package app.finance.update

/** The plan flag of this run, shared by every [PlusFlagStore]; set from the server's flags. */
object SessionStore {
    @Volatile
    var plusBetaFree: Boolean = false
}
