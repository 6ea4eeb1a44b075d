/*
 * Holds the shared checks that decide whether a weekly match or split line still needs a
 * department / destination, plus the bilingual messages shown when a split is rejected.
 */
package app.finance.api

object SplitRules {
    /**
     * Lines in these categories must carry a non-blank subcategory as their destination.
     */
    val specialOfferingCategories = setOf("Persembahan Khusus", "Persembahan Dana Jabatan")

    /**
     * Only an exact match with at least one candidate and no line missing a destination can be
     * split automatically.
     */
    fun isAutoSplittable(item: WeeklyMatchItem): Boolean {
        return item.status == "exact" && item.candidates.isNotEmpty() && !needsDestination(item)
    }

    /**
     * "ms" gives Malay and any other language gives English. The amount is read only by
     * split_total, and an unknown key falls back to the generic save error.
     */
    fun localizedMessage(key: String, language: String, amount: String): String {
        val bm = language == "ms"
        return when (key) {
            "load_failed" -> if (bm) "Data kewangan semasa tidak dapat dimuatkan." else "Unable to load the current finance state."
            "parent_missing" -> if (bm) "Transaksi asal tidak dijumpai." else "The original transaction could not be found."
            "line_incomplete" -> if (bm) "Masukkan kategori dan amaun lebih daripada RM 0 untuk setiap baris." else "Enter a category and amount greater than RM 0 for each line."
            "destination_required" -> if (bm) "Pilih jabatan / destinasi untuk setiap baris Persembahan Khusus sebelum mengesahkan pecahan." else "Choose a department / destination for every Special Offering line before confirming the split."
            "split_total" -> if (bm) "Jumlah pecahan mesti sama dengan $amount." else "The split must equal $amount."
            else -> if (bm) "Tidak dapat disimpan." else "Unable to save."
        }
    }

    fun requiresDestination(category: String, subcategory: String?): Boolean {
        return category in specialOfferingCategories && subcategory.isNullOrBlank()
    }

    /** A special offering line without a destination needs a note saying where it goes. */
    fun requiresNote(category: String, subcategory: String?): Boolean = requiresDestination(category, subcategory)

    fun needsDestination(item: WeeklyMatchItem): Boolean {
        if (item.status != "exact") return false
        // Only the first candidate's lines are checked, and a missing candidate or an empty line
        // list counts as needing nothing.
        val lines = item.candidates.firstOrNull()?.lines ?: return false
        if (lines.isEmpty()) return false
        return lines.any {
            it.needsDestination || requiresDestination(it.category, it.subcategory)
        }
    }
}
