/*
 * Converts DanaCardState to and from any kotlinx.serialization format as a structure of ten
 * elements. The descriptor fixes each element's name and index, childSerializers gives the
 * matching serializer for each index, and deserialize and serialize walk those same indices. Only
 * year must be present when reading; every other element falls back to a default. When writing,
 * those elements are left out while they still hold that default, unless the encoder asks for
 * defaults. The defaults on both sides (null, false and 10) must stay in step, or an omitted field
 * would read back as something other than what was written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DanaCardStateSerializer : GeneratedSerializer<DanaCardState> {
    /**
     * The third argument is the element count. Each addElement call below takes the next index, so
     * their order defines indices 0 to 9 as used in deserialize, serialize and childSerializers.
     * The second argument says whether the element may be absent, and only year is required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.DanaCardState", this, 10).apply {
addElement("year", false)
addElement("unit", true)
addElement("role", true)
addElement("canPropose", true)
addElement("window", true)
addElement("systemFigureCents", true)
addElement("opening", true)
addElement("proposal", true)
addElement("mine", true)
addElement("noteMin", true)
}

    /**
     * Entries are listed by element index and must follow the descriptor order. The six
     * reference-typed properties use nullable serializers, while the Int and Boolean elements do
     * not.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), DanaUnitRefSerializer.nullable, String.serializer().nullable, Boolean.serializer(), DanaWindowSerializer.nullable, Int.serializer().nullable, DanaOpeningRefSerializer.nullable, DanaProposalSerializer.nullable, Boolean.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): DanaCardState {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var isDecoded = true
        var index = 0
        // Bit n is set once element n has been read, which is how deserialize tells an absent
        // element from one that was read.
        var bitMask0 = 0
        var value0 = 0
        var value1: DanaUnitRef? = null
        var value2: String? = null
        var value3 = false
        var value4: DanaWindow? = null
        var value5: Int? = null
        var value6: DanaOpeningRef? = null
        var value7: DanaProposal? = null
        var value8 = false
        var value9 = 0
        // When the format promises every element in descriptor order, each is read once in
        // sequence and the mask is set to 1023 (all ten bits), since nothing can be absent.
        if (composite.decodeSequentially()) {
            value0 = composite.decodeIntElement(descriptor, 0)
            value1 = composite.decodeNullableSerializableElement(descriptor, 1, DanaUnitRefSerializer, null)
            value2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            value3 = composite.decodeBooleanElement(descriptor, 3)
            value4 = composite.decodeNullableSerializableElement(descriptor, 4, DanaWindowSerializer, null)
            value5 = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null)
            value6 = composite.decodeNullableSerializableElement(descriptor, 6, DanaOpeningRefSerializer, null)
            value7 = composite.decodeNullableSerializableElement(descriptor, 7, DanaProposalSerializer, null)
            value8 = composite.decodeBooleanElement(descriptor, 8)
            value9 = composite.decodeIntElement(descriptor, 9)
            bitMask0 = 1023
        } else {
            // Otherwise elements may arrive in any order and any subset. decodeElementIndex
            // returns -1 when the structure ends, and an index outside 0 to 9 throws
            // UnknownFieldException.
            while (isDecoded) {
                index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> isDecoded = false
                    0 -> {
                        value0 = composite.decodeIntElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        // The value read so far is passed as the previous value, so an element
                        // that appears twice is decoded with the earlier result available to its
                        // serializer.
                        value1 = composite.decodeNullableSerializableElement(descriptor, 1, DanaUnitRefSerializer, value1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        value2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), value2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        value3 = composite.decodeBooleanElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        value4 = composite.decodeNullableSerializableElement(descriptor, 4, DanaWindowSerializer, value4)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        value5 = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), value5)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        value6 = composite.decodeNullableSerializableElement(descriptor, 6, DanaOpeningRefSerializer, value6)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        value7 = composite.decodeNullableSerializableElement(descriptor, 7, DanaProposalSerializer, value7)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        value8 = composite.decodeBooleanElement(descriptor, 8)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        value9 = composite.decodeIntElement(descriptor, 9)
                        bitMask0 = bitMask0 or 512
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required-field check, so a missing year is reported
        // only after the rest of the object has been consumed.
        composite.endStructure(descriptor)
        // Only year is checked. For input that holds year alone, the mask is 1, this test passes,
        // and the result has null references, both flags false and noteMin 10.
        if (bitMask0 and 1 == 0) throw MissingFieldException("year", descriptor.serialName)
        // Arguments are passed by position, so their order must match DanaCardState's constructor.
        // noteMin is the only field whose default is chosen from the mask: an unset bit 512 means
        // it was absent and gives 10, while the other locals already start at their defaults.
        return DanaCardState(value0, value1, value2, value3, value4, value5, value6, value7, value8, if ((bitMask0 and 512) != 0) value9 else 10)
    }

    override fun serialize(encoder: Encoder, value: DanaCardState) {
        val descriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // year has no default and is written every time.
        composite.encodeIntElement(descriptor, 0, value.year)
        // Each optional element follows the same rule. It is written when the encoder reports that
        // defaults should be encoded, and otherwise only when it differs from its default of null,
        // false or 10, which are exactly the values deserialize supplies for a missing element.
        if (composite.shouldEncodeElementDefault(descriptor, 1)) {
            composite.encodeNullableSerializableElement(descriptor, 1, DanaUnitRefSerializer, value.unit)
        } else {
            if (value.unit != null) composite.encodeNullableSerializableElement(descriptor, 1, DanaUnitRefSerializer, value.unit)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2)) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.role)
        } else {
            if (value.role != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.role)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3)) {
            composite.encodeBooleanElement(descriptor, 3, value.canPropose)
        } else {
            if (value.canPropose) composite.encodeBooleanElement(descriptor, 3, value.canPropose)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4)) {
            composite.encodeNullableSerializableElement(descriptor, 4, DanaWindowSerializer, value.window)
        } else {
            if (value.window != null) composite.encodeNullableSerializableElement(descriptor, 4, DanaWindowSerializer, value.window)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5)) {
            composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.systemFigureCents)
        } else {
            if (value.systemFigureCents != null) composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.systemFigureCents)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6)) {
            composite.encodeNullableSerializableElement(descriptor, 6, DanaOpeningRefSerializer, value.opening)
        } else {
            if (value.opening != null) composite.encodeNullableSerializableElement(descriptor, 6, DanaOpeningRefSerializer, value.opening)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7)) {
            composite.encodeNullableSerializableElement(descriptor, 7, DanaProposalSerializer, value.proposal)
        } else {
            if (value.proposal != null) composite.encodeNullableSerializableElement(descriptor, 7, DanaProposalSerializer, value.proposal)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8)) {
            composite.encodeBooleanElement(descriptor, 8, value.mine)
        } else {
            if (value.mine) composite.encodeBooleanElement(descriptor, 8, value.mine)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9)) {
            composite.encodeIntElement(descriptor, 9, value.noteMin)
        } else {
            // For example, noteMin 15 is written, while noteMin 10 is dropped and reads back as 10
            // through the mask check in deserialize.
            if (value.noteMin != 10) composite.encodeIntElement(descriptor, 9, value.noteMin)
        }
        composite.endStructure(descriptor)
    }
}
