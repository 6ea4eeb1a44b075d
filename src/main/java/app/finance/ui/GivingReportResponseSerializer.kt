/*
 * Reads and writes GivingReportResponse with kotlinx.serialization as a two-element structure:
 * stats, a GivingReportStats, and recent, a list of GivingReportWeek. childSerializers supplies
 * the list serializer, which deserialize and serialize both fetch by index 1. The init block fixes
 * the element order that this index depends on. On decoding, a missing element becomes a new
 * GivingReportStats() or an empty list. On encoding, an element equal to that default is left out
 * unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GivingReportResponseSerializer : GeneratedSerializer<GivingReportResponse> {
    override val descriptor: SerialDescriptor

    /**
     * The serializer for recent is index 1. That index must stay in step with the element order
     * below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Each call builds a new ListSerializer, so deserialize gets one per decoded object and
        // serialize gets one each time recent is written.
        val serializer = ListSerializer(GivingReportWeek.serializer())
        return arrayOf<KSerializer<*>>(
            GivingReportStats.serializer(),
            serializer,
        )
    }

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.ui.components.GivingReportResponse",
            this,
            2,
        )
        // Both elements are optional, so a key missing from the input is not an error, and the
        // defaults applied after decoding take its place.
        pluginGeneratedSerialDescriptor.addElement("stats", true)
        pluginGeneratedSerialDescriptor.addElement("recent", true)
        this.descriptor = pluginGeneratedSerialDescriptor
    }

    override fun deserialize(decoder: Decoder): GivingReportResponse {
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)
        // Fetched once here and used by both decoding paths for element 1, the list.
        val initializerAdapter = childSerializers()
        val composable = compositeDecoder.decodeSequentially()
        var collectSideEffect: GivingReportStats? = null
        var pluginGeneratedSerialDescriptor: List<*>? = null
        var seen = 0
        // When the format reports sequential decoding, both elements are read in index order with
        // no index lookups.
        if (composable) {
            collectSideEffect = compositeDecoder.decodeSerializableElement(
                descriptor2,
                0,
                GivingReportStats.serializer(),
                null,
            ) as GivingReportStats?
            pluginGeneratedSerialDescriptor = compositeDecoder.decodeSerializableElement(
                descriptor2,
                1,
                initializerAdapter[1],
                null,
            ) as List<*>?
            seen = 3
        } else {
            var toInt = 1
            // Runs until decodeElementIndex returns -1; any other index beyond 1 throws
            // UnknownFieldException.
            while (toInt != 0) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor2)
                when (elementIndex) {
                    -1 -> toInt = 0
                    0 -> {
                        collectSideEffect = compositeDecoder.decodeSerializableElement(
                            descriptor2,
                            elementIndex,
                            GivingReportStats.serializer(),
                            collectSideEffect,
                        ) as GivingReportStats?
                        seen = seen or 1
                    }

                    1 -> {
                        pluginGeneratedSerialDescriptor =
                            compositeDecoder.decodeSerializableElement(
                                descriptor2,
                                1,
                                initializerAdapter[1],
                                pluginGeneratedSerialDescriptor,
                            ) as List<*>?
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor2)
        // A missing key leaves its local null, so stats falls back to GivingReportStats() and
        // recent to an empty list. The unchecked cast relies on initializerAdapter[1] having
        // produced GivingReportWeek items.
        @Suppress("UNCHECKED_CAST")
        val multiCallback = GivingReportResponse(
            collectSideEffect ?: GivingReportStats(),
            (pluginGeneratedSerialDescriptor ?: emptyList<GivingReportWeek>()) as List<GivingReportWeek>,
        )
        return multiCallback!!
    }

    override fun serialize(encoder: Encoder, value: GivingReportResponse) {
        val descriptor2 = descriptor
        val compositeEncoder = encoder!!.beginStructure(descriptor2)
        val shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            descriptor2,
            0,
        )
        val toInt = value.stats
        // Compared by equals with a newly built GivingReportStats(), so stats equal to that
        // default are left out unless the format asks for defaults.
        if (shouldEncodeElementDefault || toInt != GivingReportStats()) {
            compositeEncoder.encodeSerializableElement(
                descriptor2,
                0,
                GivingReportStats.serializer(),
                toInt,
            )
        }
        val shouldEncodeElementDefault2 = compositeEncoder.shouldEncodeElementDefault(
            descriptor2,
            1,
        )
        val compatEncoder = value.recent
        // Under the List equality contract any empty list equals emptyList(), so an empty recent
        // is skipped the same way, while a non-empty one is always written.
        if (shouldEncodeElementDefault2 || compatEncoder != emptyList<Any?>()) {
            // The list serializer is built again here, and the cast to KSerializer<Any?> lets it
            // accept recent as a plain value.
            val toTypedArray = childSerializers()
            @Suppress("UNCHECKED_CAST")
            compositeEncoder.encodeSerializableElement(
                descriptor2,
                1,
                toTypedArray[1] as KSerializer<Any?>,
                compatEncoder,
            )
        }
        compositeEncoder.endStructure(descriptor2)
    }
}
