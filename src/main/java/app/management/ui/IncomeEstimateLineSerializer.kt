/*
 * Reads and writes IncomeEstimate.Line as an eight-element structure. A descriptor gives the names
 * and optional flags, a table gives one serializer per element, and deserialize and serialize
 * address elements by index 0 to 7. Only id is required. Decoding records each element it reads in
 * a bit mask that goes to the constructor with the values. Encoding always writes id and writes
 * each other element only when it differs from its default or the format asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object IncomeEstimateLineSerializer : GeneratedSerializer<IncomeEstimate.Line> {
        @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.BjIncomeEstimates.Line", this, 8).apply {
        addElement("id", false)
        addElement("kind", true)
        addElement("label", true)
        addElement("financeCategory", true)
        addElement("estimateCents", true)
        addElement("note", true)
        addElement("previousActualCents", true)
        addElement("beforePreviousActualCents", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        Long.serializer(),
        String.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
    )

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): IncomeEstimate.Line {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        
        var id: String? = null
        var kind: String? = null
        var label: String? = null
        var financeCategory: String? = null
        // estimateCents is a primitive Long, so it starts at 0L rather than null. The mask, not
        // this zero, records whether it was read.
        var estimateCents: Long = 0L
        var note: String? = null
        var previousActualCents: Long? = null
        var beforePreviousActualCents: Long? = null
        // One bit per element that was read; missing optional elements take their defaults.
        var bitMask0: Int = 0
        // In the in-order branch all eight elements are read by fixed index, and estimateCents
        // comes through decodeLongElement as a plain Long.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            kind = composite.decodeStringElement(descriptor, 1)
            label = composite.decodeStringElement(descriptor, 2)
            financeCategory = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            estimateCents = composite.decodeLongElement(descriptor, 4)
            note = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            previousActualCents = composite.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), null)
            beforePreviousActualCents = composite.decodeNullableSerializableElement(descriptor, 7, Long.serializer(), null)
            // 255 is binary 11111111, with all eight bits set, one per element.
            bitMask0 = 255
        } else {
            // Keyed formats report each element's index as it appears, so elements can arrive in
            // any order or be missing.
            while (true) {
                val idx = composite.decodeElementIndex(descriptor)
                if (idx == CompositeDecoder.DECODE_DONE) {
                    break
                } else when (idx) {
                    0 -> {
                        id = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        kind = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        label = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        financeCategory = composite.decodeNullableSerializableElement(descriptor, idx, String.serializer(), financeCategory)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        estimateCents = composite.decodeLongElement(descriptor, idx)
                        // The bit for index 4 is 16. A line carrying only id and estimateCents
                        // ends with mask 1 or 16 = 17, which leaves the other six elements to
                        // their defaults.
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        note = composite.decodeNullableSerializableElement(descriptor, idx, String.serializer(), note)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        // The value read so far is passed as the previous value, so a duplicated
                        // key is decoded with the earlier result available.
                        previousActualCents = composite.decodeNullableSerializableElement(descriptor, idx, Long.serializer(), previousActualCents)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        beforePreviousActualCents = composite.decodeNullableSerializableElement(descriptor, idx, Long.serializer(), beforePreviousActualCents)
                        bitMask0 = bitMask0 or 128
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // endStructure must follow the loop so the decoder can consume the end of the structure.
        composite.endStructure(descriptor)
        return IncomeEstimate.Line(
            bitMask0 = bitMask0,
            id = id,
            kind = kind,
            label = label,
            financeCategory = financeCategory,
            estimateCents = estimateCents,
            note = note,
            previousActualCents = previousActualCents,
            beforePreviousActualCents = beforePreviousActualCents,
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: IncomeEstimate.Line) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        // kind is compared with "CUSTOM", the value this method treats as its default, and is left
        // out when equal unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.kind != "CUSTOM") composite.encodeStringElement(descriptor, 1, value.kind)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.label != "") composite.encodeStringElement(descriptor, 2, value.label)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.financeCategory != null) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.financeCategory)
        // An estimateCents of 0L is left out in the same way. For example, a line with
        // estimateCents 0 and no note writes neither element, while 1500 cents is written.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.estimateCents != 0L) composite.encodeLongElement(descriptor, 4, value.estimateCents)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.note != null) composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.note)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.previousActualCents != null) composite.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.previousActualCents)
        // Nullable amounts are written only when non-null, or as explicit nulls when the encoder
        // encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.beforePreviousActualCents != null) composite.encodeNullableSerializableElement(descriptor, 7, Long.serializer(), value.beforePreviousActualCents)
        composite.endStructure(descriptor)
    }
}
