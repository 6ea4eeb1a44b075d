package ministry.ui

/** A screen of the ministry module's department area, pushed onto its back stack. */
abstract class DepartmentRoute

/** The sub-tab a department screen opens on. */
enum class DepartmentSubTab { OVERVIEW }
