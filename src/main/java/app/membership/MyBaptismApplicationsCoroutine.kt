package app.membership

/** Fetches the caller's own baptism applications from the repository. */
suspend fun MembershipViewModel.fetchMyBaptismApplications(): Any = repository.getMyBaptismApplications()
