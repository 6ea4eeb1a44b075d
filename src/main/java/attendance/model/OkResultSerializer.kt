/*
 * Reads and writes OkResult as a structure with one optional boolean element, ok. The descriptor
 * declares that single element, and both deserialize and serialize address it as index 0, matching
 * the one serializer returned by childSerializers.
 */
package attendance.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object OkResultSerializer : GeneratedSerializer<OkResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.attendance.model.OkResult", this, 1).apply {
            // Marking the element optional lets input omit ok, in which case deserialize keeps the
            // starting value false.
            addElement("ok", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): OkResult {
        val dec = decoder.beginStructure(descriptor)
        var ok = false
        // In sequential mode element 0 is read directly, without asking the decoder for indices.
        if (dec.decodeSequentially()) {
            ok = dec.decodeBooleanElement(descriptor, 0)
        } else {
            var going = true
            while (going) {
                // Any index other than 0 is rejected rather than skipped, and a repeated ok keeps
                // the last value read.
                when (val i = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> going = false
                    0 -> ok = dec.decodeBooleanElement(descriptor, 0)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        return OkResult(ok)
    }

    override fun serialize(encoder: Encoder, value: OkResult) {
        val enc = encoder.beginStructure(descriptor)
        // A false ok is written only when the format asks for defaults, while true is always
        // written, so an empty object decodes back to false.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            enc.encodeBooleanElement(descriptor, 0, value.ok)
        }
        enc.endStructure(descriptor)
    }
}
