package app.finance.model

import java.util.UUID

import kotlinx.serialization.Serializable

/** One imported statement file. */
@Serializable
data class PFImportBatch(
    val id: String = UUID.randomUUID().toString(),
    val fileName: String,
    val date: Long = System.currentTimeMillis(),
    val accountId: String? = null,
)
