package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun loadOrgData(
    viewModel: LeadershipViewModel,
    orgUnitId: String
) {
    // isRoleChanging stays true until all three sequential fetches finish.
    viewModel.isRoleChanging.value = true
    viewModel.isMemberRemoving.value = false
    viewModel.memberRemoveError.value = null

    viewModel.startFlow(orgUnitId)

    // Load Detailed Structural Hub Metadata
    val positionsRes = viewModel.repository.getPositions2()
    // Each failed fetch keeps the field's previous value and reports no error.
    if (positionsRes is APIResult.Success) viewModel.developmentDetail.value = positionsRes.data.positions

    val approversRes = viewModel.repository.getApprovers()
    if (approversRes is APIResult.Success) viewModel.mentorshipDetail.value = approversRes.data.approvers

    val orgUnitsRes = viewModel.repository.fetchOrgUnits()
    if (orgUnitsRes is APIResult.Success) viewModel.reviewDetail.value = orgUnitsRes.data.units

    viewModel.isRoleChanging.value = false
}
