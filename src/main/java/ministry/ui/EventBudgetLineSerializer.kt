/*
 * Serializes EventBudgetLine as six indexed elements: a required id, then code, name, year,
 * approved and actual, which are all optional. serialize always writes id and writes each optional
 * element only when it differs from its default value or when the format asks for defaults.
 * deserialize reads elements in sequence or in any order, records which ones arrived in a bit
 * mask, and passes that mask to the EventBudgetLine constructor along with the values.
 */
package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EventBudgetLineSerializer : GeneratedSerializer<EventBudgetLine> {
    /**
     * The names and the order set here fix indices 0 to 5 for both serialize and deserialize. Only
     * id is marked as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.EventBudgetLine", this, 6).apply {
        addElement("id", false)
        addElement("code", true)
        addElement("name", true)
        addElement("year", true)
        addElement("approved", true)
        addElement("actual", true)
    }

    override fun serialize(encoder: Encoder, value: EventBudgetLine) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // A null code is left out unless the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.code != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.code)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != "") {
            output.encodeStringElement(descriptor, 2, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.year != 0) {
            output.encodeIntElement(descriptor, 3, value.year)
        }
        // compareTo tells the signed zeros apart: -0.0 gives -1 and is written, while 0.0 gives 0
        // and is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.approved.compareTo(0.0) != 0) {
            output.encodeDoubleElement(descriptor, 4, value.approved)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.actual.compareTo(0.0) != 0) {
            output.encodeDoubleElement(descriptor, 5, value.actual)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventBudgetLine {
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var year = 0
        var approved = 0.0
        var actual = 0.0
        // Bit i is set once element i has been read.
        var bits = 0
        val input = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies every element in descriptor order, so no index
        // lookup is needed.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0)
            code = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            name = input.decodeStringElement(descriptor, 2)
            year = input.decodeIntElement(descriptor, 3)
            approved = input.decodeDoubleElement(descriptor, 4)
            actual = input.decodeDoubleElement(descriptor, 5)
            bits = 0b111111
        } else {
            var reading = true
            while (reading) {
                // A return of -1 ends the structure. An index outside 0 to 5 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    0 -> { id = input.decodeStringElement(descriptor, 0); bits = bits or 0b000001 }
                    1 -> { code = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), code); bits = bits or 0b000010 }
                    2 -> { name = input.decodeStringElement(descriptor, 2); bits = bits or 0b000100 }
                    3 -> { year = input.decodeIntElement(descriptor, 3); bits = bits or 0b001000 }
                    4 -> { approved = input.decodeDoubleElement(descriptor, 4); bits = bits or 0b010000 }
                    5 -> { actual = input.decodeDoubleElement(descriptor, 5); bits = bits or 0b100000 }
                    -1 -> reading = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // No presence check is done here; the mask goes to the constructor. For example, input
        // holding only id and year leaves bits at 0b001001.
        return EventBudgetLine(bits, id, code, name, year, approved, actual)
    }

    /**
     * The serializers are listed in descriptor index order, and code is the only nullable one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer().nullable, String.serializer(), Int.serializer(), Double.serializer(), Double.serializer())
}
