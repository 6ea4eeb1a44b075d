/*
 * Converts AccountDeletionRequestDto to and from any kotlinx.serialization format by hand, through
 * a seven-element descriptor built once in the init block. Both serialize and deserialize address
 * elements by the index order set there, so the descriptor, childSerializers and the two when/if
 * chains must stay aligned. Decoding records which elements it has seen in a bit mask and requires
 * only id. Every other absent element gets its default. Encoding skips elements equal to those
 * same defaults unless the format asks for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AccountDeletionRequestDtoSerializer : GeneratedSerializer<AccountDeletionRequestDto> {
    /**
     * Assigned in the init block; every method reads element indices and names from it.
     */
    override val descriptor: SerialDescriptor

    public override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per element in index order 0 to 6; only completedAt and adminNote accept
        // null, matching the nullable decode and encode calls for indices 5 and 6.
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable);
    }

    public override fun deserialize(decoder: Decoder): AccountDeletionRequestDto {
        // Bit n is set once element n has been read; only bit 0 is checked afterwards, so a
        // missing id is the only absence that fails.
        var bitMask0: Int = 0;
        var id: String? = null;
        var status: String? = null;
        var channel: String? = null;
        var requestedAt: String? = null;
        var dueAt: String? = null;
        var completedAt: String? = null;
        var adminNote: String? = null;
        val descriptor: SerialDescriptor = this.descriptor;
        val decoder2: CompositeDecoder = decoder.beginStructure(descriptor);
        // When the format promises every element in index order, all seven are read straight
        // through with no index lookups.
        if (decoder2.decodeSequentially()) {
            id = decoder2.decodeStringElement(descriptor, 0);
            status = decoder2.decodeStringElement(descriptor, 1);
            channel = decoder2.decodeStringElement(descriptor, 2);
            requestedAt = decoder2.decodeStringElement(descriptor, 3);
            dueAt = decoder2.decodeStringElement(descriptor, 4);
            completedAt = decoder2.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null);
            adminNote = decoder2.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null);
            // 127 is binary 1111111, bits 0 to 6, marking all seven elements as present.
            bitMask0 = 127;
        } else {
            var complete: Boolean = true;
            while (complete) {
                val index: Int = decoder2.decodeElementIndex(descriptor);
                when (index) {
                    -1 -> {
                        complete = false;
                    }
                    0 -> {
                        id = decoder2.decodeStringElement(descriptor, 0);
                        bitMask0 = bitMask0 or 1;
                    }
                    1 -> {
                        status = decoder2.decodeStringElement(descriptor, 1);
                        bitMask0 = bitMask0 or 2;
                    }
                    2 -> {
                        channel = decoder2.decodeStringElement(descriptor, 2);
                        bitMask0 = bitMask0 or 4;
                    }
                    3 -> {
                        requestedAt = decoder2.decodeStringElement(descriptor, 3);
                        bitMask0 = bitMask0 or 8;
                    }
                    4 -> {
                        dueAt = decoder2.decodeStringElement(descriptor, 4);
                        bitMask0 = bitMask0 or 16;
                    }
                    5 -> {
                        // The current value is passed as the previous one; if the key appears
                        // twice, the later value is what remains.
                        completedAt = decoder2.decodeNullableSerializableElement(descriptor, 5, String.serializer(), completedAt);
                        bitMask0 = bitMask0 or 32;
                    }
                    6 -> {
                        adminNote = decoder2.decodeNullableSerializableElement(descriptor, 6, String.serializer(), adminNote);
                        bitMask0 = bitMask0 or 64;
                    }
                    else -> {
                        // Any index outside 0 to 6 has no matching element and aborts decoding.
                        throw UnknownFieldException(index);
                    }
                }
            }
        }
        // The structure is closed before the required-field check, so a missing id is reported
        // only after the whole object has been consumed.
        decoder2.endStructure(descriptor);
        // Example: input holding only status gives bitMask0 = 2, bit 0 is clear, so a
        // missing-field error for id is thrown; this check is what keeps the id!! below from
        // failing.
        if (bitMask0 and 1 == 0) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 1, descriptor)
        // Absent optional elements take their defaults here: input holding only id yields status
        // "requested", channel "app", and null completedAt and adminNote.
        return AccountDeletionRequestDto(id!!, status ?: "requested", channel ?: "app", requestedAt ?: "", dueAt ?: "", completedAt, adminNote)
    }

    public override fun serialize(encoder: Encoder, value: AccountDeletionRequestDto) {
        var status: String;
        var channel: String;
        var requestedAt: String;
        var dueAt: String;
        val descriptor: SerialDescriptor = this.descriptor;
        val composite: CompositeEncoder = encoder.beginStructure(descriptor);
        // id is required, so it is always written, whatever the format's default-encoding setting.
        composite.encodeStringElement(descriptor, 0, value.id);
        // Optional elements are written only when they differ from their defaults
        if ((composite.shouldEncodeElementDefault(descriptor, 1) || value.status != "requested")) {
            status = value.status;
            composite.encodeStringElement(descriptor, 1, status);
        }
        if ((composite.shouldEncodeElementDefault(descriptor, 2) || value.channel != "app")) {
            channel = value.channel;
            composite.encodeStringElement(descriptor, 2, channel);
        }
        if ((composite.shouldEncodeElementDefault(descriptor, 3) || value.requestedAt != "")) {
            requestedAt = value.requestedAt;
            composite.encodeStringElement(descriptor, 3, requestedAt);
        }
        if ((composite.shouldEncodeElementDefault(descriptor, 4) || value.dueAt != "")) {
            dueAt = value.dueAt;
            composite.encodeStringElement(descriptor, 4, dueAt);
        }
        // A null completedAt equals its default and is left out unless the format requests
        // defaults; when it is written, a null is emitted as an explicit null.
        if ((composite.shouldEncodeElementDefault(descriptor, 5) || value.completedAt != null)) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.completedAt);
        }
        if ((composite.shouldEncodeElementDefault(descriptor, 6) || value.adminNote != null)) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.adminNote);
        }
        composite.endStructure(descriptor);
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers();
    }

    init {
        // Seven slots; the order of the addElement calls fixes each name's index, and the true
        // flag marks an element as optional, so only id is required.
        val serialClassDesc: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionRequestDto", this, 7);
        serialClassDesc.addElement("id", false);
        serialClassDesc.addElement("status", true);
        serialClassDesc.addElement("channel", true);
        serialClassDesc.addElement("requestedAt", true);
        serialClassDesc.addElement("dueAt", true);
        serialClassDesc.addElement("completedAt", true);
        serialClassDesc.addElement("adminNote", true);
        descriptor = serialClassDesc;
    }
}
