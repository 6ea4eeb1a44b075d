/*
 * Converts PlanningLetterCycles to and from kotlinx.serialization formats as a single optional
 * element named cycles. The element serializer is taken from PlanningLetterCycles.childSerializers
 * in childSerializers, deserialize and serialize alike, so all three paths use the same list
 * serializer. Decoding tracks in seen whether cycles was present. Encoding skips an empty list
 * unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PlanningLetterCyclesSerializer : GeneratedSerializer<PlanningLetterCycles> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.PlanningLetterCycles", this, 1).apply {
            addElement("cycles", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val cyclesSerializer = PlanningLetterCycles.childSerializers[0]
        return arrayOf(cyclesSerializer)
    }

    override fun deserialize(decoder: Decoder): PlanningLetterCycles {
        var cycles: Any? = null
        val serialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        // Bit mask of the elements present in the input
        var seen: Int
        val serializers = PlanningLetterCycles.childSerializers
        // A sequential format always supplies the one element, so it is read directly and marked
        // as seen.
        if (composite.decodeSequentially()) {
            cycles = composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], null)
            seen = 1
        } else {
            seen = 0
            var reading = true
            // The loop ends at -1. A repeated cycles key keeps seen at 1 and passes the earlier
            // value as the previous value. Any other index throws.
            while (reading) {
                when (val index = composite.decodeElementIndex(serialDescriptor)) {
                    -1 -> {
                        reading = false
                    }
                    0 -> {
                        cycles = composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], cycles)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(
                        index
                    )
                }
            }
        }
        composite.endStructure(serialDescriptor)
        // seen tells whether cycles was read. When bit 1 is clear, the empty default list is
        // passed instead of the null.
        return PlanningLetterCycles(if (seen and 1 != 0) cycles as List<PlanningRow> else emptyList())
    }

    override fun serialize(encoder: Encoder, value: PlanningLetterCycles) {
        val serialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        // For example, an empty cycles list with defaults off writes an empty structure. Decoding
        // that structure leaves seen at 0 and yields the empty default list, so the round trip
        // gives an equal value.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.cycles != emptyList<Any?>()) {
            // The cast is needed because childSerializers holds star-projected serializers, which
            // cannot take a value to encode.
            val cyclesSerializer = PlanningLetterCycles.childSerializers[0] as KSerializer<Any?>
            composite.encodeSerializableElement(serialDescriptor, 0, cyclesSerializer, value.cycles)
        }
        composite.endStructure(serialDescriptor)
    }

    /**
     * This uses the interface's default implementation unchanged.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
