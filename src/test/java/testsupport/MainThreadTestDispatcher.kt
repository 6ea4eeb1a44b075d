@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package testsupport

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The compose rule's effect dispatcher: a coroutine of the screen resumes at once on the main thread,
 * as under the rule's own unconfined dispatcher, and is posted back to the main looper when it
 * resumes on another thread (after withContext(Dispatchers.IO)), so no frame runs off the main thread.
 * (Posting from the main thread itself would wait forever: there the rule's test loop waits on the scheduler.)
 * The base class's constructor is internal to its module, hence the suppression.
 */
class MainThreadTestDispatcher : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    // On the main thread the block waits on the scheduler, which the rule's test loop and clock run.
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) scheduler.registerEvent(this, 0, block, context) { false }
        else Handler(Looper.getMainLooper()).post(block)
    }
}
