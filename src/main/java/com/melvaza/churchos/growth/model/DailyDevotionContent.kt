/*
 * Holds one language's devotion text; only the prayer may be absent.
 */
package com.melvaza.churchos.growth.model

data class DailyDevotionContent(
    val title: String,
    val verseText: String,
    val explanation: String,
    val reflection: String,
    val prayer: String?
)
