/*
 * Hands a file's bytes unchanged to the Android print framework. The framework calls onLayout
 * first, which describes a document named after the file with no page count. It then calls
 * onWrite, which copies the whole file into the destination descriptor. Both steps report only
 * through their callbacks, and each path ends in a callback call.
 */
package app.finance.ui3

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.ui.DocumentScanIcons
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * [PrintDocumentAdapter] that streams a [File] to the system print service.
 * All results are reported through the supplied callbacks.
 */
class FilePrintAdapter(private val file: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: PrintDocumentAdapter.LayoutResultCallback,
        extras: Bundle?
    ) {
        // A cancelled request is answered with onLayoutCancelled and no document info. A null
        // signal counts as not cancelled.
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(file.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // Passing true marks the layout as changed on every pass, so the framework asks for a
        // fresh write after each layout.
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: PrintDocumentAdapter.WriteResultCallback
    ) {
        var inStream: FileInputStream
        try {
            // Opening the file is kept apart from the copy, so a missing or unreadable file fails
            // before the destination is written.
            inStream = FileInputStream(file)
        } catch (e: Exception) {
            callback.onWriteFailed(e.message)
            return
        }
        try {
            // use closes both streams even when copyTo throws, and that exception then reaches the
            // catch below.
            inStream.use { input ->
                val output = FileOutputStream(destination.fileDescriptor)
                output.use { out -> input.copyTo(out) }
            }
            // The whole file is written whatever pages were requested, so ALL_PAGES is reported.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            callback.onWriteFailed(e.message)
        }
    }
}
