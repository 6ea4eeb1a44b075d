/*
 * Maps a position scope to a label resource and to a JSON body string.
 */
package com.melvaza.churchos.management.model

import com.melvaza.churchos.R

fun positionScopeLabelRes(scope: String?): Int = when (scope) {
    "church" -> R.string.management_role_scope_church
    "department" -> R.string.management_role_scope_department
    else -> R.string.management_role_scope_unknown
}

/**
 * Any other scope, null included, yields a JSON null scope.
 */
fun positionScopeBody(scope: String?): String = when (scope) {
    "church", "department" -> """{"scope":"$scope"}"""
    else -> """{"scope":null}"""
}
