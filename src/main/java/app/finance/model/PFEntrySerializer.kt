/*
 * Converts a PFEntry to and from the structured form of kotlinx.serialization by hand, using
 * fourteen elements in a fixed index order. The descriptor fixes each element's name, index and
 * whether input may omit it, and childSerializers gives the serializer for each index. deserialize
 * reads the elements either in order or by index, records which ones it saw in a bitmask, rejects
 * input that lacks a required field, and fills defaults for the rest. serialize always writes the
 * required elements and writes the optional ones when they differ from their defaults or the
 * format asks for defaults. The descriptor, childSerializers, both decode paths and serialize must
 * all use the same index for each field.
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

/**
 * The opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException belong to the library's internal API.
 */
@OptIn(InternalSerializationApi::class)
object PFEntrySerializer : GeneratedSerializer<PFEntry> {
    /**
     * The order of the addElement calls sets each element's index, from 0 for id to 13 for
     * updatedAt, and every encode and decode call below refers to elements by that index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.personal.finance.model.PFEntry", PFEntrySerializer, 14).apply {
        addElement("id", isOptional = true); addElement("date", isOptional = false); addElement("kind", isOptional = false); addElement("amountMinor", isOptional = false)
        addElement("category", isOptional = false); addElement("subcategory", isOptional = true); addElement("note", isOptional = true); addElement("accountId", isOptional = true)
        addElement("toAccountId", isOptional = true); addElement("debtId", isOptional = true); addElement("recurringId", isOptional = true); addElement("importKey", isOptional = true)
        addElement("importBatchId", isOptional = true); addElement("updatedAt", isOptional = true)
    }
    /**
     * There is one serializer per element index, in descriptor order, and the nullable ones sit at
     * the indices where the matching field may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Long.serializer(), String.serializer(), Long.serializer(), String.serializer(), String.serializer().nullable, String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Long.serializer())

    override fun deserialize(decoder: Decoder): PFEntry {
        // Fields start as null or 0, so that after decoding an absent element can be detected or
        // replaced with a default.
        val dec = decoder.beginStructure(descriptor); var id: String? = null; var date = 0L; var kind: String? = null; var amountMinor = 0L
        var category: String? = null; var subcategory: String? = null; var note: String? = null; var accountId: String? = null; var toAccountId: String? = null
        var debtId: String? = null; var recurringId: String? = null; var importKey: String? = null; var importBatchId: String? = null; var updatedAt: Long? = null
        // Bit i is set when element i has been read; for example, reading date at index 1 sets
        // 0x2.
        var seen = 0
        // In sequential mode the format supplies every element in index order, so each one is read
        // directly without asking for its index.
        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(descriptor, 0)
            date = dec.decodeLongElement(descriptor, 1)
            kind = dec.decodeStringElement(descriptor, 2)
            amountMinor = dec.decodeLongElement(descriptor, 3)
            category = dec.decodeStringElement(descriptor, 4)
            subcategory = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            note = dec.decodeStringElement(descriptor, 6)
            accountId = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            toAccountId = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            debtId = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
            recurringId = dec.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            importKey = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
            importBatchId = dec.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
            updatedAt = dec.decodeLongElement(descriptor, 13)
            // 16383 is 2^14 - 1, so all fourteen bits are set and every element counts as seen.
            seen = 16383
        } else {
            var done = false
            // Elements may arrive in any order until DECODE_DONE. If an index repeats, the later
            // value replaces the earlier one, and the nullable reads pass in the current value as
            // the previous one.
            while (!done) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> { id = dec.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                    1 -> { date = dec.decodeLongElement(descriptor, 1); seen = seen or 0x2 }
                    2 -> { kind = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                    3 -> { amountMinor = dec.decodeLongElement(descriptor, 3); seen = seen or 0x8 }
                    4 -> { category = dec.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                    5 -> { subcategory = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), subcategory); seen = seen or 0x20 }
                    6 -> { note = dec.decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                    7 -> { accountId = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), accountId); seen = seen or 0x80 }
                    8 -> { toAccountId = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), toAccountId); seen = seen or 0x100 }
                    9 -> { debtId = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), debtId); seen = seen or 0x200 }
                    10 -> { recurringId = dec.decodeNullableSerializableElement(descriptor, 10, String.serializer(), recurringId); seen = seen or 0x400 }
                    11 -> { importKey = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), importKey); seen = seen or 0x800 }
                    12 -> { importBatchId = dec.decodeNullableSerializableElement(descriptor, 12, String.serializer(), importBatchId); seen = seen or 0x1000 }
                    13 -> { updatedAt = dec.decodeLongElement(descriptor, 13); seen = seen or 0x2000 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure has to come after every element has been read and before the decoder is
        // used for anything else.
        dec.endStructure(descriptor)
        // date, kind, amountMinor and category are required
        if ((seen and 30) != 30) throwMissingFieldException(seen, 30, descriptor)
        // The required mask 30 is 0x2 + 0x4 + 0x8 + 0x10, the bits for indices 1 to 4. Because the
        // check above passed, kind and category were both assigned, so the !! operators hold. A
        // missing id becomes a fresh random UUID, a missing note becomes an empty string, and a
        // missing updatedAt becomes the current time in milliseconds.
        return PFEntry(id = id ?: UUID.randomUUID().toString(), date = date, kind = kind!!, amountMinor = amountMinor, category = category!!, subcategory = subcategory, note = note ?: "", accountId = accountId, toAccountId = toAccountId, debtId = debtId, recurringId = recurringId, importKey = importKey, importBatchId = importBatchId, updatedAt = updatedAt ?: System.currentTimeMillis())
    }

    /**
     * Elements are written in index order, and endStructure closes the structure after the last
     * one.
     */
    override fun serialize(encoder: Encoder, value: PFEntry) {
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID().toString()) enc.encodeStringElement(descriptor, 0, value.id)
        // date, kind, amountMinor and category are written every time, because deserialize rejects
        // input that lacks any of them.
        enc.encodeLongElement(descriptor, 1, value.date)
        enc.encodeStringElement(descriptor, 2, value.kind)
        enc.encodeLongElement(descriptor, 3, value.amountMinor)
        enc.encodeStringElement(descriptor, 4, value.category)
        // A null subcategory is left out unless the format encodes defaults; deserialize turns a
        // missing subcategory back into null.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.subcategory != null) enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.subcategory)
        // An empty note is left out in the same way, and deserialize maps a missing note back to
        // an empty string.
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.note != "") enc.encodeStringElement(descriptor, 6, value.note)
        // Each of the following nullable fields (indices 7 to 12) follows the same rule: it is
        // written only when non-null or when the format asks for defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.accountId != null) enc.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.accountId)
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.toAccountId != null) enc.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.toAccountId)
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.debtId != null) enc.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.debtId)
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.recurringId != null) enc.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.recurringId)
        if (enc.shouldEncodeElementDefault(descriptor, 11) || value.importKey != null) enc.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.importKey)
        if (enc.shouldEncodeElementDefault(descriptor, 12) || value.importBatchId != null) enc.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.importBatchId)
        if (enc.shouldEncodeElementDefault(descriptor, 13) || value.updatedAt != System.currentTimeMillis()) enc.encodeLongElement(descriptor, 13, value.updatedAt)
        enc.endStructure(descriptor)
    }
}
