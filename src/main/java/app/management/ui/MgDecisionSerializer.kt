/*
 * Reads and writes MgDecision through kotlinx.serialization with four optional elements:
 * meetingTitle, decisionNumber, text and date. Decoding starts each field at its default, an empty
 * string or 0 for the number, and replaces only what the input supplies. Encoding omits any field
 * still at that default unless the encoder is set to write defaults. The descriptor,
 * childSerializers and both methods share the same index order 0 to 3.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object MgDecisionSerializer : GeneratedSerializer<MgDecision> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.MgDecision", this, 4).apply {
        addElement("meetingTitle", isOptional = true)
        addElement("decisionNumber", isOptional = true)
        addElement("text", isOptional = true)
        addElement("date", isOptional = true)
    }

    /**
     * Order must match the descriptor: index 1 is the only Int, and the other three are Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): MgDecision {
        val composite = decoder.beginStructure(descriptor)
        // Fields missing from the input keep their defaults.
        var meetingTitle = ""
        var decisionNumber = 0
        var text = ""
        var date = ""
        // This fixed-order path is for formats that guarantee all four elements in sequence, so
        // every default is overwritten.
        if (composite.decodeSequentially()) {
            meetingTitle = composite.decodeStringElement(descriptor, 0)
            decisionNumber = composite.decodeIntElement(descriptor, 1)
            text = composite.decodeStringElement(descriptor, 2)
            date = composite.decodeStringElement(descriptor, 3)
        } else {
            var j = true
            while (j) {
                // A missing key keeps its default; for example, input holding only decisionNumber
                // 3 yields number 3 with an empty title, text and date.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> j = false
                    0 -> meetingTitle = composite.decodeStringElement(descriptor, 0)
                    1 -> decisionNumber = composite.decodeIntElement(descriptor, 1)
                    2 -> text = composite.decodeStringElement(descriptor, 2)
                    3 -> date = composite.decodeStringElement(descriptor, 3)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        return MgDecision(meetingTitle = meetingTitle, decisionNumber = decisionNumber, text = text, date = date)
    }

    override fun serialize(encoder: Encoder, value: MgDecision) {
        val composite = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.meetingTitle != "") composite.encodeStringElement(descriptor, 0, value.meetingTitle)
        // A decision number of 0 counts as the default and is omitted, just like the empty
        // strings.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.decisionNumber != 0) composite.encodeIntElement(descriptor, 1, value.decisionNumber)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.text != "") composite.encodeStringElement(descriptor, 2, value.text)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.date != "") composite.encodeStringElement(descriptor, 3, value.date)
        composite.endStructure(descriptor)
    }
}
