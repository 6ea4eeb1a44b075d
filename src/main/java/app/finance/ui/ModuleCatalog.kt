/*
 * Holds a fixed catalog of menu groups and answers lookups over it. Each entry names a string
 * resource, a module, a group key and the item ids it lists. Lookups first filter groups by
 * module, then search them in list order, so an item listed in two groups of one module resolves
 * to the earlier one. An item may sit in several modules: account_deletion_requests appears under
 * core_access and membership_settings.
 */
package app.finance.ui

import com.melvaza.churchos.R

object ModuleCatalog {

    /**
     * Seventeen groups across four modules: core has five, while membership, ministry and
     * management have four each.
     */
    val groups: List<MenuGroup> = listOf(
        MenuGroup(R.string.txt_module_catalog_1_s_2_3, "core", "core_church",
            listOf("church_identity", "contact_details", "church_code_format", "plan_modules")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_4, "core", "core_organisation",
            listOf("org_chart", "org_diagram", "staff")),
        MenuGroup(R.string.txt_module_catalog_1_s_2, "core", "core_access",
            listOf("roles_permissions", "assignments_access", "invite_members", "join_requests",
                "account_deletion_requests")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_2, "core", "core_approvals",
            listOf("ministry_approvals", "finance_approvals")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_5, "core", "core_settings",
            listOf("membership_attendance_settings", "rota_reminders", "audit_log")),

        MenuGroup(R.string.txt_module_catalog_1_s_2_11, "membership", "membership_people",
            listOf("my_profile", "member_directory", "households", "groups_ministries")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_10, "membership", "membership_care",
            listOf("newcomers", "membership_journey", "prayer_care", "water_baptism")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_12, "membership", "membership_reports",
            listOf("attendance", "membership_reports")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_13, "membership", "membership_settings",
            listOf("membership_settings", "account_deletion_requests")),

        MenuGroup(R.string.txt_module_catalog_1_s_2_16, "ministry", "ministry_teams",
            listOf("department_ministry", "cell_groups", "ministry_teams", "baptism")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_17, "ministry", "ministry_worship",
            listOf("sunday_service_hub", "events", "announcements")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_14, "ministry", "ministry_proposals",
            listOf("proposals", "action_centre")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_15, "ministry", "ministry_reports",
            listOf("ministry_reports", "analytics")),

        MenuGroup(R.string.txt_module_catalog_1_s_2_7, "management", "management_meetings",
            listOf("mpg_workspace", "mg_workspace", "meetings", "tasks")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_8, "management", "management_planning",
            listOf("annual_planning", "yearly_calendar", "policies", "mpg_officers", "treasurer_substitution")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_6, "management", "management_leaders",
            listOf("leaders", "succession", "training", "mentoring", "evaluation")),
        MenuGroup(R.string.txt_module_catalog_1_s_2_9, "management", "management_reports",
            listOf("sib_annual_report", "agm_finance", "church_assets")),
    )

    /** The key of the first group in [module] whose items contain [itemId], or null if there is none. */
    fun findKeyForItem(module: String?, itemId: String): String? =
        groupsInModule(module).firstOrNull { itemId in it.items }?.id

    /**
     * Returns a new ArrayList on every call, in catalog order. A null or unknown module yields an
     * empty list because every group has a non-null module. For example, findKeyForItem with
     * "membership" and "account_deletion_requests" gives membership_settings, while "core" gives
     * core_access.
     */
    fun groupsInModule(module: String?): ArrayList<MenuGroup> = groups.filterTo(ArrayList()) { it.module == module }
}
