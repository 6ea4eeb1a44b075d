/*
 * Encodes and decodes ChurchAssetAttentionItem with kotlinx.serialization, using element indices 0
 * to 7 in property order. The descriptor, childSerializers, deserialize and serialize all rely on
 * those same indices, so a field added or reordered must change in all four. Decoding records each
 * element it sees in a bit mask and rejects input that lacks any element except label.
 */
package app.management.ui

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChurchAssetAttentionItemSerializer : GeneratedSerializer<ChurchAssetAttentionItem> {
	/**
	 * The final argument 8 is the element count. Only label is added as optional (true), which
	 * lets decoders accept input without it.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetAttentionItem", this, 8).apply {
		addElement("renewalId", false)
		addElement("kind", false)
		addElement("label", true)
		addElement("dueDate", false)
		addElement("assetId", false)
		addElement("assetCode", false)
		addElement("assetName", false)
		addElement("daysUntilDue", false)
	}

	/**
	 * The order must match the descriptor indices. Label's serializer is nullable because the
	 * property accepts null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(),
		String.serializer(),
		String.serializer().nullable,
		String.serializer(),
		String.serializer(),
		String.serializer(),
		String.serializer(),
		Int.serializer(),
	)

	override fun deserialize(decoder: Decoder): ChurchAssetAttentionItem {
		val descriptor: SerialDescriptor = this.descriptor
		// Deserialization state
		var renewalId: String? = null
		var kind: String? = null
		var label: String? = null
		var dueDate: String? = null
		var assetId: String? = null
		var assetCode: String? = null
		var assetName: String? = null
		var daysUntilDue = 0
		// Bit n means element n was read. daysUntilDue starts at 0 because an Int cannot be null,
		// so only bit 0x80 shows whether it arrived.
		var flags = 0
		// Begin reading
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		// Detect optimized flavour: sequential decoding sans index
		if (dec.decodeSequentially()) {
			// In sequential mode all eight elements are read in index order with no index lookups,
			// so every bit is marked present at once with 0xFF.
			renewalId = dec.decodeStringElement(descriptor, 0)
			kind = dec.decodeStringElement(descriptor, 1)
			label = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
			dueDate = dec.decodeStringElement(descriptor, 3)
			assetId = dec.decodeStringElement(descriptor, 4)
			assetCode = dec.decodeStringElement(descriptor, 5)
			assetName = dec.decodeStringElement(descriptor, 6)
			daysUntilDue = dec.decodeIntElement(descriptor, 7)
			flags = 0xFF
		} else {
			while (true) {
				val i: Int = dec.decodeElementIndex(descriptor)
				// DECODE_DONE ends the loop, and any index outside 0 to 7 throws
				// UnknownFieldException.
				when (i) {
					CompositeDecoder.DECODE_DONE -> break
					0 -> {
						// If an index repeats, the var is simply reassigned, so the last
						// occurrence is kept and the flag bit stays set.
						renewalId = dec.decodeStringElement(descriptor, 0)
						flags = flags or 0x1
					}
					1 -> {
						kind = dec.decodeStringElement(descriptor, 1)
						flags = flags or 0x2
					}
					2 -> {
						label = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), label)
						flags = flags or 0x4
					}
					3 -> {
						dueDate = dec.decodeStringElement(descriptor, 3)
						flags = flags or 0x8
					}
					4 -> {
						assetId = dec.decodeStringElement(descriptor, 4)
						flags = flags or 0x10
					}
					5 -> {
						assetCode = dec.decodeStringElement(descriptor, 5)
						flags = flags or 0x20
					}
					6 -> {
						assetName = dec.decodeStringElement(descriptor, 6)
						flags = flags or 0x40
					}
					7 -> {
						daysUntilDue = dec.decodeIntElement(descriptor, 7)
						flags = flags or 0x80
					}
					else -> throw UnknownFieldException(i)
				}
			}
		}
		dec.endStructure(descriptor)
		// Every element except the optional label is required
		if ((flags and 0xFB) != 0xFB) {
			// 0xFB has all eight bits set except 0x4, the bit for label. For example, input
			// without assetCode leaves flags at 0xDB, and 0xDB and 0xFB gives 0xDB rather than
			// 0xFB, so the exception reports assetCode as missing.
			throwMissingFieldException(flags, 0xFB, descriptor)
		}
		// The !! assertions hold because the mask check above has proved that each required string
		// was assigned.
		return ChurchAssetAttentionItem(
			renewalId = renewalId!!,
			kind = kind!!,
			label = label,
			dueDate = dueDate!!,
			assetId = assetId!!,
			assetCode = assetCode!!,
			assetName = assetName!!,
			daysUntilDue = daysUntilDue,
		)
	}

	override fun serialize(encoder: Encoder, value: ChurchAssetAttentionItem) {
		val descriptor: SerialDescriptor = this.descriptor
		// Begin writing
		val output: CompositeEncoder = encoder.beginStructure(descriptor)
		output.encodeStringElement(descriptor, 0, value.renewalId)
		output.encodeStringElement(descriptor, 1, value.kind)
		run {
			val obj = value.label
			// label is written when it is non-null, or when the format asks for default values.
			// Otherwise a null label is left out of the output.
			if (output.shouldEncodeElementDefault(descriptor, 2) || obj != null) {
				output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj)
			}
		}
		output.encodeStringElement(descriptor, 3, value.dueDate)
		output.encodeStringElement(descriptor, 4, value.assetId)
		output.encodeStringElement(descriptor, 5, value.assetCode)
		output.encodeStringElement(descriptor, 6, value.assetName)
		output.encodeIntElement(descriptor, 7, value.daysUntilDue)
		output.endStructure(descriptor)
	}

	/**
	 * The class has no type parameters, so there are no serializers to supply.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}
}
