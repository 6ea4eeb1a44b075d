/*
 * Converts ChurchAssetFinanceLinesResponse, which wraps one list of ChurchAssetFinanceLine, to and
 * from kotlinx.serialization formats. The list's element serializer is taken from
 * ChurchAssetFinanceLinesResponse.childSerializers[0] each time. This way the descriptor slot at
 * index 0, childSerializers, serialize and deserialize all share one serializer. An empty list is
 * the default: it is omitted on output unless the format requests defaults, and a missing "lines"
 * key decodes to an empty list.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ChurchAssetFinanceLinesResponseSerializer : GeneratedSerializer<ChurchAssetFinanceLinesResponse> {
    /**
     * The element count 1 must match the single addElement call below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetFinanceLinesResponse", ChurchAssetFinanceLinesResponseSerializer, 1).apply {
      addElement(name = "lines", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ChurchAssetFinanceLinesResponse.childSerializers[0])

    override fun serialize(encoder: Encoder, value: ChurchAssetFinanceLinesResponse) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val companion = ChurchAssetFinanceLinesResponse.Companion

        // The comparison uses list equality, so any empty list counts as the default and is
        // skipped. A list holding one line is written.
        if (composite.shouldEncodeElementDefault(descriptor, index = 0) || value.lines != emptyList<ChurchAssetFinanceLine>()) {
            composite.encodeSerializableElement(descriptor, index = 0, ChurchAssetFinanceLinesResponse.childSerializers[0], value.lines)
        }

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChurchAssetFinanceLinesResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Null means the "lines" element has not been read yet. It also serves as the previous
        // value passed to the decoder on the first read.
        var lines: List<ChurchAssetFinanceLine>? = null

        if (composite.decodeSequentially()) {
            lines = composite.decodeSerializableElement(descriptor, index = 0, ChurchAssetFinanceLinesResponse.childSerializers[0], lines)
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // Each occurrence of index 0 replaces lines with the decoded list. Any
                        // other index throws UnknownFieldException.
                        lines = composite.decodeSerializableElement(descriptor, index = 0, ChurchAssetFinanceLinesResponse.childSerializers[0], lines)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // Absent input turns null into an empty list, so the built response never holds null.
        return ChurchAssetFinanceLinesResponse(
            lines = lines ?: emptyList(),
        )
    }
}
