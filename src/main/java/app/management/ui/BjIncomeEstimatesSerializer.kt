/*
 * Converts BjIncomeEstimates to and from any kotlinx.serialization format through a nine-element
 * descriptor built in init, with every element marked optional. serialize writes a field only when
 * it differs from its default or when the format asks for defaults. deserialize reads the elements
 * in order when the decoder allows it and by index otherwise, recording the elements that arrived
 * in a bitmask that it hands to the constructor. childSerializers lists the element serializers in
 * the same index order, taking the two list serializers from BjIncomeEstimates.childSerializers.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjFinanceCodes
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BjIncomeEstimatesSerializer : GeneratedSerializer<BjIncomeEstimates> {
    /**
     * Assigned once in init. Indices 0 to 8 here must match the element indices used in
     * childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor

    /**
     * The position in the array is the element index: one Int serializer serves both 0 and 1, its
     * nullable form serves 2, and entries 6 and 8 are the list serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers: Array<KSerializer<*>> = BjIncomeEstimates.childSerializers
        val serializer = Int.serializer()
        return arrayOf<KSerializer<*>>(
            serializer,
            serializer,
            serializer.nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            childSerializers[6],
            Long.serializer(),
            childSerializers[8]
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): BjIncomeEstimates {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val childSerializers: Array<KSerializer<*>> = BjIncomeEstimates.childSerializers
        // Bit i is set once element i has been read, so bits 0 to 8 cover the nine elements.
        var seen: Int
        var year: Int
        var previousYear: Int
        var beforePreviousYear: Int?
        var asOf: String?
        var locked: Boolean
        var canEdit: Boolean
        // The two lists are held as Any? because the child serializers are untyped; they are cast
        // to their list types only when the object is built.
        var lines: Any?
        var totalCents: Long
        var incomeCategories: Any?
        if (input.decodeSequentially()) {
            year = input.decodeIntElement(desc, 0)
            previousYear = input.decodeIntElement(desc, 1)
            beforePreviousYear = input.decodeNullableSerializableElement(desc, 2, Int.serializer(), null)
            asOf = input.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            locked = input.decodeBooleanElement(desc, 4)
            canEdit = input.decodeBooleanElement(desc, 5)
            lines = input.decodeSerializableElement(desc, 6, childSerializers[6], null)
            totalCents = input.decodeLongElement(desc, 7)
            incomeCategories = input.decodeSerializableElement(desc, 8, childSerializers[8], null)
            seen = 511
        } else {
            // In the indexed path, fields start at 0, null, false or null list and keep those
            // values if their element never arrives.
            var reading = true
            seen = 0
            year = 0
            previousYear = 0
            beforePreviousYear = null
            asOf = null
            locked = false
            canEdit = false
            lines = null
            totalCents = 0L
            incomeCategories = null
            while (reading) {
                // An index of -1 means the structure has no more elements and ends the loop.
                val index = input.decodeElementIndex(desc)
                // Any index outside 0 to 8 throws UnknownFieldException. Elements may arrive in
                // any order; for example, an input with only year and locked gives seen = 1 or 16
                // = 17.
                when (index) {
                    -1 -> reading = false

                    0 -> {
                        year = input.decodeIntElement(desc, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        previousYear = input.decodeIntElement(desc, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        beforePreviousYear = input.decodeNullableSerializableElement(
                            desc,
                            2,
                            Int.serializer(),
                            beforePreviousYear
                        )
                        seen = seen or 4
                    }

                    3 -> {
                        asOf = input.decodeNullableSerializableElement(
                            desc,
                            3,
                            String.serializer(),
                            asOf
                        )
                        seen = seen or 8
                    }

                    4 -> {
                        locked = input.decodeBooleanElement(desc, 4)
                        seen = seen or 16
                    }

                    5 -> {
                        canEdit = input.decodeBooleanElement(desc, 5)
                        seen = seen or 32
                    }

                    6 -> {
                        // The lines read so far are handed to the serializer as its previous
                        // value.
                        lines = input.decodeSerializableElement(desc, 6, childSerializers[6], lines)
                        seen = seen or 64
                    }

                    7 -> {
                        totalCents = input.decodeLongElement(desc, 7)
                        seen = seen or 128
                    }

                    8 -> {
                        incomeCategories = input.decodeSerializableElement(desc, 8, childSerializers[8], incomeCategories)
                        seen = seen or 256
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure comes only after every element has been read, closing the structure begun
        // at the top.
        input.endStructure(desc)
        // The mask goes first and the values follow in descriptor order; a list whose element was
        // never seen is passed as null.
        return BjIncomeEstimates(
            seen,
            year,
            previousYear,
            beforePreviousYear,
            asOf,
            locked,
            canEdit,
            lines as List<IncomeLine>?,
            totalCents,
            incomeCategories as List<BjFinanceCodes.Code>?
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: BjIncomeEstimates) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // For example, a year of 0 is omitted by default, while a year of 2 is always written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.year != 0) {
            output.encodeIntElement(desc, 0, value.year)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.previousYear != 0) {
            output.encodeIntElement(desc, 1, value.previousYear)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.beforePreviousYear != null) {
            output.encodeNullableSerializableElement(
                desc,
                2,
                Int.serializer(),
                value.beforePreviousYear
            )
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.asOf != null) {
            output.encodeNullableSerializableElement(
                desc,
                3,
                String.serializer(),
                value.asOf
            )
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.locked) {
            output.encodeBooleanElement(desc, 4, value.locked)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.canEdit) {
            output.encodeBooleanElement(desc, 5, value.canEdit)
        }
        // The untyped child serializers are cast to their list types so that they accept
        // value.lines and value.incomeCategories.
        val childSerializers: Array<KSerializer<*>> = BjIncomeEstimates.childSerializers
        // The list is compared with an empty list by equality, so an empty lines list is left out
        // unless defaults are requested.
        if (output.shouldEncodeElementDefault(desc, 6) || value.lines != emptyList<IncomeLine>()) {
            output.encodeSerializableElement(
                desc,
                6,
                childSerializers[6] as KSerializer<List<IncomeLine>>,
                value.lines
            )
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.totalCents != 0L) {
            output.encodeLongElement(desc, 7, value.totalCents)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.incomeCategories != emptyList<BjFinanceCodes.Code>()) {
            output.encodeSerializableElement(
                desc,
                8,
                childSerializers[8] as KSerializer<List<BjFinanceCodes.Code>>,
                value.incomeCategories
            )
        }
        // Closes the structure after all elements, including skipped ones, have been considered.
        output.endStructure(desc)
    }

    /**
     * Every element is added with the optional flag set to true, matching the skip-on-default
     * writes in serialize, so an input that leaves out a field can still be read.
     */
    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.BjIncomeEstimates", this, 9)
        pluginGeneratedSerialDescriptor.addElement("year", true)
        pluginGeneratedSerialDescriptor.addElement("previousYear", true)
        pluginGeneratedSerialDescriptor.addElement("beforePreviousYear", true)
        pluginGeneratedSerialDescriptor.addElement("asOf", true)
        pluginGeneratedSerialDescriptor.addElement("locked", true)
        pluginGeneratedSerialDescriptor.addElement("canEdit", true)
        pluginGeneratedSerialDescriptor.addElement("lines", true)
        pluginGeneratedSerialDescriptor.addElement("totalCents", true)
        pluginGeneratedSerialDescriptor.addElement("incomeCategories", true)
        descriptor = pluginGeneratedSerialDescriptor
    }
}
