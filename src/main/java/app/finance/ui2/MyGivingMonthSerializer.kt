/*
 * Converts a MonthSummary to and from a three-element structure of month, total and records using
 * kotlinx.serialization encoders and decoders. The descriptor built in init fixes the element
 * indexes that childSerializers, deserialize and serialize all rely on. Decoding records each
 * element it reads in a bit mask and requires month. It falls back to 0.0 and an empty list for
 * the other two. Encoding leaves total and records out when they hold those values, unless the
 * format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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

object MyGivingMonthSerializer : GeneratedSerializer<MonthSummary> {
    override val descriptor: SerialDescriptor

    init {
        // Elements are added in index order 0, 1, 2, and the second argument marks an element
        // optional, so month is the only required one.
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.ui.screens.MyGivingData.Month",
            this,
            3
        )
        serialDescriptor.addElement("month", false)
        serialDescriptor.addElement("total", true)
        serialDescriptor.addElement("records", true)
        descriptor = serialDescriptor
    }

    /**
     * Array positions must line up with the descriptor indexes.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Double.serializer(),
            ListSerializer(TransactionRecord.serializer()),
        )
    }

    override fun deserialize(decoder: Decoder): MonthSummary {
        var month: String? = null
        var total = 0.0
        var records: List<TransactionRecord>? = null
        // Bit n is set once element n is read; for input holding only month and records the mask
        // ends as 0x1 or 0x4, which is 5.
        var bitMask = 0

        decoder.decodeStructure(descriptor) {
            // A format that reports sequential decoding supplies all elements in index order, so
            // they are read straight through without asking for indexes.
            val loadAll = decodeSequentially()
            if (loadAll) {
                month = decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0x00000001
                total = decodeDoubleElement(descriptor, 1)
                bitMask = bitMask or 0x00000002
                records = decodeSerializableElement(descriptor, 2, ListSerializer(TransactionRecord.serializer()), records)
                bitMask = bitMask or 0x00000004
            } else {
                var done = false
                while (!done) {
                    // Otherwise indexes arrive in any order until DECODE_DONE; a key seen twice
                    // overwrites the earlier value, and any index other than 0 to 2 throws
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done = true
                        }
                        0 -> {
                            month = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 0x00000001
                        }
                        1 -> {
                            total = decodeDoubleElement(descriptor, 1)
                            bitMask = bitMask or 0x00000002
                        }
                        2 -> {
                            records = decodeSerializableElement(descriptor, 2, ListSerializer(TransactionRecord.serializer()), records)
                            bitMask = bitMask or 0x00000004
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Month has no default, so a clear bit 0 raises a missing-field exception built from the
        // mask and the descriptor.
        if ((bitMask and 0x00000001) != 0x00000001) {
            throwMissingFieldException(bitMask, 0x00000001, descriptor)
        }
        // Optional fields missing from the input keep their default values.
        return MonthSummary(
            month = month!!,
            total = total,
            records = if ((bitMask and 0x00000004) != 0) records!! else emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: MonthSummary) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.month)
            if (shouldEncodeElementDefault(descriptor, 1) || value.total.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 1, value.total)
            }
            // Records are compared with an empty list by content, so an empty list is omitted just
            // like a missing one and reads back the same.
            if (shouldEncodeElementDefault(descriptor, 2) || value.records != emptyList<TransactionRecord>()) {
                encodeSerializableElement(descriptor, 2, ListSerializer(TransactionRecord.serializer()), value.records)
            }
        }
    }
}
