/*
 * Models a serialized member response: one required member, plus optional church, module, access,
 * permission, context, plan and demo details.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/**
 * Only member has no default, so decoding fails without it; any other absent key decodes as null,
 * which callers must handle rather than read as false or empty.
 */
@Serializable
data class MeResponse(
    val member: Member,
    val modules: List<String>? = null,
    val solutionStates: Map<String, String>? = null,
    val churchName: String? = null,
    val churchId: String? = null,
    val access: OrganizationResolvedAccess? = null,
    val effectivePermissions: List<String>? = null,
    val weeklyReportCapabilities: AuthWeeklyReportCapabilities? = null,
    val platformAdmin: Boolean? = null,
    val canManageGovernance: Boolean? = null,
    val canSubmitChurchOfficerClaim: Boolean? = null,
    val canViewNewcomers: Boolean? = null,
    val canManageAllHouseholds: Boolean? = null,
    val canApprove: Boolean? = null,
    val churchOfficerRole: String? = null,
    val context: String? = null,
    val availableContexts: List<AvailableContext>? = null,
    val plan: ChurchPlanInfo? = null,
    val demoSwitch: DemoSwitchState? = null,
)
