package com.melvaza.churchos.growth.model

data class DailyDevotionEntry(
    val reference: String,
    val english: DailyDevotionContent,
    val malay: DailyDevotionContent
) {
    fun content(useMalay: Boolean): DailyDevotionContent {
        return if (useMalay) malay else english
    }

    /**
     * A blank or whitespace-only quote gives null rather than an empty string, so callers can skip
     * it.
     */
    fun licensedQuote(useMalay: Boolean): String? {
        return content(useMalay).quote.ifBlank { null }
    }

    fun localizedReference(useMalay: Boolean): String {
        return DailyDevotion.localizedReference(reference, useMalay)
    }
}
