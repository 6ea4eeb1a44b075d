package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * 회계 거래 증빙자료 모델
 */
@Serializable
data class AccountTransactionAttachment(
    val id: String,                    // 증빙자료 ID
    val transactionId: String,         // 연결된 거래 ID
    val fileName: String,              // 파일명
    val fileKey: String,               // 파일 키
    val contentType: String = "",      // MIME 타입
    val size: Int = 0,                 // 파일 크기
    val url: String? = null            // 파일 URL
)
