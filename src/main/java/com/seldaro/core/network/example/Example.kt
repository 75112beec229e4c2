package com.seldaro.core.network.example

import kotlinx.serialization.Serializable

/** A sample resource. */
@Serializable
public data class Example(val id: String, val label: String, val value: Int)
