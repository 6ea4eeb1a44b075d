package app.membership

/** Fetches the baptism applications from the repository. */
suspend fun MembershipViewModel.fetchBaptismApplications(): Any = repository.getBaptismApplications()
