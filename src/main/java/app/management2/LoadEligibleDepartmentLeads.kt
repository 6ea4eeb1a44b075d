/*
 * Passes the repository call through, touching no view model state.
 */
package app.management2

internal suspend fun LeadershipViewModel.loadEligibleDepartmentLeads() =
        repository.fetchEligibleDepartmentLeads()
