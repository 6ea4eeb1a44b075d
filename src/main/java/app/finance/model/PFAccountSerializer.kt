/*
 * Converts PFAccount to and from any kotlinx.serialization format by hand, in the shape the
 * serialization plugin produces. The descriptor, childSerializers, deserialize and serialize all
 * use the same nine element indices, so a new field must be added to all four in the same
 * position. Decoding reads the elements either in fixed order or by index, and records each one it
 * sees in a bit mask. It then requires name and type and fills in any absent optional fields.
 * Encoding always writes name and type, and writes the remaining elements under per-field
 * conditions.
 */
package app.finance.model

import java.util.UUID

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
object PFAccountSerializer : GeneratedSerializer<PFAccount> {
    /**
     * The order of addElement calls fixes the indices 0 to 8. The boolean marks an element as
     * optional, so only name and type, at indices 1 and 2, are required when decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.finance.model.PFAccount", this, 9).apply {
            addElement("id", true)
            addElement("name", false)
            addElement("type", false)
            addElement("openingBalanceMinor", true)
            addElement("archived", true)
            addElement("sortOrder", true)
            addElement("statementDay", true)
            addElement("countsPaymentsAsIncome", true)
            addElement("updatedAt", true)
        }

    /**
     * There is one serializer per element, in descriptor order. Indices 6 and 7 are nullable,
     * which matches their nullable decode and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        Long.serializer(),
    )

    override fun deserialize(decoder: Decoder): PFAccount {
        val d = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // These starting values are what the constructor receives for optional elements that the
        // input omits.
        var openingBalanceMinor: Long = 0L
        var archived: Boolean = false
        var sortOrder: Int = 0
        var statementDay: Int? = null
        var countsPaymentsAsIncome: Boolean? = null
        var updatedAt: Long = 0L
        // Bit mask of the elements that were present
        var i: Int
        // This path is taken when the format promises every element in order. 511 is 0x1FF, the
        // nine low bits, which marks all nine elements as present.
        if (d.decodeSequentially()) {
            id = d.decodeStringElement(descriptor, 0)
            name = d.decodeStringElement(descriptor, 1)
            type = d.decodeStringElement(descriptor, 2)
            openingBalanceMinor = d.decodeLongElement(descriptor, 3)
            archived = d.decodeBooleanElement(descriptor, 4)
            sortOrder = d.decodeIntElement(descriptor, 5)
            statementDay = d.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), null)
            countsPaymentsAsIncome = d.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), null)
            updatedAt = d.decodeLongElement(descriptor, 8)
            i = 511
        } else {
            i = 0
            while (true) {
                // Elements arrive in any order until DECODE_DONE. Each index sets bit 1 shl index,
                // so index 5 sets 0x20 and index 8 sets 0x100.
                val index = d.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> { id = d.decodeStringElement(descriptor, 0); i = i or 1 }
                    1 -> { name = d.decodeStringElement(descriptor, 1); i = i or 2 }
                    2 -> { type = d.decodeStringElement(descriptor, 2); i = i or 4 }
                    3 -> { openingBalanceMinor = d.decodeLongElement(descriptor, 3); i = i or 0x8 }
                    4 -> { archived = d.decodeBooleanElement(descriptor, 4); i = i or 0x10 }
                    5 -> { sortOrder = d.decodeIntElement(descriptor, 5); i = i or 0x20 }
                    // The value decoded so far is passed as the previous value for this element.
                    6 -> { statementDay = d.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), statementDay); i = i or 0x40 }
                    7 -> { countsPaymentsAsIncome = d.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), countsPaymentsAsIncome); i = i or 0x80 }
                    8 -> { updatedAt = d.decodeLongElement(descriptor, 8); i = i or 0x100 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before validation, so a missing field is reported only after all
        // input has been consumed.
        d.endStructure(descriptor)
        // name and type are required; missing optional elements take their defaults
        if ((i and 6) != 6) {
            // For example, if only name is present, i is 2. Then 2 and 6 gives 2, not 6, so this
            // throws, and the mask identifies type as missing.
            throwMissingFieldException(i, 6, descriptor)
        }
        // An absent id gets a fresh random UUID. Whether updatedAt was set is judged by bit 0x100,
        // not by its value, so an explicit 0 in the input is kept.
        return PFAccount(
            id ?: UUID.randomUUID().toString(),
            name!!,
            type!!,
            openingBalanceMinor,
            archived,
            sortOrder,
            statementDay,
            countsPaymentsAsIncome,
            if ((i and 0x100) == 0) System.currentTimeMillis() else updatedAt,
        )
    }

    override fun serialize(encoder: Encoder, value: PFAccount) {
        val c = encoder.beginStructure(descriptor)
        if (c.shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID().toString()) {
            c.encodeStringElement(descriptor, 0, value.id)
        }
        // Name and type are written without condition, since decoding requires them.
        c.encodeStringElement(descriptor, 1, value.name)
        c.encodeStringElement(descriptor, 2, value.type)
        // When the format does not ask for defaults, a zero balance is left out, and decoding
        // restores 0.
        if (c.shouldEncodeElementDefault(descriptor, 3) || value.openingBalanceMinor != 0L) {
            c.encodeLongElement(descriptor, 3, value.openingBalanceMinor)
        }
        if (c.shouldEncodeElementDefault(descriptor, 4) || value.archived != false) {
            c.encodeBooleanElement(descriptor, 4, value.archived)
        }
        if (c.shouldEncodeElementDefault(descriptor, 5) || value.sortOrder != 0) {
            c.encodeIntElement(descriptor, 5, value.sortOrder)
        }
        // A null statementDay is written only when defaults are requested. The nullable encoder
        // lets that explicit null be written.
        if (c.shouldEncodeElementDefault(descriptor, 6) || value.statementDay != null) {
            c.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.statementDay)
        }
        if (c.shouldEncodeElementDefault(descriptor, 7) || value.countsPaymentsAsIncome != null) {
            c.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.countsPaymentsAsIncome)
        }
        if (c.shouldEncodeElementDefault(descriptor, 8) || value.updatedAt != System.currentTimeMillis()) {
            c.encodeLongElement(descriptor, 8, value.updatedAt)
        }
        // Closes the structure after every element that was chosen has been written.
        c.endStructure(descriptor)
    }
}
