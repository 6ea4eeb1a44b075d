package app.membership

/** Fetches the baptism classes from the repository. */
suspend fun MembershipViewModel.fetchBaptismClasses(): Any = repository.getBaptismClasses()
