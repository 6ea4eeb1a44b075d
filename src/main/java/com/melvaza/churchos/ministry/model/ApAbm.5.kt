package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts omitted keys: missing text becomes empty and year
 * becomes 0.
 */
@Serializable
data class ApAbm(
        val id: String = "",
        val appId: String = "",
        val kind: String = "",
        val mode: String = "",
        val entryWay: String = "",
        val year: Short = 0,
        val status: String = "",
        val labels: Labels = Labels(),
) {
    @Serializable
    data class KindLabels(
        val unit: String = "",
        val strategy: String = "",
        val program: String = "",
        val unitPrefix: String = "",
        val signature: String = "",
        val titleSuffix: String = "",
        val problems: String = ""
    )

    /**
     * Either language block may be missing and then decodes as null.
     */
    @Serializable
    data class Labels(
        val ms: KindLabels? = null,
        val en: KindLabels? = null
    )
}
