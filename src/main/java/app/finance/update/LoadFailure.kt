package app.finance.update

/** Why the ledger file couldn't be opened: [Unreadable], [Undecodable] or [UnresolvedEarlierFailure]. */
sealed interface LoadFailure
