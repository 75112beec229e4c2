package com.seldaro.core.extension

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Base of the SDK's data models: every model carries a string [id]. Models that set their own id
 * override it; the others inherit it from here (blank until the server assigns one).
 */
@Serializable
abstract class BaseDataClass {
    /**
     * A var outside the constructor, so a data-class copy() and equals() both ignore it;
     * preserveBase sets it again on copies.
     */
    open var id: String = ""
}

/** A new random id for a model created on the device. */
fun uniqueId(): String = UUID.randomUUID().toString()

/** Carries the base state of [source] (its id) over to this copy, as `copy()` does not. */
fun <T : BaseDataClass> T.preserveBase(source: BaseDataClass): T = apply { id = source.id }
