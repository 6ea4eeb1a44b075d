package app.finance.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.finance.api.FinanceApi

private const val MAX_LOGO_SIZE_BYTES = 8_000_000

/**
 * Loads the logo bytes from [repository] and decodes them. Gives null when loading
 * fails or the data is larger than [MAX_LOGO_SIZE_BYTES].
 */
internal suspend fun loadBitmap(
    repository: FinanceApi
): Bitmap? {
    val repoBytes = runCatching { repository.getOrgUnitLogo() }.getOrNull()
    // The size is checked first, so data over the limit is never decoded. Data the decoder cannot
    // read also gives null.
    return repoBytes
        ?.takeIf { it.size <= MAX_LOGO_SIZE_BYTES }
        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
