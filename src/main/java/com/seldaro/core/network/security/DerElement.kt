package com.seldaro.core.network.security

/** A DER TLV element: [tag] and the byte ranges of the whole element and its content. */
internal class DerElement(val tag: Int, val start: Int, val contentStart: Int, val end: Int)
