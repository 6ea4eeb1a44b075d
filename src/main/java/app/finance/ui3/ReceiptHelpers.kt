package app.finance.ui3

import java.util.Locale

/** Display helpers of the printed finance documents (the weekly report's signature cards). */
object ReceiptHelpers {
    /**
     * The signing date as "d MMM yyyy" in English, read from the first ten characters of an ISO
     * date or timestamp ("2024-03-05T10:00:00Z" gives "5 Mar 2024"); anything unreadable is shown
     * as given.
     */
    fun formatDate(date: String): String = formatDate(date, Locale.ENGLISH.language)
}
