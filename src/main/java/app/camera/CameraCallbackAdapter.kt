/*
 * Adapts one object to several camera, rendering and startup callback interfaces. Each call picks
 * its behaviour from the integer variant fixed at construction, then casts the untyped source and
 * callback to the types that variant expects. The two secondary constructors build the renderer
 * form (variant 0) and the processor form (variant 2), both carrying a GlConfig as callback.
 * runInit starts or hands off work for a completer and returns a label, onSurfacesReady turns
 * gathered surfaces into a pending result, and onCaptureFailure passes a stored failure on to a
 * continuation. If the supplied objects do not match a variant's casts, the first cast fails with
 * ClassCastException.
 */
package app.camera

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import app.callback.Completer
import app.callback.Initializer
import app.camera.config.DataStoreConfig
import app.camera.config.GlConfig
import app.camera.config.InitTask
import app.camera.config.OutputConfig
import app.camera.config.OutputFormatListener
import app.camera.config.SurfaceTarget
import app.capture.CaptureFailure
import app.capture.CaptureSnapshot
import app.capture.DecideWithdrawalContinuation
import app.capture.DeferrableSurface
import app.capture.GlRendererInit
import app.capture.SessionReleaser
import app.capture.SurfaceClosedException
import app.concurrency.ConcurrencyChecks
import app.concurrency.FormatType
import app.continuation.GenerateMinutesContinuation
import app.datastore.DataStoreHolder
import app.future.PendingResult
import app.gl.ProcessorHost
import app.growth.GrowthViewModel
import app.image.CaptureErrorInfo
import app.logging.Logger
import app.session.CaptureSessionBase
import app.session.RenderSpec
import app.session.ThemeTokens
import app.tasks.FutureResult
import app.tasks.ObservableTask
import app.tasks.SurfaceReadyCallback
import app.tasks.TaskBuilder
import app.tasks.TaskListener
import app.throttle.ThrottledEmitter
import app.transform.TransformAdapter
import app.ui.DispatcherProvider
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

