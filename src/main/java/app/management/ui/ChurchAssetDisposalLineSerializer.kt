/*
 * Converts a disposal line (date, description, amount) to and from any kotlinx.serialization
 * format. The descriptor's element indices 0, 1 and 2 are shared by deserialize and serialize, so
 * both must keep the same order. Missing input fields decode to empty strings and 0.0, and
 * encoding leaves out fields equal to those values unless the format asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [ChurchAssetDisposal.Line]; every field is optional and
 *  is only written when it differs from its default (or defaults are encoded). */
@OptIn(InternalSerializationApi::class)
internal object ChurchAssetDisposalLineSerializer : GeneratedSerializer<ChurchAssetDisposal.Line> {
    /**
     * The third argument is the element count and must match the three addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.management.ui.ChurchAssetDisposal.Line",
            this,
            3,
        ).apply {
            // The true flag marks each element optional, so input may omit it without a decoding
            // error.
            addElement("date", true)
            addElement("description", true)
            addElement("amount", true)
        }

    /**
     * The order matches the element indices: two strings, then a double.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): ChurchAssetDisposal.Line {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // These starting values are what an absent element yields, and they equal the values
        // serialize omits.
        var date = ""
        var description = ""
        var amount = 0.0
        // Formats that promise every element in index order allow three direct reads with no index
        // lookup.
        if (composite.decodeSequentially()) {
            date = composite.decodeStringElement(descriptor, 0)
            description = composite.decodeStringElement(descriptor, 1)
            amount = composite.decodeDoubleElement(descriptor, 2)
        } else {
            var reading = true
            while (reading) {
                // Otherwise elements come in any order, tagged by index; a repeated index
                // overwrites the earlier value.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> date = composite.decodeStringElement(descriptor, 0)
                    1 -> description = composite.decodeStringElement(descriptor, 1)
                    2 -> amount = composite.decodeDoubleElement(descriptor, 2)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must run after all reads so the decoder can close the object before the Line is built.
        composite.endStructure(descriptor)
        return ChurchAssetDisposal.Line(date = date, description = description, amount = amount)
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetDisposal.Line) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // An empty date is skipped unless defaults are encoded, and decoding then restores it as
        // an empty string.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.date != "") {
            composite.encodeStringElement(descriptor, 0, value.date)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.description != "") {
            composite.encodeStringElement(descriptor, 1, value.description)
        }
        // compareTo treats -0.0 as below 0.0, so a negative zero or NaN is written, while 0.0 is
        // skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.amount.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 2, value.amount)
        }
        composite.endStructure(descriptor)
    }
}
