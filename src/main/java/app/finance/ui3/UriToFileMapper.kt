/*
 * Turns picked content Uris into file data and hands it to a callback. kind chooses between a
 * multi-pick path and a single-pick path.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import app.finance.api.StatementFile

internal class UriToFileMapper private constructor(
    private val kind: Int,
    private val context: Context,
    private val callback: Function1<Any?, Unit>,
) : Function1<Any?, Unit> {

    /**
     * Argument order picks the path: callback first gives kind 0, and context first gives kind 1.
     */
    constructor(callback: Function1<Any?, Unit>, context: Context) : this(0, context, callback)

    constructor(context: Context, callback: Function1<Any?, Unit>) : this(1, context, callback)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val files = p1 as List<Uri>

                // The callback is skipped for an empty pick and when no Uri resolves.
                if (files.isNotEmpty()) {
                    val candidates = files.mapNotNull { UriResolver.resolve(context, it) }
                    if (candidates.isNotEmpty()) callback.invoke(candidates)
                }
            }
            else -> {
                val file = p1 as Uri?

                if (file != null) {
                    val candidate = UriResolver.resolve(context, file)
                    if (candidate != null) {
                        val contentType = context.contentResolver.getType(file)
                        // Known extensions take precedence over the resolver's MIME type
                        val extension = candidate.fileName.substringAfterLast('.', "").lowercase()
                        // Example: "Giving.CSV" yields "csv" and text/csv. A name with no dot
                        // yields "", so the resolver's type is used, or application/octet-stream
                        // when that type is null.
                        val type = when (extension) {
                            "txt" -> "text/plain"
                            "pdf" -> "application/pdf"
                            "csv" -> "text/csv"
                            else -> contentType ?: "application/octet-stream"
                        }
                        callback.invoke(StatementFile(candidate.fileName, type, candidate.bytes))
                    }
                }
            }
        }
    }
}
