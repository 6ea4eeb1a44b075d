/*
 * Converts MoneyListSubunitsPayload to and from a two-element structure, a string unitId and a
 * boolean show, using the kotlinx.serialization composite encoder and decoder. The descriptor
 * fixes the element names and their indices 0 and 1, and childSerializers, deserialize and
 * serialize all depend on that same order. Decoding reads both elements in order when the format
 * allows sequential decoding. Otherwise it loops over whatever indices arrive and records each one
 * in a bit mask before the object is built.
 */
package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer for MoneyListSubunitsPayload with the required elements unitId and show
@OptIn(InternalSerializationApi::class)
object MoneyListSubunitsPayloadSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<MoneyListSubunitsPayload> {

    /**
     * Element indices follow declaration order, so unitId is 0 and show is 1, which matches the
     * indices passed in deserialize and serialize.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        buildClassSerialDescriptor("com.melvaza.churchos.ministry.ui.MoneyListSubunitsPayload") {
            element<String>("unitId")
            element<Boolean>("show")
        }

    /**
     * These serializers are listed in the same index order as the descriptor, one for each
     * element.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Boolean.serializer()
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MoneyListSubunitsPayload {
        val descriptor = this.descriptor

        var unitId: String? = null
        // This false default is never returned by itself, because the mask check below throws when
        // show was not read.
        var show = false
        // Bit mask of the elements that were read
        var seen = 0

        decoder.beginStructure(descriptor).run {
            // Sequential mode reads the elements strictly by index, so both count as present and
            // the mask is set to 3 directly.
            if (decodeSequentially()) {
                unitId = decodeStringElement(descriptor, 0)
                show = decodeBooleanElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // Elements may arrive in any order here. A repeated index overwrites the
                    // earlier value, and any index other than 0 or 1 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            unitId = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            show = decodeBooleanElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }

        // Bit 1 marks unitId and bit 2 marks show; both are required, so a missing one is reported
        // as a missing field before the constructor, which takes only the values.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The non-null assertion holds because the mask check has already confirmed that unitId
        // was decoded.
        return MoneyListSubunitsPayload(unitId!!, show)
    }

    override fun serialize(
        encoder: kotlinx.serialization.encoding.Encoder,
        value: MoneyListSubunitsPayload
    ) {
        val descriptor = this.descriptor
        // Both elements are written every time, in index order, so the output always contains
        // unitId and show.
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.unitId)
            encodeBooleanElement(descriptor, 1, value.show)
            endStructure(descriptor)
        }
    }
}
