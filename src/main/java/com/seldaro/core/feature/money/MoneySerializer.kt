/*
 * Converts Money to and from one Long of minor units, so the encoded form is a bare number
 * carrying no currency code.
 */
package com.seldaro.core.feature.money

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * `kotlinx.serialization` adapter — serializes [Money] as a bare number
 * (the minor-unit Long).
 */
object MoneySerializer : KSerializer<Money> {
    /**
     * The LONG kind matches the encodeLong and decodeLong calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "com.seldaro.core.feature.money.Money",
        kind = PrimitiveKind.LONG,
    )

    override fun serialize(encoder: Encoder, value: Money) {
        encoder.encodeLong(value.minorUnits)
    }

    /**
     * Rebuilds Money from the minor-unit count that serialize wrote.
     */
    override fun deserialize(decoder: Decoder): Money = Money.fromSmallestUnit(decoder.decodeLong())
}
