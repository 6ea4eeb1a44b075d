/*
 * Picks the finance org units a petty cash claim may be filed against. A null response or one with
 * all set imposes no limit; otherwise only ids in unitIds pass.
 */
package com.melvaza.churchos.finance.model

fun pettyCashOwnDefaultUnitId(candidateIds: List<String>, response: ClaimableUnitsResponse?): String? {
    // Null means there is no default to pick; otherwise the first candidate found in unitIds wins,
    // in candidate order.
    if (response == null || response.all) return null
    for (id in candidateIds) if (id in response.unitIds) return id
    return null
}

fun pettyCashFileableUnits(
    units: List<FinanceOrgUnit>,
    response: ClaimableUnitsResponse?,
    extraId: String? = null,
): List<FinanceOrgUnit> {
    if (response == null || response.all) return units
    // The unit with extraId stays listed even if it is not claimable.
    return units.filter { it.id in response.unitIds || it.id == extraId }
}

fun claimFormUnits(
    units: List<FinanceOrgUnit>,
    response: ClaimableUnitsResponse?,
    parentName: String?,
    mpgName: String?,
    claimYear: Int,
): List<FinanceOrgUnit> {
    val synthetic = buildList {
        // Synthetic church-level entries appear only for an unrestricted response; the mpg entry
        // also needs claimYear in its years.
        if (response != null && response.all && parentName != null) {
            response.churchUnitId?.takeIf { it.isNotBlank() }?.let {
                add(FinanceOrgUnit(id = it, name = parentName, churchLevel = true))
            }
            response.mpg
                ?.takeIf { claimYear in it.years && mpgName != null }
                ?.let { add(FinanceOrgUnit(id = it.unitId, name = mpgName!!, churchLevel = true)) }
        }
    }
    val syntheticIds = synthetic.map { it.id }.toSet()
    // Units with a parent are passed through moneyListUnits and stripped of synthetic ids; if none
    // remain, every non-synthetic unit is used without that filter.
    val realChildren = moneyListUnits(units.filter { it.parentUnitId != null })
        .filter { it.id !in syntheticIds }
        .ifEmpty { units.filter { it.id !in syntheticIds } }
    val claimable = if (response == null || response.all) {
        realChildren
    } else {
        realChildren.filter { it.id in response.unitIds }
    }
    return synthetic + claimable
}

/** Drops hidden and cell-group units, except the one whose id is [excludeId]. */
fun moneyListUnits(units: List<FinanceOrgUnit>, excludeId: String? = null): List<FinanceOrgUnit> =
    units.filter { it.id == excludeId || !(it.moneyHidden || it.unitType == "cell_group") }
