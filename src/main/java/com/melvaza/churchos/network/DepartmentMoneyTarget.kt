/*
 * Closed set of three targets: none, all departments, or one department identified by unitId.
 */
package com.melvaza.churchos.network

sealed class DepartmentMoneyTarget {
    data object None : DepartmentMoneyTarget()
    data object Departments : DepartmentMoneyTarget()
    data class Department(val unitId: String) : DepartmentMoneyTarget()
}
