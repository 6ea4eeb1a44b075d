@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package testsupport

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * The compose rule's test dispatcher (the rule takes its scheduler as its own clock's): on the main thread a
 * coroutine of the screen resumes at once, as under the rule's own unconfined dispatcher; one that resumes on
 * another thread (after withContext(Dispatchers.IO)) is handed back to the main thread, so no frame runs off it.
 * It runs there at the first of the main looper's next idle (waitForIdle) and the clock's next advance (waitUntil).
 * The base class's constructor and the yield marker are internal to their modules, hence the suppression.
 */
class MainThreadTestDispatcher : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    // On the main thread only yield() dispatches: as the unconfined dispatcher, let it run the block itself.
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (isDispatchNeeded(context)) {
            val ran = AtomicBoolean()
            val once = Runnable { if (ran.compareAndSet(false, true)) block.run() }
            scheduler.registerEvent(this, 0, once, context) { false }
            Handler(Looper.getMainLooper()).post(once)
        } else {
            scheduler.sendDispatchEvent(context)
            checkNotNull(context[YieldContext]) { "Only yield() dispatches on the main thread" }.dispatcherWasUnconfined = true
        }
    }
}
