/*
 * Writes downloaded PDF bytes into a cache subfolder under a sanitized name and returns the
 * resulting file.
 */
package app.finance.ui3

import android.content.Context
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.util.regex.Pattern

internal suspend fun writePdf(
    context: Context,
    reportName: String,
    successResult: APIResult.Success<*>,
): File {
    val dir = File(context.cacheDir, "financereports")
    dir.mkdirs()
    // Replace every character that is not safe in a file name.
    val safeName = Pattern.compile("[^A-Za-z0-9._-]").matcher(reportName).replaceAll("_")
    val file = File(dir, "$safeName.pdf")
    // The cast throws if the data is not a ByteArray. An existing file with the same name is
    // overwritten.
    file.writeBytes(successResult.data as ByteArray)
    return file
}
