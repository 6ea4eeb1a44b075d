package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input and take those defaults; id, fullName and
 * createdAt must always be present.
 */
@Serializable
data class DepartmentNewcomerRow(
    val id: String,
    val fullName: String,
    val phone: String? = null,
    val address: String? = null,
    val journeyStatus: String? = "first_time",
    val maritalStatus: String? = null,
    val createdAt: String,
    val nextFollowUpDate: String? = null,
    val lastFollowUpAt: String? = null,
    /**
     * 부서에서 이 newcomer 를 보게 된 사유 (기본값 'assigned').
     */
    val reason: String = "assigned",
    /**
     * true 면 이미 앱 계정을 가진 멤버, false 면 아직 미가입 newcomer.
     */
    val hasMemberAccount: Boolean = false,
)
