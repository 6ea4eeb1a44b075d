/*
 * Wraps a set of deferred actions in one no-argument function, where kind picks the branch and
 * payload holds the object that branch works on. Most branches are short: they seed Compose state,
 * trigger a refresh or reconcile, read a field, or reload a repository snapshot. Kind 10 does the
 * heavy work. It decodes an image in two passes over one buffered source, and the bounds pass
 * decides orientation handling, bitmap config, sample size and density scaling for the real
 * decode. The result is then rotated or mirrored if needed and wrapped in a BitmapDrawable.
 */
package app.finance.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.mutableStateOf
import app.attendance2.CheckInViewModel
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import entries.EntryDraft
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlin.math.roundToInt
import app.finance.update.LedgerRepository
import app.finance.ui4.J5_2
import reconciliation.ReconcileTask
import app.finance.viewmodel.ReconciliationViewModel
import app.finance.ui3.StateHolder
import withdrawal.DecideWithdrawalContinuation

/**
 * The payload must be of the type that the kind's branch casts to, or invoke throws
 * ClassCastException.
 */
class DeferredTaskRunner(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {
    /**
     * Kinds 1, 3, 4, 8 and the fallback branch act only for their side effect and return Unit.
     * Every other kind returns a value.
     */
    override fun invoke(): Any? = when (this.kind) {
        // Seeds state with the id of the first tab; an empty tabs list makes first() throw
        // NoSuchElementException.
        0 -> mutableStateOf((this.payload as SolutionDefinition).tabs.first().id)
        1 -> {
            (this.payload as CheckInViewModel).refresh()
            Unit
        }
        2 -> this.payload
        3 -> {
            val viewModel = this.payload as ReconciliationViewModel
            viewModel.reconcile(true, ReconcileTask(viewModel, null))
            Unit
        }
        4 -> {
            (this.payload as StateHolder).state.invoke()
            Unit
        }
        5 -> (this.payload as StewardshipCampaignRow).progress
        6 -> mutableStateOf(this.payload as EntryDraft)
        7 -> SerialDescriptorImpl.a(this.payload as SerialDescriptorImpl)
        8 -> {
            val repository = this.payload as LedgerRepository
            // The snapshot is destructured by position into the loaded-from-file flag, the ledger
            // and the load state, and each is copied onto the repository.
            val (loadedFromFile, ledger, loadState) = repository.readSnapshot()
            repository.ledgerState.value = ledger
            repository.loadState.value = loadState
            repository.loadedFromFile = loadedFromFile
            Unit
        }
        9 -> (this.payload as u2.n_2).e0.value as E2.i
        10 -> {
            val options = BitmapFactory.Options()
            val decoder = this.payload as v2.e_2
            val source = decoder.a_3
            val exceptionSource = v2.b_2(source.H())
            val buffered = J5_2.b(exceptionSource)
            // First pass only reads the bounds, from a peeked copy of the stream
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(q7.z_2(J5_2.b(q7.x_2(buffered))), null, options)
            val boundsError = exceptionSource.O
            // An error recorded on exceptionSource during the bounds pass is rethrown here, before
            // any decision is made from bounds that may be incomplete.
            if (boundsError != null) throw boundsError
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            val policy = decoder.d.ordinal
            // The ordinal of decoder.d picks the orientation data. 0 skips EXIF, 1 reads it only
            // when the sniffed MIME type is in v2.l_2.a, 2 always reads it, and any other ordinal
            // throws.
            val exifData = when {
                policy != 0 && policy != 1 && policy != 2 -> throw D2.e_2(0)
                policy == 0 -> v2.h_2.c
                policy == 1 && (outMimeType == null || outMimeType !in v2.l_2.a) -> v2.h_2.c
                else -> {
                    val exif = d2.g_2(v2.i(q7.z_2(J5_2.b(q7.x_2(buffered)))))
                    val orientation = exif.c(1, "Orientation")
                    // Orientations 2, 4, 5 and 7 are the mirrored ones. For example, 7 gives
                    // flipped true and 90 degrees from the table below, while 3 gives no flip and
                    // 180.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exif.c(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    v2.h_2(flipped, rotationDegrees)
                }
            }
            val exifError = exceptionSource.O
            if (exifError != null) throw exifError
            options.inMutable = false
            val requestOptions = decoder.b
            val colorSpace = requestOptions.c
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = requestOptions.h
            val rotation = exifData.b
            var config = requestOptions.b
            val isFlipped = exifData.a
            // Flipping or rotating needs a bitmap that can be drawn into
            if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // When requestOptions.g is set, JPEGs drop to RGB_565, which uses two bytes per pixel
            // instead of four; JPEG has no alpha to lose.
            if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source whose bounds pass reported RGBA_F16 keeps that config unless a hardware
            // bitmap was asked for.
            options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }
            val metadata = source.d()
            val context = requestOptions.a
            val size = requestOptions.d
            // With v2.n_2 metadata and size equal to F2.g_2.c, nothing is sampled, and
            // BitmapFactory scales from metadata.a to the screen density instead.
            if (metadata is v2.n_2 && size == F2.g_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.a
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For 90 and 270 degrees, stored width and height are swapped, so sizing
                    // compares against the image as it will be shown.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scale = requestOptions.e
                    val dstWidth = if (size == F2.g_2.c) srcWidth else H2.e_2.d(size.a, scale)
                    val dstHeight = if (size == F2.g_2.c) srcHeight else H2.e_2.d(size.b, scale)
                    // Example with source 4000x3000, target 1000x1000 and scale ordinal 0: the
                    // width ratio is highestOneBit(4)=4 and the height ratio is
                    // highestOneBit(3)=2, so min gives inSampleSize 2.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw D2.e_2(0)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    val widthPercent = dstWidth / (srcWidth / sample)
                    val heightPercent = dstHeight / (srcHeight / sample)
                    // Continuing the example: the sampled image is 2000x1500, so the percents are
                    // 0.5 and about 0.667. Ordinal 0 takes the max, 0.667, so the shorter side
                    // still reaches the target.
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthPercent, heightPercent)
                        1 -> Math.min(widthPercent, heightPercent)
                        else -> throw D2.e_2(0)
                    }
                    // requestOptions.f caps the multiplier at 1.0, so the decode is never scaled
                    // up.
                    if (requestOptions.f && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val unscaled = multiplier == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so one side is
                            // pinned to Int.MAX_VALUE to keep the ratio precise. A multiplier of
                            // 0.5 gives a target of about half of Int.MAX_VALUE.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // Without positive bounds, no sampling or scaling is attempted.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes buffered after this second decode, so the stream cannot be read again.
            var bitmap = buffered.use { BitmapFactory.decodeStream(q7.z_2(it), null, options) }
            val decodeError = exceptionSource.O
            if (decodeError != null) throw decodeError
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Matching the screen dpi lets the BitmapDrawable draw the bitmap without further
            // density scaling.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                // Turning about the centre can push the rect off the origin. A 200x100 bitmap
                // rotated 90 degrees maps to left 50, top -50, so the matrix is translated by
                // (-50, 50) to land on the new 100x200 canvas.
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // Quarter turns swap the output width and height; a 180-degree turn or a flip
                // alone keeps the source size.
                val outBitmap = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outBitmap).drawBitmap(bitmap, matrix, v2.k_2.a)
                // The source is recycled once drawn, so only outBitmap may be used from here on.
                bitmap.recycle()
                bitmap = outBitmap
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The second argument is true when the decode was sampled down or density-scaled.
            v2.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        11 -> (this.payload as Array<*>).iterator()
        else -> {
            (this.payload as DecideWithdrawalContinuation).proceed()
            Unit
        }
    }
}
