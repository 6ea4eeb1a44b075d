/*
 * Converts UndoCheckInResponse, two booleans ok and removed at indices 0 and 1, to and from
 * kotlinx.serialization formats. Decoding collects the values and a two-bit mask of which keys
 * were read, and passes both to UndoCheckInResponse's mask-taking constructor. Encoding writes a
 * key only when its value is true or the format asks for defaults. The descriptor order,
 * childSerializers and the index checks must agree.
 */
package attendance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UndoCheckInResponseSerializer : GeneratedSerializer<UndoCheckInResponse> {
    override val descriptor: SerialDescriptor

    init {
        // Both elements are optional, so an empty object still decodes and reaches the constructor
        // with mask 0.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.attendance.model.UndoCheckInResponse", this, 2)
        pluginGeneratedSerialDescriptor.addElement("ok", true)
        pluginGeneratedSerialDescriptor.addElement("removed", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val booleanSerializer = Boolean.serializer()
        return arrayOf<KSerializer<*>>(booleanSerializer, booleanSerializer)
    }

    override fun deserialize(decoder: Decoder): UndoCheckInResponse {
        val ok: Boolean
        val removed: Boolean
        val mask: Int
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        // Sequential formats supply both elements in order, so mask 3 (bits 1 and 2) marks both as
        // read.
        if (beginStructure.decodeSequentially()) {
            ok = beginStructure.decodeBooleanElement(serialDescriptor, 0)
            removed = beginStructure.decodeBooleanElement(serialDescriptor, 1)
            mask = 3
        } else {
            var decodedOk = false
            var decoding = true
            var decodedRemoved = false
            var decodedMask = 0
            // Keys may come in any order or repeat; a later duplicate overwrites the earlier value
            // and sets the same bit again. Input with only removed gives mask 2 and leaves ok
            // false.
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    decodedOk = beginStructure.decodeBooleanElement(serialDescriptor, 0)
                    decodedMask = decodedMask or 1
                } else {
                    // Any index other than -1, 0 or 1 is rejected rather than skipped.
                    if (decodeElementIndex != 1) {
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    decodedRemoved = beginStructure.decodeBooleanElement(serialDescriptor, 1)
                    decodedMask = decodedMask or 2
                }
            }
            ok = decodedOk
            mask = decodedMask
            removed = decodedRemoved
        }
        beginStructure.endStructure(serialDescriptor)
        return UndoCheckInResponse(mask, ok, removed)
    }

    override fun serialize(encoder: Encoder, value: UndoCheckInResponse) {
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // A false value is omitted unless defaults are encoded, so {ok: true, removed: false} is
        // written as just ok when default encoding is off.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.ok) {
            beginStructure.encodeBooleanElement(serialDescriptor, 0, value.ok)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.removed) {
            beginStructure.encodeBooleanElement(serialDescriptor, 1, value.removed)
        }
        beginStructure.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
