/*
 * Gives a single coroutine context element the combine, lookup and remove-by-key operations of a
 * full context, and turns an HTTP or ICY status line into okhttp's StatusLine, rejecting malformed
 * input with ProtocolException.
 */
package app.finance.ui4

import okhttp3.internal.http.StatusLine
import okhttp3.Protocol
import java.net.ProtocolException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) {
        return this
    }
    // Folds each element of the other context onto this one with +, so an element there with the
    // same key as this one takes its place.
    return context.fold<CoroutineContext>(this) { acc, element -> acc + element }
}

fun CoroutineContext.Element.get(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (this.key == key) this else null
}

fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    return if (this.key == key) EmptyCoroutineContext else this
}

// Parses "HTTP/1.x CODE MESSAGE" or "ICY CODE MESSAGE".
@Throws(ProtocolException::class)
fun parse(statusLine: String): StatusLine {
    var protocol = Protocol.HTTP_1_0
    val codeStart: Int
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
        // The character after "HTTP/1." is the minor version; only 0 or 1 is accepted, and 0 keeps
        // the HTTP_1_0 default.
        val httpMinorVersion = statusLine[7] - '0'
        if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            protocol = Protocol.HTTP_1_1
        }
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 4
    }

    // The code is always three characters: for "HTTP/1.1 200 OK" it spans 9 to 12, and the message
    // starts after the space at 12, giving "OK".
    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val code = try {
        statusLine.substring(codeStart, codeEnd).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val message = if (statusLine.length > codeEnd) {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }

    return StatusLine(protocol, code, message)
}
