/*
 * Runs a DeferredTaskRunner while holding a semaphore permit and returns its result cast to
 * VaultManifest. No more of these calls run at once than the semaphore has permits.
 */
package session

import app.finance.ui.DeferredTaskRunner
import app.image.SessionStore
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import source.ArchiveTarget

class GuardedCall(
    val owner: ArchiveTarget,
    val environment: SessionStore,
    val semaphore: Semaphore,
    val callback: BlockersSerializer,
) {
    suspend fun acquireAndRun(): VaultManifest {
        return semaphore.withPermit {
            // runInterruptible runs the blocking work and turns coroutine cancellation into a
            // thread interrupt.
            runInterruptible {
                DeferredTaskRunner(10, this@GuardedCall).invoke() as VaultManifest
            }
        }
    }
}
