/*
 * Converts MoneyListSubunitsResponse to and from a single optional boolean element named show.
 * Decoding records in a bit mask whether the key was present and passes that mask, together with
 * the value, to the response's constructor. Encoding leaves the element out when it is false,
 * unless the format asks for defaults.
 */
package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/** Serializer for [MoneyListSubunitsResponse]; `show` is optional and is left out while it is false. */
@OptIn(InternalSerializationApi::class)
object MoneyListSubunitsResponseSerializer : GeneratedSerializer<MoneyListSubunitsResponse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.melvaza.churchos.ministry.ui.MoneyListSubunitsResponse") {
            element("show", Boolean.serializer().descriptor, isOptional = true)
        }

    /**
     * There is one child serializer per descriptor element, in element order, and index 0 is the
     * boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(Boolean.serializer())

    override fun deserialize(decoder: Decoder): MoneyListSubunitsResponse {
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input.
        var seen = 1
        var show: Boolean
        // In sequential mode the format supplies every element in order, so show is read directly
        // and the mask keeps its starting value of 1.
        if (composite.decodeSequentially()) {
            show = composite.decodeBooleanElement(descriptor, 0)
        } else {
            var reading = true
            // Streaming mode starts from absent. If the input has no show key, the response is
            // built with mask 0 and false.
            show = false
            seen = 0
            while (reading) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        show = composite.decodeBooleanElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return MoneyListSubunitsResponse(seen, show)
    }

    override fun serialize(encoder: Encoder, value: MoneyListSubunitsResponse) {
        val composite = encoder.beginStructure(descriptor)
        // Under default settings show = false is skipped, while show = true is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.show) {
            composite.encodeBooleanElement(descriptor, 0, value.show)
        }
        composite.endStructure(descriptor)
    }
}
