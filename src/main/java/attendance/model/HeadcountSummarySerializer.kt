/*
 * Converts HeadcountSummary to and from kotlinx.serialization formats as four numeric elements,
 * all optional. Decoding reads the elements either in fixed order or by reported index, tracking
 * which ones appeared in a four-bit mask passed to the constructor. Encoding omits any element
 * equal to zero unless the encoder is set to encode defaults.
 */
package attendance.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/**
 * Opt-in is required for the internal GeneratedSerializer API.
 */
@OptIn(InternalSerializationApi::class)
object HeadcountSummarySerializer : GeneratedSerializer<HeadcountSummary> {
    /**
     * All four elements are optional, so an empty object is valid input, and the declaration order
     * fixes indices 0 to 3.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.melvaza.churchos.attendance.model.HeadcountSummary") {
            element<Int>("sundays", isOptional = true)
            element<Double>("averageTotal", isOptional = true)
            element<Int>("highest", isOptional = true)
            element<Int>("lowest", isOptional = true)
        }

    /**
     * Serializers are listed in descriptor index order: Int, Double, Int, Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), Double.serializer(), Int.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): HeadcountSummary {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input
        var seenMask = 0
        var sundays = 0
        var averageTotal = 0.0
        var highest = 0
        var lowest = 0
        // On the sequential path all four elements are read in order, so all four mask bits are
        // set, giving 0x0f.
        if (compositeDecoder.decodeSequentially()) {
            sundays = compositeDecoder.decodeIntElement(descriptor, 0)
            averageTotal = compositeDecoder.decodeDoubleElement(descriptor, 1)
            highest = compositeDecoder.decodeIntElement(descriptor, 2)
            lowest = compositeDecoder.decodeIntElement(descriptor, 3)
            seenMask = 0x0000000f
        } else {
            // An index of -1 ends the loop. Any index above 3 throws SerializationException naming
            // that index.
            loop@while (true) {
                when (val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    // For example, input with only highest and lowest sets bits 0x4 | 0x8, giving
                    // a mask of 0xc, while sundays and averageTotal stay 0.
                    0 -> {
                        sundays = compositeDecoder.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        averageTotal = compositeDecoder.decodeDoubleElement(descriptor, 1)
                        seenMask = seenMask or 0x00000002
                    }
                    2 -> {
                        highest = compositeDecoder.decodeIntElement(descriptor, 2)
                        seenMask = seenMask or 0x00000004
                    }
                    3 -> {
                        lowest = compositeDecoder.decodeIntElement(descriptor, 3)
                        seenMask = seenMask or 0x00000008
                    }
                    else -> throw SerializationException("An unknown field for index $decodedIndex")
                }
            }
        }
        // Close the structure before constructing the result. The mask is passed as seenMask to tell
        // absent fields from decoded zeros.
        compositeDecoder.endStructure(descriptor)
        return HeadcountSummary(seenMask, sundays, averageTotal, highest, lowest)
    }

    /**
     * Zero is the default for every element, so a summary of all zeros encodes as an empty object
     * unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: HeadcountSummary) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.sundays != 0) {
            compositeEncoder.encodeIntElement(descriptor, 0, value.sundays)
        }
        // Double.compareTo is used instead of !=, so -0.0 compares below 0.0 and NaN compares
        // above it. Both are therefore written, and only positive zero is omitted.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.averageTotal.compareTo(0.0) != 0) {
            compositeEncoder.encodeDoubleElement(descriptor, 1, value.averageTotal)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.highest != 0) {
            compositeEncoder.encodeIntElement(descriptor, 2, value.highest)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.lowest != 0) {
            compositeEncoder.encodeIntElement(descriptor, 3, value.lowest)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The interface default is kept because HeadcountSummary is handled here without type
     * arguments.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
