/*
 * Fetches treasurer delegations through the view model's repository, returning its result
 * unchanged.
 */
package app.management2

internal suspend fun LeadershipViewModel.loadTreasurerDelegations() = repository.getTreasurerDelegations()
