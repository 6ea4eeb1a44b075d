/*
 * Converts ChurchAssetRenewal values to and from any kotlinx.serialization format by walking its
 * fourteen elements by index. The init block builds the descriptor that fixes each element's
 * index, name and optional flag. childSerializers, serialize and deserialize all rely on that same
 * index order, so reordering one without the others breaks the mapping. Encoding skips optional
 * elements that are still at their default unless the format asks for defaults. Decoding records
 * which elements arrived in a bit mask and passes it to the ChurchAssetRenewal constructor
 * together with the decoded values.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
public object ChurchAssetRenewalSerializer : GeneratedSerializer<ChurchAssetRenewal> {
    /**
     * This is assigned once in init, and every method addresses elements through it, so its
     * element indices are the contract every format sees.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 14 must match the number of addElement calls below, or element lookups by
        // index go out of range.
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetRenewal", this, 14)
        // The second argument marks whether the element may be absent. Only id, kind and dueDate
        // pass false, so they are the only required elements; the rest have defaults.
        serialDesc.addElement("id", false)
        serialDesc.addElement("kind", false)
        serialDesc.addElement("label", true)
        serialDesc.addElement("dueDate", false)
        serialDesc.addElement("leadDays", true)
        serialDesc.addElement("repeatMonths", true)
        serialDesc.addElement("status", true)
        serialDesc.addElement("lastRenewedOn", true)
        serialDesc.addElement("lastCostCents", true)
        serialDesc.addElement("note", true)
        serialDesc.addElement("daysUntilDue", true)
        serialDesc.addElement("attention", true)
        serialDesc.addElement("history", true)
        // Element 13 is the last index; it uses the dedicated ChurchAssetRenewalCanSerializer in
        // childSerializers, serialize and deserialize alike.
        serialDesc.addElement("can", true)
        descriptor = serialDesc
    }

    /**
     * Returns one serializer per element in index order. Nullable wrappers appear exactly on
     * label, repeatMonths, lastRenewedOn, lastCostCents, note, daysUntilDue and attention, the
     * elements that may hold null; status and leadDays stay non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The history list serializer is taken from the class's own table at slot 12 rather than
        // built here, so this array, serialize and deserialize share one instance.
        val tmp0 = ChurchAssetRenewal.childSerializers
        val tmp1 = String.serializer()
        val tmp2 = Int.serializer()
        return arrayOf(
            tmp1,
            tmp1,
            tmp1.nullable,
            tmp1,
            tmp2,
            tmp2.nullable,
            tmp1,
            tmp1.nullable,
            Long.serializer().nullable,
            tmp1.nullable,
            tmp2.nullable,
            tmp1.nullable,
            tmp0[12],
            ChurchAssetRenewalCanSerializer
        )
    }

    /**
     * Required elements are written unconditionally, and each optional one is written only if it
     * differs from its default or shouldEncodeElementDefault asks to keep defaults. For example,
     * leadDays 30 is omitted under a format that drops defaults, while 45 is written as element 4.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: ChurchAssetRenewal) {
        val serialDesc = descriptor
        // Every element write must fall between this beginStructure and the endStructure call at
        // the end of the method.
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        output.encodeStringElement(serialDesc, 0, value.id)
        output.encodeStringElement(serialDesc, 1, value.kind)
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.label != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.label)
        }
        output.encodeStringElement(serialDesc, 3, value.dueDate)
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.leadDays != 30) {
            output.encodeIntElement(serialDesc, 4, value.leadDays)
        }
        if (output.shouldEncodeElementDefault(serialDesc,
                5
            ) || value.repeatMonths != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), value.repeatMonths)
        }
        // status defaults to "active", so any other status value is always written.
        if (output.shouldEncodeElementDefault(serialDesc,
                6
            ) || value.status != "active"
        ) {
            output.encodeStringElement(serialDesc, 6, value.status)
        }
        if (output.shouldEncodeElementDefault(serialDesc,
                7
            ) || value.lastRenewedOn != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.lastRenewedOn)
        }
        if (output.shouldEncodeElementDefault(serialDesc,
                8
            ) || value.lastCostCents != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 8, Long.serializer(), value.lastCostCents)
        }
        if (output.shouldEncodeElementDefault(serialDesc,
                9
            ) || value.note != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), value.note)
        }
        if (output.shouldEncodeElementDefault(serialDesc,
                10
            ) || value.daysUntilDue != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), value.daysUntilDue)
        }
        if (output.shouldEncodeElementDefault(serialDesc,
                11
            ) || value.attention != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.attention)
        }
        // history is compared by list equality with an empty list, so a non-empty history is
        // always written and an empty one follows the default rule.
        if (output.shouldEncodeElementDefault(serialDesc,
                12
            ) || value.history != emptyList<Any>()
        ) {
            output.encodeSerializableElement(
                serialDesc,
                12,
                ChurchAssetRenewal.childSerializers[12] as KSerializer<List<ChurchAssetRenewal.RenewalHistoryItem>>,
                value.history
            )
        }
        // This check relies on ChurchAssetRenewalCan equality. A value equal to a freshly built
        // no-argument instance is skipped when the format drops defaults.
        if (output.shouldEncodeElementDefault(serialDesc,
                13
            ) || value.can != ChurchAssetRenewalCan()
        ) {
            output.encodeSerializableElement(serialDesc, 13, ChurchAssetRenewalCanSerializer, value.can)
        }
        output.endStructure(serialDesc)
    }

    /**
     * Reads elements into local variables and then hands them to the constructor with a presence
     * mask. A local for an absent element keeps its start value (null, or 0 for leadDays), and its
     * mask bit stays clear.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ChurchAssetRenewal {
        val serialDesc = descriptor
        var tmpId: String? = null
        var tmpKind: String? = null
        var tmpLabel: String? = null
        var tmpDueDate: String? = null
        var tmpLeadDays: Int = 0
        var tmpRepeatMonths: Int? = null
        var tmpStatus: String? = null
        var tmpLastRenewedOn: String? = null
        var tmpLastCostCents: Long? = null
        var tmpNote: String? = null
        var tmpDaysUntilDue: Int? = null
        var tmpAttention: String? = null
        var tmpHistory: List<ChurchAssetRenewal.RenewalHistoryItem>? = null
        var tmpCapabilities: ChurchAssetRenewalCan? = null
        val tmp0 = ChurchAssetRenewal.childSerializers
        // The cast is done once, outside the loop, so every history read reuses the same
        // serializer.
        val historySerializer = tmp0[12] as KSerializer<List<ChurchAssetRenewal.RenewalHistoryItem>>
        // Bit mask of the elements that were present in the input.
        var index: Int = 0
        var input: CompositeDecoder = decoder.beginStructure(serialDesc)
        // Formats that return true here promise every element in index order, so all fourteen are
        // read straight through with no index lookups.
        if (input.decodeSequentially()) {
            tmpId = input.decodeStringElement(serialDesc, 0)
            tmpKind = input.decodeStringElement(serialDesc, 1)
            tmpLabel = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), tmpLabel)
            tmpDueDate = input.decodeStringElement(serialDesc, 3)
            tmpLeadDays = input.decodeIntElement(serialDesc, 4)
            tmpRepeatMonths = input.decodeNullableSerializableElement(serialDesc, 5, Int.serializer(), tmpRepeatMonths)
            tmpStatus = input.decodeStringElement(serialDesc, 6)
            tmpLastRenewedOn = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), tmpLastRenewedOn)
            tmpLastCostCents = input.decodeNullableSerializableElement(serialDesc, 8, Long.serializer(), tmpLastCostCents)
            tmpNote = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), tmpNote)
            tmpDaysUntilDue = input.decodeNullableSerializableElement(serialDesc, 10, Int.serializer(), tmpDaysUntilDue)
            tmpAttention = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), tmpAttention)
            tmpHistory = input.decodeSerializableElement(serialDesc, 12, historySerializer, tmpHistory)
            tmpCapabilities = input.decodeSerializableElement(serialDesc, 13, ChurchAssetRenewalCanSerializer, tmpCapabilities)
            // 16383 is 2^14 − 1, which sets all fourteen presence bits, because this path has read
            // every element.
            index = 16383
        } else {
            var done: Boolean = false
            while (!done) {
                // Returns the index of the next element in whatever order the input supplies it,
                // or -1 (CompositeDecoder.DECODE_DONE) once the structure has no more elements.
                val elementIndex = input.decodeElementIndex(serialDesc)
                when (elementIndex) {
                    -1 -> {
                        done = true
                    }

                    0 -> {
                        tmpId = input.decodeStringElement(serialDesc, 0)
                        // Element i sets bit 1 shl i. For example, reading history (12) sets 4096,
                        // and a final mask of 1 + 2 + 8 = 11 means only the three required
                        // elements arrived.
                        index = index or 1
                    }

                    1 -> {
                        tmpKind = input.decodeStringElement(serialDesc, 1)
                        index = index or 2
                    }

                    2 -> {
                        // The current local is passed as the previous value, so if an element
                        // appears twice the later read can merge with or replace the earlier one.
                        tmpLabel = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), tmpLabel)
                        index = index or 4
                    }

                    3 -> {
                        tmpDueDate = input.decodeStringElement(serialDesc, 3)
                        index = index or 8
                    }

                    4 -> {
                        // When leadDays arrives, the decoded value is kept and bit 16 is set.
                        // Otherwise tmpLeadDays remains 0 with that bit clear.
                        tmpLeadDays = input.decodeIntElement(serialDesc, 4)
                        index = index or 16
                    }

                    5 -> {
                        tmpRepeatMonths = input.decodeNullableSerializableElement(serialDesc, 5, Int.serializer(), tmpRepeatMonths)
                        index = index or 32
                    }

                    6 -> {
                        tmpStatus = input.decodeStringElement(serialDesc, 6)
                        index = index or 64
                    }

                    7 -> {
                        tmpLastRenewedOn = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), tmpLastRenewedOn)
                        index = index or 128
                    }

                    8 -> {
                        tmpLastCostCents = input.decodeNullableSerializableElement(serialDesc, 8, Long.serializer(), tmpLastCostCents)
                        index = index or 256
                    }

                    9 -> {
                        tmpNote = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), tmpNote)
                        index = index or 512
                    }

                    10 -> {
                        tmpDaysUntilDue = input.decodeNullableSerializableElement(serialDesc, 10, Int.serializer(), tmpDaysUntilDue)
                        index = index or 1024
                    }

                    11 -> {
                        tmpAttention = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), tmpAttention)
                        index = index or 2048
                    }

                    12 -> {
                        tmpHistory = input.decodeSerializableElement(serialDesc, 12, historySerializer, tmpHistory)
                        index = index or 4096
                    }

                    13 -> {
                        tmpCapabilities = input.decodeSerializableElement(serialDesc, 13, ChurchAssetRenewalCanSerializer, tmpCapabilities)
                        index = index or 8192
                    }

                    else -> {
                        // Any index outside 0..13 aborts decoding, so an element this descriptor
                        // does not declare is never quietly dropped.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        // The structure is closed only after the loop or the sequential branch has consumed every
        // element it will read.
        input.endStructure(serialDesc)
        // The mask goes first, followed by the locals in descriptor order. A required element that
        // never arrived reaches the constructor as null, with its bit clear.
        return ChurchAssetRenewal(
            index,
            tmpId,
            tmpKind,
            tmpLabel,
            tmpDueDate,
            tmpLeadDays,
            tmpRepeatMonths,
            tmpStatus,
            tmpLastRenewedOn,
            tmpLastCostCents,
            tmpNote,
            tmpDaysUntilDue,
            tmpAttention,
            tmpHistory,
            tmpCapabilities
        )
    }
}
