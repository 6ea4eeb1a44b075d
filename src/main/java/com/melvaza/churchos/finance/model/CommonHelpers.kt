/*
 * Stateless static helpers with no call order: wrapping Int arithmetic, string and StringBuilder
 * concatenation that writes numbers, booleans and lists in their standard text forms, lookups from
 * integer codes to names, and argument checks that throw NullPointerException. The append helpers
 * leave the result in the caller's builder. The build helpers start a fresh builder from their
 * prefix. Closing picks its action from the argument's runtime type.
 */
package com.melvaza.churchos.finance.model

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import kotlin.jvm.internal.Intrinsics
import app.util.StringBuilderFactory
import kotlinx.serialization.json.JsonElement
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object CommonHelpers {
    @JvmStatic
    fun sumFour(a: Int, b: Int, c: Int, d: Int) = a + b + c + d
    @JvmStatic
    fun hashCombine(base: Int, multiplier: Int, input: String) = (input.hashCode() + base) * multiplier
    @JvmStatic
    fun <T> getFromEnd(xs: ArrayList<T>, fromEnd: Int) = xs[xs.size - fromEnd]
    @JvmStatic
    fun appendIntAndString(n: Int, text: String): String = StringBuilder(text).append(n).toString()
    @JvmStatic
    fun concatWithFloat(prefix: String, f: Float, suffix: String): String = prefix + f + suffix
    @JvmStatic
    fun joinWithInts(prefix: String, sep: String, a: Int, b: Int): String = prefix + a + sep + b
    @JvmStatic
    fun concatWithList(a: String, b: String, xs: List<*>): String = a + xs + b
    @JvmStatic
    fun appendBooleanAndString(sb: StringBuilder, flag: Boolean, suffix: String): String {
        sb.append(flag)
        sb.append(suffix)
        return sb.toString()
    }
    // StringBuilder-returning patterns
    @JvmStatic
    fun buildIntString(n: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(n).append(suffix)
    @JvmStatic
    fun buildDoubleString(prefix: String, d: Double, suffix: String): StringBuilder =
        StringBuilder(prefix).append(d).append(suffix)
    @JvmStatic
    fun buildThreeStrings(prefix: String, middle: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(middle).append(suffix)
    @JvmStatic
    fun buildBooleanPair(prefix: String, flag1: Boolean, midfix: String, flag2: Boolean, suffix: String): StringBuilder =
        StringBuilder(prefix).append(flag1).append(midfix).append(flag2).append(suffix)
    @JvmStatic
    fun requireNonZero(id: Int) {
        if (id == 0) {
            throw NullPointerException()
        }
    }
    @JvmStatic
    fun checkParameterNotNull(param: Int, paramName: String) {
        if (param == 0) {
            val stack = Thread.currentThread().stackTrace
            val name = Intrinsics::class.java.name
            // Without any Intrinsics frame, the frames of this helper are skipped instead.
            val target = if (stack.any { it.className == name }) name else CommonHelpers::class.java.name
            // Skip to the first Intrinsics frame, then past all of them to reach the caller
            var idx = 0
            while (stack[idx].className != target) idx++
            while (stack[idx].className == target) idx++
            val element = stack[idx]
            val message = StringBuilderFactory.newBuilder(
                "Parameter specified as non-null is null: method ", element.className, ".",
                element.methodName, ", parameter "
            ).append(paramName).toString()
            throw NullPointerException(message)
        }
    }
    @JvmStatic
    fun closeResource(resource: AutoCloseable) {
        // Branches are tested in order and the first matching type decides; a value that matches
        // none throws IllegalArgumentException.
        when (resource) {
            is AutoCloseable -> resource.close()
            is MediaDrm -> resource.release()
            is MediaMetadataRetriever -> resource.release()
            is TypedArray -> resource.recycle()
            is ExecutorService -> {
                if (resource !== ForkJoinPool.commonPool() && !resource.isTerminated()) {
                    resource.shutdown()
                    var interrupted = false
                    // Waits in one-day slices. The first interrupt calls shutdownNow once, later
                    // interrupts just keep the loop waiting, and the thread's interrupt flag is
                    // set again afterwards.
                    while (true) {
                        try {
                            if (resource.awaitTermination(1, TimeUnit.DAYS)) break
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                resource.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }
    @JvmStatic
    fun appendTypeNames(cls: Class<*>, sb: StringBuilder, separator: String, element: JsonElement, suffix: String) {
        sb.append(cls.kotlin.simpleName)
        sb.append(separator)
        sb.append(element.javaClass.kotlin.simpleName)
        sb.append(suffix)
    }
    @JvmStatic
    fun appendDoubleAndStrings(sb: StringBuilder, value: Double, middle: String, suffix: String) {
        sb.append(value)
        sb.append(middle)
        sb.append(suffix)
    }
    @JvmStatic
    fun appendStringDoubleString(sb: StringBuilder, prefix: String, value: Double, suffix: String) {
        sb.append(prefix)
        sb.append(value)
        sb.append(suffix)
    }
    @JvmStatic
    fun appendLists(sb: StringBuilder, xs: List<*>, sep: String, ys: List<*>, suffix: String) {
        sb.append(xs)
        sb.append(sep)
        sb.append(ys)
        sb.append(suffix)
    }
    @JvmStatic
    fun appendBooleans(sb: StringBuilder, flag1: Boolean, sep: String, flag2: Boolean, suffix: String) {
        sb.append(flag1)
        sb.append(sep)
        sb.append(flag2)
        sb.append(suffix)
    }
    @JvmStatic
    fun lookaheadStateName(state: Int): String {
        return when (state) {
            1 -> "Measuring"
            2 -> "LookaheadMeasuring"
            3 -> "LayingOut"
            4 -> "LookaheadLayingOut"
            5 -> "Idle"
            else -> "null"
        }
    }
    @JvmStatic
    fun crossStateName(state: Int): String {
        return when (state) {
            1 -> "CROSSED"
            2 -> "NOT_CROSSED"
            3 -> "COLLAPSED"
            else -> "null"
        }
    }
    @JvmStatic
    fun parseFontFormat(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        return when (name) {
            "TTF" -> 1
            "OTF" -> 2
            "PFB" -> 3
            else -> throw IllegalArgumentException("No enum constant com.tom_roush.pdfbox.pdmodel.font.FontFormat.".plus(name))
        }
    }
}
