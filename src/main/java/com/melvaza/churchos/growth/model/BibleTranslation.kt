/*
 * Holds a serializable translation record whose computed reader properties send the NIV11 case
 * down a fixed path. Any other id falls back from shortCode and displayName to the id.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleTranslation(
    val id: String,
    val labelKey: String? = null,
    val shortCode: String? = null,
    val displayName: String? = null,
    val languageName: String? = null,
    val coverage: String? = null,
    val provider: String? = null,
) {
    // "111" is treated as another identifier for NIV11
    val isNIV11: Boolean
        get() = id.lowercase() == "niv11" || id == "111"

    val readerID: String
        get() = if (isNIV11) "niv11" else id

    /**
     * Other ids prefer shortCode, else the uppercased id: shortCode null with id "kjv" gives
     * "KJV".
     */
    val readerCode: String
        get() = if (isNIV11) "NIV11" else shortCode ?: id.uppercase()

    val readerLabel: String
        get() {
            if (isNIV11) {
                return "NIV11 — New International Version 2011"
            }
            val name = displayName
            // With no displayName the label is only readerCode, with no dash.
            return if (name != null) {
                "$readerCode — $name"
            } else {
                readerCode
            }
        }

    companion object {
        /**
         * Coverage and provider stay null; the "niv11" id makes isNIV11 true.
         */
        val unavailableNIV11 = BibleTranslation(
            id = "niv11",
            labelKey = "niv11",
            shortCode = "NIV11",
            displayName = "New International Version 2011",
            languageName = "English",
        )
    }
}
