package ministry.ui

/**
 * Department screen route, opened first on initialSubTab.
 */
data class Department(
    val unitId: String,
    val unitName: String,
    /** Sub-tab opened first. Defaults to the Overview tab. */
    val initialSubTab: DepartmentSubTab = DepartmentSubTab.OVERVIEW,
) : DepartmentRoute()