// Shared callback; [variant] selects which behaviour each method runs on [source] and [callback].
class CameraCallbackAdapter(
    val source: Any?,
    val variant: Int,
    val callback: Any?
) : OutputFormatListener, Initializer, SurfaceReadyCallback, DecideWithdrawalContinuation {
    /**
     * Pairs a renderer host with its GL config as variant 0, which runInit uses to queue renderer
     * initialisation on that host.
     */
    constructor(renderer: GlRendererHost, config: GlConfig) : this(renderer, 0, config) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }
    /**
     * Works like the renderer form but as variant 2, so runInit routes the same initialisation
     * through the processor host instead.
     */
    constructor(processor: ProcessorHost, config: GlConfig) : this(processor, 2, config) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Runs the same way for every variant, always treating source as a GlRendererHost and callback
     * as a SurfaceTarget. YUV is chosen only when the request's output spec supports it and the
     * config allows it; otherwise the format is DEFAULT.
     */
    override fun updateOutputFormat(config: OutputConfig) {
        val renderer = source as GlRendererHost
        val request = callback as SurfaceTarget
        val formatType = if (request.outputSpec.supportsYuv() && config.yuvAllowed) {
            FormatType.YUV
        } else {
            FormatType.DEFAULT
        }
        // Marks the renderer as started and checks that the caller is on its render thread before
        // the output format is read or changed.
        ConcurrencyChecks.setFlag(renderer.glRenderer.started, true)
        ConcurrencyChecks.checkThread(renderer.glRenderer.renderThread)
        val vault = renderer.glRenderer
        // Reconfigures only when the format actually changes, so repeated calls that compute the
        // same format leave the current surface untouched; for example, YUV followed by YUV
        // reconfigures at most once.
        if (vault.outputFormat != formatType) {
            vault.outputFormat = formatType
            vault.reconfigure(vault.currentSurface)
        }
        return
    }

    /**
     * No branch completes the completer itself; each one passes it on to the work it starts or
     * stores it, and the returned string only labels the operation.
     */
    override fun runInit(completer: Completer<Unit>?): String {
        when (variant) {
            0 -> {
                val renderer = source as GlRendererHost
                val map: Map<*, *> = Collections.EMPTY_MAP
                // Initialisation runs on the host through executeSafely, and the GlRendererInit
                // carries the completer, so completion is reported from that task rather than from
                // here.
                renderer.executeSafely(
                    GlRendererInit(
                        renderer,
                        callback as GlConfig,
                        completer
                    ),
                    RenderSpec()
                )
                return "Init GlRenderer"
            }
            2 -> {
                val processor = source as ProcessorHost
                val map: Map<*, *> = Collections.EMPTY_MAP
                processor.executeSafely(
                    GlRendererInit(
                        processor,
                        callback as GlConfig,
                        completer
                    ),
                    RenderSpec()
                )
                return "Init GlRenderer"
            }
            3 -> {
                val thresholdHolder = source as DataStoreHolder
                val config = callback as DataStoreConfig
                // The whole chain is built and its listener attached while the holder's lock is
                // held, so concurrent calls set up their chains one at a time.
                synchronized(thresholdHolder.lock) {
                    val processProvider = ObservableTask.wrap(FutureResult.EMPTY)
                    val executor = ThrottledEmitter(
                        3,
                        TransformAdapter(6, config)
                    )
                    val executor2 = DispatcherProvider.defaultExecutor()
                    val view = TaskBuilder.chain(processProvider, executor, executor2)
                    // This continuation receives the completer and config, and the listener
                    // attached below runs it on the default executor once the chained task
                    // finishes.
                    val continuation = GenerateMinutesContinuation(completer, config, false, 7)
                    val executor3 = DispatcherProvider.defaultExecutor()
                    view.addListener(
                        TaskListener(
                            view,
                            0,
                            continuation
                        ),
                        executor3
                    )
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            4 -> {
                val viewModel = source as GrowthViewModel
                Logger.debug("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest = viewModel.surfaceRequest
                val executor = DispatcherProvider.defaultExecutor()
                // The completer travels inside the object handed to provideSurface together with
                // the executor, so the surface request, not this method, drives its completion.
                val view = BooleanType(2, completer)
                val surface = callback as Surface
                surfaceRequest.provideSurface(surface, executor, view)
                return "provideSurface[request=" + viewModel.surfaceRequest + " surface=" + surface + "]"
            }
            8 -> {
                val config2 = source as DataStoreConfig
                // The timestamp is read before posting, so InitTask receives the time of this call
                // rather than the time the executor gets to it.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = callback as Context
                val executor = config2.executor
                executor.execute(InitTask(config2, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            else -> {
                // Covers every variant not matched above: the completer is only stored in the
                // AtomicReference held as callback, and the label includes the request's hash
                // code.
                val request = source as SurfaceTarget
                (callback as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    override fun onSurfacesReady(result: Any?): PendingResult<*> {
        return when (variant) {
            // Begins the theme tokens, releases the session, then returns whatever completion()
            // yields as the pending result.
            5 -> {
                val metadata = source as ThemeTokens
                metadata.begin()
                val payload = callback as SessionReleaser
                payload.release()
                metadata.completion()
            }
            else -> {
                // In this branch, source is the session, result is the list of gathered surfaces,
                // and callback holds the deferrable surfaces in the same order.
                val session = source as CaptureSessionBase
                val surfaceListDone = result as List<Any?>
                Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaceListDone)
                // An empty list fails at once instead of trying to open a session with no
                // surfaces.
                if (surfaceListDone.isEmpty()) {
                    FutureResult(
                        1,
                        IllegalArgumentException("Unable to open capture session without surfaces")
                    )
                } else if (surfaceListDone.contains(null)) {
                    // Only the first null is reported: for the results [s0, null, null] the index
                    // is 1, so the exception names deferredSurfaceList[1]. This relies on the two
                    // lists being aligned by position.
                    val nullIndex = surfaceListDone.indexOf(null)
                    val deferredSurfaceList = callback as ArrayList<DeferrableSurface>
                    val nullSurface = deferredSurfaceList[nullIndex]
                    FutureResult(
                        1,
                        SurfaceClosedException("Surface closed", nullSurface)
                    )
                } else {
                    TaskBuilder.immediate(surfaceListDone)
                }
            }
        }
    }

    /**
     * The result argument is not read; both branches forward the object stored as source to the
     * continuation held as callback.
     */
    override fun onCaptureFailure(result: CaptureFailure?) {
        when (variant) {
            9 -> {
                val failure = source as CaptureSnapshot
                val callback2 = callback as DecideWithdrawalContinuation
                callback2.onCaptureFailure(failure)
            }
            else -> {
                val result2 = source as CaptureErrorInfo
                val failure = callback as DecideWithdrawalContinuation
                failure.onCaptureFailure(result2)
            }
        }
    }
}
