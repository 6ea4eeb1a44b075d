/*
 * Converts a WeeklyMatchItem to and from a ten-element structure whose first six elements are
 * required and whose last four are optional. deserialize reads elements either in declared order
 * or by index, and each read sets one bit in a mask. It throws if any required bit is missing,
 * then builds the item, using the declared default for each optional element that never arrived.
 * serialize always writes the required elements and writes an optional one only when it differs
 * from its default or the format asks for defaults. Only the candidate list goes through the
 * companion's serializer array; the other elements use primitive encode and decode calls.
 */
package app.finance.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for WeeklyMatchItem. The element indices 0–9 used below must match the addElement
 * order in the descriptor and the order of the childSerializers array.
 */
@OptIn(InternalSerializationApi::class)
internal object WeeklyMatchItemSerializer : GeneratedSerializer<WeeklyMatchItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.data.WeeklyMatchItem", this, 10).also { pluginClassDesc ->
            pluginClassDesc.addElement("transactionId", isOptional = false)
            pluginClassDesc.addElement("statementId", isOptional = false)
            pluginClassDesc.addElement("month", isOptional = false)
            pluginClassDesc.addElement("date", isOptional = false)
            pluginClassDesc.addElement("amount", isOptional = false)
            pluginClassDesc.addElement("status", isOptional = false)
            // Optional elements may be absent on input. Deserialize then falls back to the same
            // defaults the data class declares: false, false, an empty list and false.
            pluginClassDesc.addElement("reconciled", isOptional = true)
            pluginClassDesc.addElement("locked", isOptional = true)
            pluginClassDesc.addElement("candidates", isOptional = true)
            pluginClassDesc.addElement("alreadySplit", isOptional = true)
        }

    /**
     * Entries 0–7 of the companion array are null, so index 8 is the only one read from it. It
     * holds the list serializer for candidates.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), Double.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer(), WeeklyMatchItem.serializers[8] as KSerializer<*>, Boolean.serializer())

    override fun deserialize(decoder: Decoder): WeeklyMatchItem {
        // Bit n is set once element n has been read: 1, 2, 4, 8, 16 and 32 for the six required
        // fields, 64 for reconciled, 128 for locked, 256 for candidates and 512 for alreadySplit.
        var bitMask0 = 0
        // The required strings start as null. The mask check below ensures that each one has been
        // assigned before the `!!` conversions run.
        var transactionId: String? = null
        var statementId: String? = null
        var month: String? = null
        var date: String? = null
        // 0.0 is only a placeholder. The required-field check makes sure amount was actually
        // decoded before it is used.
        var amount: Double = 0.0
        var status: String? = null
        // These start as false, which equals their declared defaults, so picking by mask or by
        // variable gives the same value.
        var reconciled: Boolean = false
        var locked: Boolean = false
        // Null until element 8 is read. requireNotNull runs only when bit 256 is set.
        var candidates: List<WeeklyMatchCandidate>? = null
        var alreadySplit: Boolean = false
        decoder.decodeStructure(descriptor) {
            // A sequential format delivers every element in declared order, so all ten bits end
            // up set and no default is used.
            if (decodeSequentially()) {
                transactionId = decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0.or(1)
                statementId = decodeStringElement(descriptor, 1)
                bitMask0 = bitMask0.or(2)
                month = decodeStringElement(descriptor, 2)
                bitMask0 = bitMask0.or(4)
                date = decodeStringElement(descriptor, 3)
                bitMask0 = bitMask0.or(8)
                amount = decodeDoubleElement(descriptor, 4)
                bitMask0 = bitMask0.or(16)
                status = decodeStringElement(descriptor, 5)
                bitMask0 = bitMask0.or(32)
                reconciled = decodeBooleanElement(descriptor, 6)
                bitMask0 = bitMask0.or(64)
                locked = decodeBooleanElement(descriptor, 7)
                bitMask0 = bitMask0.or(128)
                // This cast is unchecked. It holds because serializers[8] is a ListSerializer of
                // WeeklyMatchCandidate.
                candidates = decodeSerializableElement(descriptor, 8, WeeklyMatchItem.serializers[8] as KSerializer<List<WeeklyMatchCandidate>>, candidates)
                bitMask0 = bitMask0.or(256)
                alreadySplit = decodeBooleanElement(descriptor, 9)
                bitMask0 = bitMask0.or(512)
            } else {
                while (true) {
                    // Indices follow the input's own key order. If a key appears twice, the later
                    // value overwrites the earlier one and its bit stays set.
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    // Any index outside 0–9 ends in UnknownFieldException.
                    when (index) {
                        0 -> {
                            transactionId = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0.or(1)
                        }
                        1 -> {
                            statementId = decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0.or(2)
                        }
                        2 -> {
                            month = decodeStringElement(descriptor, 2)
                            bitMask0 = bitMask0.or(4)
                        }
                        3 -> {
                            date = decodeStringElement(descriptor, 3)
                            bitMask0 = bitMask0.or(8)
                        }
                        4 -> {
                            amount = decodeDoubleElement(descriptor, 4)
                            bitMask0 = bitMask0.or(16)
                        }
                        5 -> {
                            status = decodeStringElement(descriptor, 5)
                            bitMask0 = bitMask0.or(32)
                        }
                        6 -> {
                            reconciled = decodeBooleanElement(descriptor, 6)
                            bitMask0 = bitMask0.or(64)
                        }
                        7 -> {
                            locked = decodeBooleanElement(descriptor, 7)
                            bitMask0 = bitMask0.or(128)
                        }
                        8 -> {
                            candidates = decodeSerializableElement(descriptor, 8, WeeklyMatchItem.serializers[8] as KSerializer<List<WeeklyMatchCandidate>>, candidates)
                            bitMask0 = bitMask0.or(256)
                        }
                        9 -> {
                            alreadySplit = decodeBooleanElement(descriptor, 9)
                            bitMask0 = bitMask0.or(512)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // The first six elements are required.
        if (bitMask0.and(63) != 63) {
            // 63 is the sum of bits 1 through 32. Example: input missing date gives a mask of 55,
            // and 55 and 63 is 55, not 63, so a MissingFieldException names the absent field.
            throwMissingFieldException(bitMask0, 63, descriptor)
        }
        // The check above proves that every required string was assigned, so these `!!`
        // conversions cannot throw.
        return WeeklyMatchItem(
            transactionId = transactionId!!,
            statementId = statementId!!,
            month = month!!,
            date = date!!,
            amount = amount,
            status = status!!,
            reconciled = if (bitMask0.and(64) == 0) false else reconciled,
            locked = if (bitMask0.and(128) == 0) false else locked,
            candidates = if (bitMask0.and(256) == 0) emptyList() else requireNotNull(candidates),
            alreadySplit = if (bitMask0.and(512) == 0) false else alreadySplit,
        )
    }

    override fun serialize(encoder: Encoder, value: WeeklyMatchItem) {
        encoder.encodeStructure(descriptor) {
            // The six required elements are written unconditionally, matching their non-optional
            // declaration in the descriptor.
            encodeStringElement(descriptor, 0, value.transactionId)
            encodeStringElement(descriptor, 1, value.statementId)
            encodeStringElement(descriptor, 2, value.month)
            encodeStringElement(descriptor, 3, value.date)
            encodeDoubleElement(descriptor, 4, value.amount)
            encodeStringElement(descriptor, 5, value.status)
            // A false flag is skipped unless defaults are requested. A reader then restores false
            // from the missing bit, so the value survives the round trip.
            if (shouldEncodeElementDefault(descriptor, 6) || value.reconciled != false) {
                encodeBooleanElement(descriptor, 6, value.reconciled)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.locked != false) {
                encodeBooleanElement(descriptor, 7, value.locked)
            }
            // Comparing by list equality means any empty candidate list is left out of the output.
            if (shouldEncodeElementDefault(descriptor, 8) || value.candidates != emptyList<WeeklyMatchCandidate>()) {
                encodeSerializableElement(descriptor, 8, WeeklyMatchItem.serializers[8] as KSerializer<List<WeeklyMatchCandidate>>, value.candidates)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.alreadySplit != false) {
                encodeBooleanElement(descriptor, 9, value.alreadySplit)
            }
        }
    }
}
