/*
 * Converts ChurchAssetHistoryEvent.Move to and from a two-element structure of nullable strings
 * named from and to. The descriptor marks both elements optional. deserialize starts each at null
 * and leaves it null when the input lacks it. serialize leaves out a null field unless the format
 * asks for defaults. Decoding takes the fixed-order sequential path when the decoder reports
 * support for it; otherwise it asks for element indices until DECODE_DONE.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ChurchAssetMoveEventSerializer : GeneratedSerializer<ChurchAssetHistoryEvent.Move> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.management.ui.ChurchAssetHistoryEvent.Move",
        this,
        2,
    ).apply {
        // The true flag makes the element optional, which is what lets deserialize accept input
        // without it.
        addElement("from", true)
        addElement("to", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ChurchAssetHistoryEvent.Move {
        val composite = decoder.beginStructure(descriptor)
        var from: String? = null
        var to: String? = null
        // The sequential path reads both elements in descriptor order without asking for indices,
        // so it depends on the encoder having written index 0 before index 1.
        if (composite.decodeSequentially()) {
            from = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            to = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
        } else {
            loop@ while (true) {
                // Indices follow the descriptor order, so 0 is from and 1 is to. A key that
                // appears twice is read twice, and the later value replaces the earlier one in the
                // variable.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> from = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), from)
                    1 -> to = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), to)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed after every element has been read and before the result is
        // built.
        composite.endStructure(descriptor)
        return ChurchAssetHistoryEvent.Move(
            from = from,
            to = to,
        )
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetHistoryEvent.Move) {
        val composite = encoder.beginStructure(descriptor)
        // Null values are only written when defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.from != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.from)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.to != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.to)
        }
        composite.endStructure(descriptor)
    }
}
