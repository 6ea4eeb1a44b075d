/*
 * Builds Handlers for a Looper, preferring asynchronous ones, whose messages are not held back by
 * sync barriers, and falling back to a plain Handler when no asynchronous form can be reached; the
 * companion's init tries this once for the main looper, turning any failure into null.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainHandlers {
    companion object {
        @JvmField
        val ZERO = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Main-thread context; stays null if the handler cannot be created
            val mainContext: MainHandlerContext? =
                runCatching { MainHandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // API 28+ exposes Handler.createAsync
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so it is invoked with a null receiver.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            // Older releases: hidden constructor with the async flag, else a plain Handler
            return try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType!!
                )
                // The true flag makes every message this Handler posts asynchronous.
                ctor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Reached only when that constructor is missing; other reflection errors
                // propagate.
                Handler(looper)
            }
        }
    }
}
