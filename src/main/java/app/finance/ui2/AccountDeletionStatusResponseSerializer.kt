/*
 * Reads and writes AccountDeletionStatusResponse as an object with four optional elements:
 * request, graceDays, retentionYears and soleSuperAdminChurches. deserialize either reads all four
 * in fixed order when the format allows it, or loops over element indexes until the decoder
 * reports done. serialize writes an element only when it differs from its default or the format
 * asks for defaults. The defaults in deserialize (null, 14, 7, empty list) must match the
 * comparisons in serialize, because an element left out on encode is rebuilt from these values on
 * decode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountDeletionStatusResponseSerializer : GeneratedSerializer<AccountDeletionStatusResponse> {
    /**
     * Elements are listed in index order 0 to 3, and the indexes in childSerializers, deserialize
     * and serialize must follow this order. All are marked optional, so any of them may be absent
     * from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionStatusResponse", this, 4).apply {
            addElement("request", isOptional = true)
            addElement("graceDays", isOptional = true)
            addElement("retentionYears", isOptional = true)
            addElement("soleSuperAdminChurches", isOptional = true)
        }

    /**
     * A single list serializer is built once and reused for element 3 in childSerializers,
     * decoding and encoding.
     */
    private val churchesSerializer = ListSerializer(DeletionChurchRefSerializer)

    /**
     * Element serializers are given in descriptor index order; request is wrapped as nullable
     * because its value may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AccountDeletionRequestDtoSerializer.nullable,
        Int.serializer(),
        Int.serializer(),
        churchesSerializer,
    )

    override fun deserialize(decoder: Decoder): AccountDeletionStatusResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index: Int

        var request: AccountDeletionRequestDto? = null
        // These starting values are what the result gets for any element missing from the input.
        var graceDays = 14
        var retentionYears = 7
        var soleSuperAdminChurches: List<DeletionChurchRef> = emptyList()

        // In sequential mode the format supplies every element in index order, so each one is read
        // exactly once without asking for an index.
        if (composite.decodeSequentially()) {
            request = composite.decodeNullableSerializableElement(
                descriptor, 0, AccountDeletionRequestDtoSerializer
            )
            graceDays = composite.decodeIntElement(descriptor, 1)
            retentionYears = composite.decodeIntElement(descriptor, 2)
            soleSuperAdminChurches =
                composite.decodeSerializableElement(descriptor, 3, churchesSerializer)
        } else {
            // Otherwise elements may come in any order or not at all, and missing ones keep their
            // defaults. For example, input with only graceDays 30 gives request null, graceDays
            // 30, retentionYears 7 and an empty list.
            while (true) {
                index = composite.decodeElementIndex(descriptor)
                // Any index other than 0 to 3 throws UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    // The value read so far is passed in as the previous value for this element.
                    0 -> request = composite.decodeNullableSerializableElement(
                        descriptor, 0, AccountDeletionRequestDtoSerializer, request
                    )
                    1 -> graceDays = composite.decodeIntElement(descriptor, 1)
                    2 -> retentionYears = composite.decodeIntElement(descriptor, 2)
                    3 -> soleSuperAdminChurches = composite.decodeSerializableElement(
                        descriptor, 3, churchesSerializer, soleSuperAdminChurches
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before the result is built, so the decoder finishes the whole
        // object first.
        composite.endStructure(descriptor)
        return AccountDeletionStatusResponse(
            request = request,
            graceDays = graceDays,
            retentionYears = retentionYears,
            soleSuperAdminChurches = soleSuperAdminChurches,
        )
    }

    override fun serialize(encoder: Encoder, value: AccountDeletionStatusResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Each element is skipped when it equals its default and the format does not ask for
        // defaults; decode then restores the default. For example, graceDays 14 is omitted and
        // graceDays 30 is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.request != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 0, AccountDeletionRequestDtoSerializer, value.request
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.graceDays != 14) {
            composite.encodeIntElement(descriptor, 1, value.graceDays)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.retentionYears != 7) {
            composite.encodeIntElement(descriptor, 2, value.retentionYears)
        }
        // The comparison is by list equality, so any empty list counts as the default and is
        // omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.soleSuperAdminChurches != emptyList<DeletionChurchRef>()) {
            composite.encodeSerializableElement(
                descriptor, 3, churchesSerializer, value.soleSuperAdminChurches
            )
        }
        composite.endStructure(descriptor)
    }
}
