/*
 * Serializer for EventBudgetResponse, whose three fields (status, lines and actualTotal) are all
 * optional. Decoding reads them in declared order when the format allows, and otherwise by index
 * in any order. It then substitutes a default for each field that never appeared. Encoding drops
 * every field equal to its default unless the encoder is set to encode defaults. The lines list
 * goes through EventBudgetResponse.serializers[1] in both directions.
 */
package ministry.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object EventBudgetResponseSerializer : GeneratedSerializer<EventBudgetResponse> {
    /**
     * The true flag marks each element optional, so input missing any of them still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.EventBudgetResponse", this, 3).apply {
            addElement("status", true)
            addElement("lines", true)
            addElement("actualTotal", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(EventBudgetStatus.serializer(), EventBudgetResponse.serializers[1], DoubleSerializer)

    override fun deserialize(decoder: Decoder): EventBudgetResponse {
        var status: EventBudgetStatus? = null
        var lines: List<EventBudgetLine>? = null
        var actualTotal = 0.0
        val dec = decoder.beginStructure(descriptor)
        val s = EventBudgetResponse.serializers
        // Fast path for formats that deliver every element once, in index order; absence is not
        // possible on this branch.
        if (dec.decodeSequentially()) {
            status = dec.decodeSerializableElement(descriptor, 0, EventBudgetStatus.serializer(), null)
            lines = dec.decodeSerializableElement(descriptor, 1, s[1], null)
            actualTotal = dec.decodeDoubleElement(descriptor, 2)
        } else {
            var done = false
            while (!done) {
                // -1 marks the end of the structure; an index outside 0..2 throws.
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> status = dec.decodeSerializableElement(descriptor, 0, EventBudgetStatus.serializer(), status)
                    1 -> lines = dec.decodeSerializableElement(descriptor, 1, s[1], lines)
                    2 -> actualTotal = dec.decodeDoubleElement(descriptor, 2)
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        // An input with no fields yields status EventBudgetStatus(), an empty lines list and
        // actualTotal 0.0.
        return EventBudgetResponse(status = status ?: EventBudgetStatus(), lines = lines ?: emptyList(), actualTotal = actualTotal)
    }

    override fun serialize(encoder: Encoder, value: EventBudgetResponse) {
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.status != EventBudgetStatus()) {
            enc.encodeSerializableElement(descriptor, 0, EventBudgetStatus.serializer(), value.status)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.lines != emptyList<EventBudgetLine>()) {
            enc.encodeSerializableElement(descriptor, 1, EventBudgetResponse.serializers[1], value.lines)
        }
        // The check uses compareTo rather than !=. Because -0.0 compares below 0.0, it is written,
        // whereas a plain != would treat it as equal to 0.0 and drop it.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.actualTotal.compareTo(0.0) != 0) {
            enc.encodeDoubleElement(descriptor, 2, value.actualTotal)
        }
        enc.endStructure(descriptor)
    }
}
