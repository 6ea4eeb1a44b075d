/*
 * Converts ChurchAssetIncomeLine to and from any kotlinx.serialization format as a structure of
 * five indexed elements: id, date, description, amount and accountName. The descriptor fixes each
 * element's index and whether it may be absent. childSerializers lists the matching element
 * serializers. deserialize reads the elements and fills defaults for any optional ones that are
 * missing, and serialize leaves out values that equal those defaults. All four members rely on the
 * same index order 0 to 4, so adding or moving an element means changing each of them together.
 */
package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChurchAssetIncomeLineSerializer : GeneratedSerializer<ChurchAssetIncomeLine> {
    /**
     * The element count 5 must equal the number of addElement calls below. Each call's position
     * becomes the index used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.management.ui.ChurchAssetIncomeLine",
        this,
        5
    ).apply {
        // id is the only element added as non-optional, so decoding input without it ends in
        // MissingFieldException.
        addElement("id", false)
        addElement("date", true)
        addElement("description", true)
        addElement("amount", true)
        addElement("accountName", true)
    }

    /**
     * Entries follow descriptor index order; only the last one, accountName, accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Double.serializer(),
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ChurchAssetIncomeLine {
        val desc = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        var id: String? = null
        var date: String? = null
        var description: String? = null
        var amount = 0.0
        var accountName: String? = null
        // Bit i of seen is set once element i has been read: 1, 2, 4, 8 and 0x10 stand for indices
        // 0 to 4.
        var seen: Int
        // In sequential mode the format supplies every element in index order, so all five are
        // read without asking for indices. seen then becomes 31, which is all five low bits set.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(desc, 0)
            date = composite.decodeStringElement(desc, 1)
            description = composite.decodeStringElement(desc, 2)
            amount = composite.decodeDoubleElement(desc, 3)
            accountName = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
            seen = 31
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // Elements may arrive in any order. A repeated index overwrites the earlier value,
                // and an index outside 0 to 4 raises UnknownFieldException.
                when (val index = composite.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        date = composite.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        description = composite.decodeStringElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        amount = composite.decodeDoubleElement(desc, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        // The accountName read so far is passed in as the previous value for this
                        // element.
                        accountName = composite.decodeNullableSerializableElement(
                            desc, 4, String.serializer(), accountName
                        )
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // Only "id" is required; fields that were not read take their defaults
        if (seen and 1 == 0) {
            throw MissingFieldException("id", desc.serialName)
        }
        // For input holding only id "a1" and amount 12.5, seen is 1 or 8 = 9. That gives date "",
        // description "", amount 12.5 and accountName null.
        return ChurchAssetIncomeLine(
            id = id!!,
            date = if (seen and 2 != 0) date!! else "",
            description = if (seen and 4 != 0) description!! else "",
            amount = if (seen and 8 != 0) amount else 0.0,
            accountName = if (seen and 0x10 != 0) accountName else null
        )
    }

    /**
     * id is always written. Each other element is skipped when it equals its decoding default,
     * unless the format asks for defaults to be encoded.
     */
    override fun serialize(encoder: Encoder, value: ChurchAssetIncomeLine) {
        val desc = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.id)
        val date = value.date
        if (composite.shouldEncodeElementDefault(desc, 1) || date != "") {
            composite.encodeStringElement(desc, 1, date)
        }
        val description = value.description
        if (composite.shouldEncodeElementDefault(desc, 2) || description != "") {
            composite.encodeStringElement(desc, 2, description)
        }
        val amount = value.amount
        // compareTo is used instead of !=, so both -0.0 and NaN count as different from 0.0 and
        // are written.
        if (composite.shouldEncodeElementDefault(desc, 3) || amount.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(desc, 3, amount)
        }
        val accountName = value.accountName
        if (composite.shouldEncodeElementDefault(desc, 4) || accountName != null) {
            composite.encodeNullableSerializableElement(desc, 4, String.serializer(), accountName)
        }
        composite.endStructure(desc)
    }
}
