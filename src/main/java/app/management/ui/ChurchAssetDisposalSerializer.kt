/*
 * Reads and writes ChurchAssetDisposal as an eleven-element structure with kotlinx.serialization.
 * The descriptor fixes each element's name, index and whether it may be absent, and
 * childSerializers, deserialize and serialize all address elements by those same indices, 0 to 10.
 * Decoding fills local variables, records in a bit mask which elements arrived and hands both to
 * the class constructor. Encoding always writes id, disposalType and status, and writes the rest
 * only when they differ from their defaults or the format asks for defaults.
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
object ChurchAssetDisposalSerializer : GeneratedSerializer<ChurchAssetDisposal> {
        @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetDisposal", this, 11).apply {
        addElement("id", false)
        addElement("disposalType", false)
        addElement("reason", true)
        addElement("expectedPriceCents", true)
        addElement("status", false)
        addElement("createdAt", true)
        addElement("requestedByName", true)
        addElement("rejectionReason", true)
        addElement("income", true)
        addElement("steps", true)
        addElement("can", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        IncomeSerializer.nullable,
        ChurchAssetDisposal.childSerializers[9],
        ChurchAssetDisposalCanSerializer,
    )

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ChurchAssetDisposal {
        val descriptor = descriptor
        // This is the class's table, not childSerializers() above. Only its index 9 is used, cast
        // to a list serializer for steps.
        val childSerializers = ChurchAssetDisposal.childSerializers
        val composite = decoder.beginStructure(descriptor)
        
        // All locals start as null. Which of them were actually read is known only from the mask,
        // not from their values.
        var id: String? = null
        var disposalType: String? = null
        var reason: String? = null
        var expectedPriceCents: Long? = null
        var status: String? = null
        var createdAt: String? = null
        var requestedByName: String? = null
        var rejectionReason: String? = null
        var income: IncomeEstimate.Income? = null
        var steps: List<*>? = null
        var can: ChurchAssetDisposal.CanDecideFlags? = null
        // One bit per element that was read; missing optional elements take their defaults.
        var bitMask0: Int = 0
        // Formats that promise every element in descriptor order take this branch and read all
        // eleven by fixed index, with no index lookup per element.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            disposalType = composite.decodeStringElement(descriptor, 1)
            reason = composite.decodeStringElement(descriptor, 2)
            expectedPriceCents = composite.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), null)
            status = composite.decodeStringElement(descriptor, 4)
            createdAt = composite.decodeStringElement(descriptor, 5)
            requestedByName = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            rejectionReason = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            income = composite.decodeNullableSerializableElement(descriptor, 8, IncomeSerializer, null)
            steps = composite.decodeSerializableElement(descriptor, 9, childSerializers[9] as KSerializer<List<*>>, null)
            can = composite.decodeSerializableElement(descriptor, 10, ChurchAssetDisposalCanSerializer, null)
            // 2047 is binary 11111111111, which sets all eleven bits because every element was
            // read.
            bitMask0 = 2047
        } else {
            // Other formats, such as JSON, may send elements in any order or leave some out, so
            // the decoder reports each index until DECODE_DONE.
            while (true) {
                val idx = composite.decodeElementIndex(descriptor)
                if (idx == CompositeDecoder.DECODE_DONE) {
                    break
                } else when (idx) {
                    0 -> {
                        id = composite.decodeStringElement(descriptor, idx)
                        // Bit values double with each index: index 0 sets 1, index 4 sets 16 and
                        // index 10 sets 1024. An input with only id, disposalType and status gives
                        // 1 or 2 or 16 = 19.
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        disposalType = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        reason = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        // The current value is passed as the previous value, so a repeated key is
                        // decoded with the earlier result in hand.
                        expectedPriceCents = composite.decodeNullableSerializableElement(descriptor, idx, Long.serializer(), expectedPriceCents)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        status = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        createdAt = composite.decodeStringElement(descriptor, idx)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        requestedByName = composite.decodeNullableSerializableElement(descriptor, idx, String.serializer(), requestedByName)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        rejectionReason = composite.decodeNullableSerializableElement(descriptor, idx, String.serializer(), rejectionReason)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        income = composite.decodeNullableSerializableElement(descriptor, idx, IncomeSerializer, income)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        steps = composite.decodeSerializableElement(descriptor, idx, childSerializers[9] as KSerializer<List<*>>, steps)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        can = composite.decodeSerializableElement(descriptor, idx, ChurchAssetDisposalCanSerializer, can)
                        bitMask0 = bitMask0 or 1024
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // endStructure closes what beginStructure opened and must come after the last element is
        // read.
        composite.endStructure(descriptor)
        // The constructor that takes bitMask0 uses its bits to decide which optional elements take
        // their defaults.
        return ChurchAssetDisposal(
            bitMask0 = bitMask0,
            id = id,
            disposalType = disposalType,
            reason = reason,
            expectedPriceCents = expectedPriceCents,
            status = status,
            createdAt = createdAt,
            requestedByName = requestedByName,
            rejectionReason = rejectionReason,
            income = income,
            steps = steps,
            can = can,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: ChurchAssetDisposal) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.disposalType)
        // Each optional element is written when the encoder is set to encode defaults or when the
        // value differs from the default it is compared with here. A reason equal to that default
        // is left out of the output.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.reason != "") composite.encodeStringElement(descriptor, 2, value.reason)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.expectedPriceCents != null) composite.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.expectedPriceCents)
        composite.encodeStringElement(descriptor, 4, value.status)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.createdAt != "") composite.encodeStringElement(descriptor, 5, value.createdAt)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.requestedByName != null) composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.requestedByName)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.rejectionReason != null) composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.rejectionReason)
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.income != null) composite.encodeNullableSerializableElement(descriptor, 8, IncomeSerializer, value.income)
        // steps is compared by list equality with an empty list, so an empty steps list is omitted
        // whatever its list type.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.steps != emptyList<Any?>()) composite.encodeSerializableElement(descriptor, 9, ChurchAssetDisposal.childSerializers[9] as KSerializer<List<*>>, value.steps)
        // can is compared with a newly built CanDecideFlags(), so this depends on that type's
        // equality, and flags equal to the defaults are skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.can != ChurchAssetDisposal.CanDecideFlags()) composite.encodeSerializableElement(descriptor, 10, ChurchAssetDisposalCanSerializer, value.can)
        composite.endStructure(descriptor)
    }
}
