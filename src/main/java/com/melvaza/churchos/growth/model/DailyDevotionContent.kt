package com.melvaza.churchos.growth.model

/**
 * Only prayer may be null; every other text must be supplied.
 */
data class DailyDevotionContent(
    val title: String,
    val quote: String,
    val summary: String,
    val reflection: String,
    val prayer: String?
)
