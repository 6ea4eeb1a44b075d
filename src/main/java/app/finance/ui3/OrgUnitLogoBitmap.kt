/*
 * Fetches the logo bytes and decodes them, yielding null if fetching or decoding fails.
 */
package app.finance.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.finance.api.FinanceApi

private suspend fun FinanceApi.loadBitmap(): Bitmap? {
    val data = runCatching { getOrgUnitLogo() }.getOrNull()
    return data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
