/*
 * Pairs a verse reference with English and Malay content, choosing one by a flag.
 */
package com.melvaza.churchos.growth.model

data class DailyDevotionEntry(
    val verseReference: String,
    val english: DailyDevotionContent,
    val malay: DailyDevotionContent
) {
    val reference: String get() = verseReference

    fun content(useMalay: Boolean): DailyDevotionContent {
        return if (useMalay) malay else english
    }

    fun licensedQuote(useMalay: Boolean): String? {
        // Blank verse text, such as only spaces, yields null instead of an empty quote.
        return content(useMalay).verseText.ifBlank { null }
    }

    fun localizedReference(useMalay: Boolean): String {
        return DailyDevotion.localizedReference(reference, useMalay)
    }
}
