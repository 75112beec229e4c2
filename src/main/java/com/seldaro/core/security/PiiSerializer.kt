package com.seldaro.core.security

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Marks a personal or secret string field. The wire form is the plain string (the server needs
 * it); the models that use it mask the value in their toString.
 */
object PiiSerializer : KSerializer<String> {
    /**
     * The separate serial name marks the field as personal data. On the wire it is still a plain
     * JSON string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.seldaro.core.security.Pii", PrimitiveKind.STRING)

    /**
     * Nothing is masked here; the value is encoded unchanged.
     */
    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)

    override fun deserialize(decoder: Decoder): String = decoder.decodeString()
}
