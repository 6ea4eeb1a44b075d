/*
 * Wraps an optional q7.h_2 channel and a StepperColors context as an ArchiveTarget that can be
 * closed. requireChannel and close are synchronized on the instance, so no caller gets the channel
 * from requireChannel once close has set the flag.
 */
package session

import app.finance.ui4.StepperColors
import source.ArchiveTarget
import util.SizeUtils

class ResourceHandle(channel: q7.h_2?, context: StepperColors) :
    ArchiveTarget() {

    val channel: q7.h_2? = channel

    @JvmField
    val context: StepperColors = context

    var closed = false

    @Synchronized
    override fun requireChannel(): q7.h_2 {
        // After close has run, every call fails with IllegalStateException.
        if (this.closed) throw IllegalStateException("closed")
        val h = channel
        // There is no fallback file to reopen from, so a missing channel fails here.
        if (h == null) { q7.l_2.a.i(null!!); throw NullPointerException() }
        return h
    }

    override fun getContext(): StepperColors = context
    @Synchronized
    override fun close() {
        // The flag is set before the channel is closed, so later requireChannel calls fail
        // whatever closeQuietly does.
        closed = true
        channel?.let {
            SizeUtils.closeQuietly(it)
        }
    }
}
