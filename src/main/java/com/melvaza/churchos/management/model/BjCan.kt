package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/** 예산 모듈 capability. 기본값은 전부 false. */
@Serializable
data class BjCan(
    val createCycle: Boolean = false,
    val review: Boolean = false,
    val manageMasterBudget: Boolean = false,
    val viewMasterBudget: Boolean = false,
    val seeAllDepartments: Boolean = false,
    /** 선집행 목적 → 허용 여부. */
    val advance: Map<String, Boolean> = emptyMap(),
    val workspace: Boolean = false,
)
