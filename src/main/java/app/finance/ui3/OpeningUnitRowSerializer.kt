/*
 * Converts OpeningUnitRow to and from a ten-element structure with kotlinx.serialization. The
 * descriptor names the elements in index order and childSerializers gives each element's
 * serializer. deserialize reads the elements either in sequence or by reported index, and fails
 * unless id and name were present. serialize always writes id and name, and writes the other
 * elements only when they are non-default or the format asks for defaults. The file-level
 * suppression lets the code reach internal kotlinx.serialization members such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OpeningUnitRowSerializer : GeneratedSerializer<OpeningUnitRow> {
    /**
     * Formats record this serial name, not the Kotlin package. Element indices 0 to 9 must stay
     * aligned with childSerializers, both decode paths, the bit masks and the constructor argument
     * order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.finance.ui.OpeningUnitRow", this, 10
    ).apply {
        // The second argument marks an element as optional: only id and name are required, and
        // every element from nameMs on may be absent.
        addElement("id", false)
        addElement("name", false)
        addElement("nameMs", true)
        addElement("parentName", true)
        addElement("set", true)
        addElement("amount", true)
        addElement("note", true)
        addElement("setBy", true)
        addElement("setAt", true)
        addElement("allowNegative", true)
    }

    /**
     * Entries follow descriptor index order. set and allowNegative are non-null Booleans, amount
     * is a nullable Double, and the rest are Strings, with every element from index 2 on except
     * the Booleans nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(
            string,
            string,
            string.nullable,
            string.nullable,
            Boolean.serializer(),
            Double.serializer().nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): OpeningUnitRow {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read. Without bits 0 and 1 (id and name) decoding
        // fails with a missing field.
        var seen = 0
        // Each local starts at the value an absent element leaves behind: null for the nullable
        // fields and false for set and allowNegative. id and name stay null until they are read.
        var id: String? = null
        var name: String? = null
        var nameMs: String? = null
        var parentName: String? = null
        var set = false
        var amount: Double? = null
        var note: String? = null
        var setBy: String? = null
        var setAt: String? = null
        var allowNegative = false
        // This path is taken when the decoder declares it will deliver every element in declared
        // order. All ten are read by index, and seen becomes 1023 (0x3FF, bits 0 through 9) so
        // that the required-field check passes.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            name = composite.decodeStringElement(descriptor, 1)
            nameMs = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            parentName = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            set = composite.decodeBooleanElement(descriptor, 4)
            amount = composite.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), null)
            note = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            setBy = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            setAt = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            allowNegative = composite.decodeBooleanElement(descriptor, 9)
            seen = 1023
        } else {
            // Otherwise the decoder reports each element's index as it arrives. Missing optional
            // elements keep their starting values, and an index outside 0 to 9 throws
            // UnknownFieldException.
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        name = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current value is passed as the previous value. For these plain
                        // string and number elements, a repeated key leaves the later value
                        // stored.
                        nameMs = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nameMs)
                        seen = seen or 4
                    }
                    3 -> {
                        parentName = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), parentName)
                        seen = seen or 0x8
                    }
                    4 -> {
                        set = composite.decodeBooleanElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        amount = composite.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), amount)
                        seen = seen or 0x20
                    }
                    6 -> {
                        note = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), note)
                        seen = seen or 0x40
                    }
                    7 -> {
                        setBy = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), setBy)
                        seen = seen or 0x80
                    }
                    8 -> {
                        setAt = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), setAt)
                        seen = seen or 0x100
                    }
                    9 -> {
                        allowNegative = composite.decodeBooleanElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Mask 3 covers bits 0 and 1, which are id and name. For example, input holding only name
        // and amount gives seen = 2 or 0x20 = 34, and 34 and 3 = 2, not 3, so decoding throws a
        // missing-field error for id.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both !! casts are reached only after the check above has confirmed that id and name were
        // read.
        return OpeningUnitRow(id!!, name!!, nameMs, parentName, set, amount, note, setBy, setAt, allowNegative)
    }

    override fun serialize(encoder: Encoder, value: OpeningUnitRow) {
        val composite = encoder.beginStructure(descriptor)
        // id and name are written unconditionally, matching their required status in the
        // descriptor.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        // Optional elements are written only when they differ from their default or defaults are forced
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.nameMs != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nameMs)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.parentName != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.parentName)
        }
        // For the two Boolean elements the default is false. A true value is therefore always
        // written, and a false one is written only when the encoder forces defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.set) {
            composite.encodeBooleanElement(descriptor, 4, value.set)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.amount != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.amount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.note != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.note)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.setBy != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.setBy)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.setAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.setAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.allowNegative) {
            composite.encodeBooleanElement(descriptor, 9, value.allowNegative)
        }
        composite.endStructure(descriptor)
    }
}
