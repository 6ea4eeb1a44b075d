/*
 * Reads and writes TodayBirthday as a structure with one required string, greeting. Decoding sets
 * seen to 1 only when greeting is read. If greeting never arrives, throwMissingFieldException
 * reports it as missing. Encoding always writes greeting, because a required element has no
 * default to skip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TodayBirthdaySerializer : GeneratedSerializer<TodayBirthday> {
	override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.TodayBirthday", this, 1).apply {
			// The false flag makes greeting required, so input without it fails decoding.
			addElement("greeting", false)
		}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

	override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
		var greeting: String? = null
		// seen works as a one-bit mask. Bit 0 stands for greeting, and it is compared with the
		// required mask 1 below.
		var seen = 0
		if (decodeSequentially()) {
			greeting = decodeStringElement(descriptor, 0)
			seen = 1
		} else {
			// Elements can come in any order; any index other than 0 throws UnknownFieldException.
			while (true) when (val index = decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> break
				0 -> {
					greeting = decodeStringElement(descriptor, 0)
					seen = 1
				}
				else -> throw UnknownFieldException(index)
			}
		}
		// "greeting" is a required element
		if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
		// greeting is not null here, because seen can only be 1 after decodeStringElement has
		// assigned it.
		TodayBirthday(greeting!!)
	}

	override fun serialize(encoder: Encoder, value: TodayBirthday) = encoder.encodeStructure(descriptor) {
		encodeStringElement(descriptor, 0, value.greeting)
	}
}
