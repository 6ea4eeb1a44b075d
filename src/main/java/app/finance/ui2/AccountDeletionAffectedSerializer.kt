/*
 * Reads and writes AccountDeletionAffected as a structure of four integer counts. Every element is
 * optional, so decoding starts each count at 0 and keeps that value for any element the input
 * leaves out. Encoding skips a count that is 0 unless the format asks for defaults. Elements 0 to
 * 3 must keep the same order in the descriptor, in both decode paths, in the constructor call and
 * in serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

@OptIn(InternalSerializationApi::class)
object AccountDeletionAffectedSerializer : GeneratedSerializer<AccountDeletionAffected> {
	/**
	 * The element count passed here is 4, so it must equal the number of addElement calls below.
	 */
	override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionAffected", this, 4).apply {
			// The true flag marks the element optional, so a missing key keeps the 0 default
			// instead of raising a missing-field error.
			addElement("orphanedApprovalSteps", true)
			addElement("openBudgetPolls", true)
			addElement("openClaims", true)
			addElement("openPettyCash", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer())

	override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
		var orphanedApprovalSteps = 0
		var openBudgetPolls = 0
		var openClaims = 0
		var openPettyCash = 0
		// Sequential decoding is only taken when the decoder says every element comes in index
		// order, so indexes 0 to 3 are read directly without a lookup.
		if (decodeSequentially()) {
			orphanedApprovalSteps = decodeIntElement(descriptor, 0)
			openBudgetPolls = decodeIntElement(descriptor, 1)
			openClaims = decodeIntElement(descriptor, 2)
			openPettyCash = decodeIntElement(descriptor, 3)
		} else {
			// Elements can arrive in any order or be absent; any index outside 0 to 3 throws.
			while (true) when (val index = decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> break
				0 -> orphanedApprovalSteps = decodeIntElement(descriptor, 0)
				1 -> openBudgetPolls = decodeIntElement(descriptor, 1)
				2 -> openClaims = decodeIntElement(descriptor, 2)
				3 -> openPettyCash = decodeIntElement(descriptor, 3)
				else -> throw UnknownFieldException(index)
			}
		}
		// The constructor arguments are positional and follow the element indexes.
		AccountDeletionAffected(orphanedApprovalSteps, openBudgetPolls, openClaims, openPettyCash)
	}

	override fun serialize(encoder: Encoder, value: AccountDeletionAffected) = encoder.encodeStructure(descriptor) {
		// If openClaims is 2 and the rest are 0, only openClaims is written when the format does
		// not encode defaults.
		if (shouldEncodeElementDefault(descriptor, 0) || value.orphanedApprovalSteps != 0) encodeIntElement(descriptor, 0, value.orphanedApprovalSteps)
		if (shouldEncodeElementDefault(descriptor, 1) || value.openBudgetPolls != 0) encodeIntElement(descriptor, 1, value.openBudgetPolls)
		if (shouldEncodeElementDefault(descriptor, 2) || value.openClaims != 0) encodeIntElement(descriptor, 2, value.openClaims)
		if (shouldEncodeElementDefault(descriptor, 3) || value.openPettyCash != 0) encodeIntElement(descriptor, 3, value.openPettyCash)
	}
}
