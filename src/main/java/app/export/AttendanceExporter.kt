package app.export

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.attendance.AttendanceEntry
import java.io.File

/**
 * An attendance list ready to share: each entry with its status (null = not yet registered),
 * written as a CSV file in the cache and handed to the share sheet.
 */
class AttendanceExporter(val fileName: String, val rows: List<Pair<AttendanceEntry, String?>>) {

    fun toCsv(): String = buildString {
        append("Name,Date,Status\n")
        for ((entry, status) in rows) {
            append(listOf(entry.name, entry.date, status.orEmpty()).joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" })
            append('\n')
        }
    }

    /** Writes the CSV under cache/exports and opens the chooser; the provider "<package>.files" serves it. */
    fun share(context: Context) {
        val file = File(File(context.cacheDir, "exports").apply { mkdirs() }, fileName)
        file.writeText(toCsv())
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        val intent = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, fileName))
    }
}
