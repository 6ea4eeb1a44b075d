/*
 * Converts MyGivingData to and from any kotlinx.serialization format element by element, using a
 * twelve-element descriptor whose indices tie together childSerializers, fieldSerializers and the
 * per-index branches of deserialize and serialize. Reading opens a structure, then either takes
 * all twelve elements in order when the decoder allows it, or loops over whatever indices the
 * input supplies; anything not read falls back to null, false, 0, 0.0, an empty string or an empty
 * list. Writing skips each element whose value equals that same default unless the format asks for
 * defaults, so an omitted element reads back as the value it had. Adding, removing or reordering a
 * property means changing the descriptor, both serializer arrays and both method bodies together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MyGivingDataSerializer : GeneratedSerializer<MyGivingData> {
    /**
     * The serial name is the type name formats see, and the count 12 must equal the number of
     * addElement calls below, whose order fixes each key's index. The descriptor is given this
     * serializer so its element descriptors can come from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.MyGivingData", this, 12).also {
        // Marking every element optional means an input without one of these keys is not rejected
        // as missing, which is what lets deserialize fill in defaults.
        it.addElement("code", isOptional = true)
        it.addElement("notApproved", isOptional = true)
        it.addElement("householdCodes", isOptional = true)
        it.addElement("year", isOptional = true)
        it.addElement("years", isOptional = true)
        it.addElement("startDate", isOptional = true)
        it.addElement("total", isOptional = true)
        it.addElement("byKind", isOptional = true)
        it.addElement("byFund", isOptional = true)
        it.addElement("months", isOptional = true)
        it.addElement("referenceExamples", isOptional = true)
        it.addElement("fundCodes", isOptional = true)
    }

    /**
     * Entries must match the element indices above. Slots 2, 4, 7, 8, 9 and 11 reuse
     * fieldSerializers at the same index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Boolean.serializer(),
        fieldSerializers[2]!!,
        Int.serializer(),
        fieldSerializers[4]!!,
        String.serializer(),
        Double.serializer(),
        fieldSerializers[7]!!,
        fieldSerializers[8]!!,
        fieldSerializers[9]!!,
        GivingExamples.serializer().nullable,
        fieldSerializers[11]!!,
    )

    /** The list elements' serializers, at their element indices. */
    private val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
        null, null, ListSerializer(HouseholdCode.serializer()), null, ListSerializer(Int.serializer()), null, null,
        ListSerializer(KindTotal.serializer()), ListSerializer(NamedTotal.serializer()),
        ListSerializer(MonthSummary.serializer()), null, ListSerializer(String.serializer()),
    )

    /**
     * Returns a MyGivingData built from locals that start at the defaults serialize leaves out.
     * For example, an input holding only total 12.5 yields code null, notApproved false, year 0,
     * startDate "", referenceExamples null and every list empty.
     */
    override fun deserialize(decoder: Decoder): MyGivingData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // fieldSerializers holds nullable, type-erased entries. This cast lets them be passed with
        // an Any? previous value. Only the non-null list slots 2, 4, 7, 8, 9 and 11 are ever
        // indexed through m.
        @Suppress("UNCHECKED_CAST")
        val m = fieldSerializers as Array<KSerializer<Any?>>
        // These starting values must match the defaults serialize compares against, or an element
        // skipped on write would come back with a different value.
        var code: String? = null
        var notApproved = false
        var householdCodes: List<*>? = null
        var year = 0
        var years: List<*>? = null
        var startDate: String? = null
        var total = 0.0
        var byKind: List<*>? = null
        var byFund: List<*>? = null
        var months: List<*>? = null
        var referenceExamples: GivingExamples? = null
        var fundCodes: List<*>? = null
        // Bit i is set when element i was read from the input.
        var mask = 0
        var reading = true
        // When the decoder reports strictly ordered decoding, this path reads each of the twelve
        // elements by index without calling decodeElementIndex, and sets all twelve bits (4095 is
        // 2^12 − 1).
        if (composite.decodeSequentially()) {
            code = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            notApproved = composite.decodeBooleanElement(descriptor, 1)
            // With a null previous value the list serializer returns a fresh list, so the
            // empty-list fallbacks at the end do not come into play on this path.
            householdCodes = composite.decodeSerializableElement(descriptor, 2, m[2], null) as List<*>?
            year = composite.decodeIntElement(descriptor, 3)
            years = composite.decodeSerializableElement(descriptor, 4, m[4], null) as List<*>?
            startDate = composite.decodeStringElement(descriptor, 5)
            total = composite.decodeDoubleElement(descriptor, 6)
            byKind = composite.decodeSerializableElement(descriptor, 7, m[7], null) as List<*>?
            byFund = composite.decodeSerializableElement(descriptor, 8, m[8], null) as List<*>?
            months = composite.decodeSerializableElement(descriptor, 9, m[9], null) as List<*>?
            referenceExamples = composite.decodeNullableSerializableElement(descriptor, 10, GivingExamples.serializer(), null)
            fundCodes = composite.decodeSerializableElement(descriptor, 11, m[11], null) as List<*>?
            mask = 4095
        } else {
            // Loops until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). Elements
            // may arrive in any order and any may be absent. A repeated index is decoded again
            // with the value read so far passed as the previous value.
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                // Any index outside 0 to 11, including the decoder's unknown-name code, ends
                // decoding with UnknownFieldException.
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        code = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
                        mask = mask or 1
                    }
                    1 -> {
                        // Primitive elements such as this one take no previous value, so a
                        // repeated key keeps the last value read.
                        notApproved = composite.decodeBooleanElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        householdCodes = composite.decodeSerializableElement(descriptor, 2, m[2], householdCodes) as List<*>?
                        mask = mask or 4
                    }
                    3 -> {
                        year = composite.decodeIntElement(descriptor, 3)
                        mask = mask or 8
                    }
                    4 -> {
                        years = composite.decodeSerializableElement(descriptor, 4, m[4], years) as List<*>?
                        mask = mask or 16
                    }
                    5 -> {
                        startDate = composite.decodeStringElement(descriptor, 5)
                        mask = mask or 32
                    }
                    6 -> {
                        total = composite.decodeDoubleElement(descriptor, 6)
                        mask = mask or 64
                    }
                    7 -> {
                        byKind = composite.decodeSerializableElement(descriptor, 7, m[7], byKind) as List<*>?
                        mask = mask or 128
                    }
                    8 -> {
                        byFund = composite.decodeSerializableElement(descriptor, 8, m[8], byFund) as List<*>?
                        mask = mask or 256
                    }
                    9 -> {
                        months = composite.decodeSerializableElement(descriptor, 9, m[9], months) as List<*>?
                        mask = mask or 512
                    }
                    10 -> {
                        // An explicit null in the input still sets bit 1024 but leaves
                        // referenceExamples null, the same result as an absent key.
                        referenceExamples = composite.decodeNullableSerializableElement(descriptor, 10, GivingExamples.serializer(), referenceExamples)
                        mask = mask or 1024
                    }
                    11 -> {
                        fundCodes = composite.decodeSerializableElement(descriptor, 11, m[11], fundCodes) as List<*>?
                        mask = mask or 2048
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened by beginStructure, after the last element is read, so the
        // decoder can continue with whatever encloses this object.
        composite.endStructure(descriptor)
        // Elements that were not read (their bit in the mask clear) keep the local initial values
        // above, or the empty list.
        @Suppress("UNCHECKED_CAST")
        return MyGivingData(
            code, notApproved, (householdCodes ?: emptyList<HouseholdCode>()) as List<HouseholdCode>, year,
            (years ?: emptyList<Int>()) as List<Int>, startDate ?: "", total, (byKind ?: emptyList<KindTotal>()) as List<KindTotal>,
            (byFund ?: emptyList<NamedTotal>()) as List<NamedTotal>, (months ?: emptyList<MonthSummary>()) as List<MonthSummary>,
            referenceExamples, (fundCodes ?: emptyList<String>()) as List<String>,
        )
    }

    /**
     * Writes each element only when shouldEncodeElementDefault is true for it or its value differs
     * from the default deserialize would substitute. With defaults off, a MyGivingData whose only
     * non-default value is a non-empty fundCodes writes just that one key.
     */
    override fun serialize(encoder: Encoder, value: MyGivingData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val m = fieldSerializers as Array<KSerializer<Any?>>
        // A null code counts as the default. With defaults off it is left out and read back as
        // null; with defaults on it is written as an explicit null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.notApproved) {
            composite.encodeBooleanElement(descriptor, 1, value.notApproved)
        }
        // Lists are compared by equals against an empty list, so any empty List implementation
        // counts as the default and is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.householdCodes != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 2, m[2], value.householdCodes)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.year != 0) {
            composite.encodeIntElement(descriptor, 3, value.year)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.years != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 4, m[4], value.years)
        }
        // An empty startDate is skipped, and deserialize restores it through its ?: "" fallback.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.startDate != "") {
            composite.encodeStringElement(descriptor, 5, value.startDate)
        }
        // Double.compare separates −0.0 from 0.0: a total of −0.0 gives −1 and is written, where
        // != would treat it as 0.0 and drop it. NaN also compares unequal to 0.0 here and is
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || java.lang.Double.compare(value.total, 0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 6, value.total)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.byKind != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 7, m[7], value.byKind)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.byFund != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 8, m[8], value.byFund)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.months != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 9, m[9], value.months)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.referenceExamples != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, GivingExamples.serializer(), value.referenceExamples)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.fundCodes != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 11, m[11], value.fundCodes)
        }
        // Closes the structure from beginStructure, after all element writes.
        composite.endStructure(descriptor)
    }
}
