/*
 * Hand-written kotlinx.serialization serializer that converts RecurringRecord to a sixteen-element
 * structure and back. The descriptor fixes indices 0 to 15, and childSerializers, deserialize and
 * serialize address elements by those indices, so adding or moving an element means changing all
 * four together. Decoding fills local variables and tracks which elements arrived in a bit mask.
 * It throws when any of title, kind, amountMinor, category, frequency or startDate is absent, and
 * substitutes a random UUID or the current time for a missing id or updatedAt. Encoding writes the
 * six required elements unconditionally and guards the rest with shouldEncodeElementDefault
 * checks.
 */
package app.finance.model

import java.util.UUID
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PFRecurringSerializer : GeneratedSerializer<RecurringRecord> {
    override val descriptor: SerialDescriptor

    init {
        // Sixteen elements, whose names are the keys a format such as JSON uses; each isOptional
        // flag must agree with the required mask 0x31E that is tested after decoding.
        descriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.personal.finance.model.PFRecurring", PFRecurringSerializer, 16).also {
            it.addElement("id", isOptional = true)
            it.addElement("title", isOptional = false)
            it.addElement("kind", isOptional = false)
            it.addElement("amountMinor", isOptional = false)
            it.addElement("category", isOptional = false)
            it.addElement("subcategory", isOptional = true)
            it.addElement("accountId", isOptional = true)
            it.addElement("toAccountId", isOptional = true)
            it.addElement("frequency", isOptional = false)
            it.addElement("startDate", isOptional = false)
            it.addElement("endDate", isOptional = true)
            it.addElement("lastHandledDate", isOptional = true)
            it.addElement("autoPost", isOptional = true)
            it.addElement("remind", isOptional = true)
            it.addElement("active", isOptional = true)
            it.addElement("updatedAt", isOptional = true)
        }
    }

    /**
     * Nullable wrappers at 5, 6, 7, 10 and 11 match the String? and Long? fields, while the three
     * flags at 12 to 14 and updatedAt stay non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        Long.serializer(),
        Long.serializer().nullable,
        Long.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Long.serializer()
    )

    /**
     * For an optional element, each local's starting value is what the record gets when that
     * element is absent, except id and updatedAt, which are replaced after the mask check.
     */
    override fun deserialize(decoder: Decoder): RecurringRecord {
        var id = ""
        var title = ""
        var kind = ""
        var amountMinor = 0L
        var category = ""
        var subcategory: String? = null
        var accountId: String? = null
        var toAccountId: String? = null
        var frequency = ""
        var startDate = 0L
        var endDate: Long? = null
        var lastHandledDate: Long? = null
        var autoPost = false
        // remind and active default to true and autoPost to false, and serialize omits these flags
        // at these same values when defaults are skipped, so a default must be changed in both
        // places together.
        var remind = true
        var active = true
        var updatedAt = 0L
        var i = 0
        // Bit n is set once element n has been read
        var seen = 0

        decoder.beginStructure(descriptor).also { input ->
            if (input.decodeSequentially()) {
                // In sequential mode the format supplies all sixteen elements in index order, so i
                // runs from 0 to 15.
                id = input.decodeStringElement(descriptor, i++)
                title = input.decodeStringElement(descriptor, i++)
                kind = input.decodeStringElement(descriptor, i++)
                amountMinor = input.decodeLongElement(descriptor, i++)
                category = input.decodeStringElement(descriptor, i++)
                subcategory = input.decodeNullableSerializableElement(descriptor, i++, String.serializer(), null)
                accountId = input.decodeNullableSerializableElement(descriptor, i++, String.serializer(), null)
                toAccountId = input.decodeNullableSerializableElement(descriptor, i++, String.serializer(), null)
                frequency = input.decodeStringElement(descriptor, i++)
                startDate = input.decodeLongElement(descriptor, i++)
                endDate = input.decodeNullableSerializableElement(descriptor, i++, Long.serializer(), null)
                lastHandledDate = input.decodeNullableSerializableElement(descriptor, i++, Long.serializer(), null)
                autoPost = input.decodeBooleanElement(descriptor, i++)
                remind = input.decodeBooleanElement(descriptor, i++)
                active = input.decodeBooleanElement(descriptor, i++)
                updatedAt = input.decodeLongElement(descriptor, i++)
                // 0xFFFF has all sixteen bits set, so the required check passes and the id and
                // updatedAt fallbacks are skipped.
                seen = 0xFFFF
            } else {
                // A flag is used instead of a labelled break; setting it to false on -1 ends the
                // loop after the current when.
                var loop = true
                while (loop) {
                    // decodeElementIndex yields the indices of present elements in input order and
                    // -1 at the end; each branch ORs in bit 1 shl idx, for example index 9 sets
                    // 0x200.
                    when (val idx = input.decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {id = input.decodeStringElement(descriptor, 0); seen = seen or 0x1}
                        1 -> {title = input.decodeStringElement(descriptor, 1); seen = seen or 0x2}
                        2 -> {kind = input.decodeStringElement(descriptor, 2); seen = seen or 0x4}
                        // amountMinor is read as a raw Long with no range check, so any 64-bit
                        // value, including a negative one, is accepted.
                        3 -> {amountMinor = input.decodeLongElement(descriptor, 3); seen = seen or 0x8}
                        4 -> {category = input.decodeStringElement(descriptor, 4); seen = seen or 0x10}
                        // The current value is passed as previousValue, which the decoder may use
                        // when the same element appears again.
                        5 -> {subcategory = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), subcategory); seen = seen or 0x20}
                        6 -> {accountId = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), accountId); seen = seen or 0x40}
                        7 -> {toAccountId = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), toAccountId); seen = seen or 0x80}
                        8 -> {frequency = input.decodeStringElement(descriptor, 8); seen = seen or 0x100}
                        9 -> {startDate = input.decodeLongElement(descriptor, 9); seen = seen or 0x200}
                        10 -> {endDate = input.decodeNullableSerializableElement(descriptor, 10, Long.serializer(), endDate); seen = seen or 0x400}
                        11 -> {lastHandledDate = input.decodeNullableSerializableElement(descriptor, 11, Long.serializer(), lastHandledDate); seen = seen or 0x800}
                        12 -> {autoPost = input.decodeBooleanElement(descriptor, 12); seen = seen or 0x1000}
                        13 -> {remind = input.decodeBooleanElement(descriptor, 13); seen = seen or 0x2000}
                        14 -> {active = input.decodeBooleanElement(descriptor, 14); seen = seen or 0x4000}
                        15 -> {updatedAt = input.decodeLongElement(descriptor, 15); seen = seen or 0x8000}
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }
        }.endStructure(descriptor)

        // title, kind, amountMinor, category, frequency and startDate are required
        if ((seen and 0x31E) != 0x31E) throwMissingFieldException(seen, 0x31E, descriptor)

        // Worked case: if only startDate is absent, seen and 0x31E equals 0x11E, which differs
        // from 0x31E, so the check above throws before this point. With every element present
        // except id, a new UUID is generated here.
        return RecurringRecord(
            id                = if ((seen and 0x1) == 0) UUID.randomUUID().toString() else id,
            title             = title,
            kind              = kind,
            amountMinor       = amountMinor,
            category          = category,
            subcategory       = subcategory,
            accountId         = accountId,
            toAccountId       = toAccountId,
            frequency         = frequency,
            startDate         = startDate,
            endDate           = endDate,
            lastHandledDate   = lastHandledDate,
            autoPost          = autoPost,
            remind            = remind,
            active            = active,
            updatedAt         = if ((seen and 0x8000) == 0) System.currentTimeMillis() else updatedAt
        )
    }

    /**
     * Elements are written in ascending index order.
     */
    override fun serialize(encoder: Encoder, value: RecurringRecord) {
        encoder.beginStructure(descriptor).also { output ->
            if (output.shouldEncodeElementDefault(descriptor, 0)       || value.id              != UUID.randomUUID().toString()) output.encodeStringElement(descriptor, 0, value.id)
            // Required elements have no default to fall back on, so they are always written.
            output.encodeStringElement(descriptor, 1, value.title)
            output.encodeStringElement(descriptor, 2, value.kind)
            output.encodeLongElement(descriptor, 3, value.amountMinor)
            output.encodeStringElement(descriptor, 4, value.category)
            // A null subcategory, accountId or toAccountId is left out unless the format encodes
            // defaults, and decoding an absent element yields null again.
            if (output.shouldEncodeElementDefault(descriptor, 5)       || value.subcategory      != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.subcategory)
            if (output.shouldEncodeElementDefault(descriptor, 6)       || value.accountId        != null) output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.accountId)
            if (output.shouldEncodeElementDefault(descriptor, 7)       || value.toAccountId      != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.toAccountId)
            output.encodeStringElement(descriptor, 8, value.frequency)
            output.encodeLongElement(descriptor, 9, value.startDate)
            if (output.shouldEncodeElementDefault(descriptor, 10)       || value.endDate          != null) output.encodeNullableSerializableElement(descriptor, 10, Long.serializer(), value.endDate)
            if (output.shouldEncodeElementDefault(descriptor, 11)      || value.lastHandledDate  != null) output.encodeNullableSerializableElement(descriptor, 11, Long.serializer(), value.lastHandledDate)
            // Each flag is written only when it differs from its decode default or defaults are
            // requested, so an omitted flag reads back with the same value.
            if (output.shouldEncodeElementDefault(descriptor, 12)      || value.autoPost         != false) output.encodeBooleanElement(descriptor, 12, value.autoPost)
            if (output.shouldEncodeElementDefault(descriptor, 13)      || value.remind           != true)  output.encodeBooleanElement(descriptor, 13, value.remind)
            if (output.shouldEncodeElementDefault(descriptor, 14)      || value.active           != true)  output.encodeBooleanElement(descriptor, 14, value.active)
            if (output.shouldEncodeElementDefault(descriptor, 15)      || value.updatedAt        != System.currentTimeMillis()) output.encodeLongElement(descriptor, 15, value.updatedAt)
        }.endStructure(descriptor)
    }
}
