package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/** 컴파일 결과 요약. */
@Serializable
data class BjCompileResult(
    val ok: Boolean = false,
    val compiledCount: Int = 0,
    val totalLines: Int = 0,
    val uncodedLineCount: Int = 0,
)
