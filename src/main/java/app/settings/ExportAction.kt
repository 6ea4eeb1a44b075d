package app.settings

import android.content.Context
import app.export.AttendanceExporter

/** The export card's button: shares the exporter's list from [context]. */
class ExportAction(private val exporter: AttendanceExporter, private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() = exporter.share(context)
}
