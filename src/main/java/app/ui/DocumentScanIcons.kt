/*
 * Supplies a document-scanner icon as a Compose ImageVector and two stream helpers. The icon
 * getter builds the vector on first read and keeps it in a private field, so later reads return
 * that stored instance. readAllBytes presizes an in-memory buffer and hands the reading to
 * copyStream, which moves bytes in 8 KiB chunks until end of stream; neither helper closes the
 * streams it is given.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object DocumentScanIcons {
    /**
     * Null until the getter first builds the icon.
     */
    private var cachedDocumentScanner: ImageVector? = null

    val documentScanner: ImageVector
        get() {
            val cached = cachedDocumentScanner
            if (cached != null) return cached
            // Viewport and default size are both 24, so one path unit draws as one dp.
            val built = ImageVector.Builder(
                name = "Filled.DocumentScanner",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // All shapes share one path; under the default non-zero fill rule the bars below
                // run the opposite way round to the page outline, so they are cut out of the page
                // instead of filled.
                path(fill = SolidColor(Color.Black)) {
                    // Corner brackets
                    moveTo(7f, 3f)
                    // The first bracket traces (7,3), (4,3), (4,6), (2,6), (2,1), (7,1), an L two
                    // units thick in the top-left corner; the other three mirror it into the
                    // remaining corners.
                    horizontalLineTo(4f)
                    verticalLineToRelative(3f)
                    horizontalLineTo(2f)
                    verticalLineTo(1f)
                    horizontalLineToRelative(5f)
                    verticalLineTo(3f)
                    close()
                    moveTo(22f, 6f)
                    verticalLineTo(1f)
                    horizontalLineToRelative(-5f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(3f)
                    verticalLineToRelative(3f)
                    horizontalLineTo(22f)
                    close()
                    moveTo(7f, 21f)
                    horizontalLineTo(4f)
                    verticalLineToRelative(-3f)
                    horizontalLineTo(2f)
                    verticalLineToRelative(5f)
                    horizontalLineToRelative(5f)
                    verticalLineTo(21f)
                    close()
                    moveTo(20f, 18f)
                    verticalLineToRelative(3f)
                    horizontalLineToRelative(-3f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(5f)
                    verticalLineToRelative(-5f)
                    horizontalLineTo(20f)
                    close()

                    // Page outline
                    moveTo(19f, 18f)
                    // Each corner curve ends 2 units off on both axes, rounding the corners of the
                    // page box that spans x 5 to 19 and y 4 to 20.
                    curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                    horizontalLineTo(7f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(6f)
                    curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                    horizontalLineToRelative(10f)
                    curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                    verticalLineTo(18f)
                    close()

                    // Lines on page
                    moveTo(15f, 8f)
                    // Each bar is 6 units wide (x 9 to 15) and 2 tall, starting at y 8, 11 and 14,
                    // which leaves 1-unit gaps between them.
                    horizontalLineTo(9f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(6f)
                    verticalLineTo(8f)
                    close()
                    moveTo(15f, 11f)
                    horizontalLineTo(9f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(6f)
                    verticalLineTo(11f)
                    close()
                    moveTo(15f, 14f)
                    horizontalLineTo(9f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(6f)
                    verticalLineTo(14f)
                    close()
                }
            }.build()
            cachedDocumentScanner = built
            return built
        }
}

@Throws(IOException::class)
fun readAllBytes(input: InputStream): ByteArray {
    // available() is only an estimate, so it merely presizes the buffer, never below 8 KiB; the
    // buffer still grows as more bytes arrive.
    val bos = ByteArrayOutputStream(maxOf(8 * 1024, input.available()))
    copyStream(input, bos)
    return bos.toByteArray()
}

@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream) {
    val buffer = ByteArray(8 * 1024)
    // read returns -1 at end of stream, which ends the loop; each pass writes only the n bytes
    // actually read.
    var n = input.read(buffer)
    while (n >= 0) {
        output.write(buffer, 0, n)
        n = input.read(buffer)
    }
}
