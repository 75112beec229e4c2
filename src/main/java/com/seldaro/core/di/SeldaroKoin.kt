package com.seldaro.core.di

import com.seldaro.core.annotation.InternalSeldaroApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.module.Module
import org.koin.mp.KoinPlatform
import org.koin.mp.KoinPlatformTools

/**
 * Thin facade over the process-global Koin instance so the rest of the SDK does
 * not depend on Koin types directly.
 */
@InternalSeldaroApi
@PublishedApi
internal object SeldaroKoin {

    /** True once Koin has been started. */
    fun isStarted(): Boolean = KoinPlatformTools.defaultContext().getOrNull() != null

    /** Starts Koin with the given [modules], or loads them if already started. */
    fun init(modules: List<Module>) {
        // On a second call Koin is already running, and startKoin would throw, so the new modules
        // are merged into it instead.
        if (!isStarted()) {
            startKoin { modules(modules) }
        } else {
            // loadModules(createEagerInstances) — true: resolve singles up-front.
            KoinPlatform.getKoin().loadModules(modules, createEagerInstances = true)
        }
    }

    /** Resolves [T] from the root scope. */
    inline fun <reified T : Any> get(): T =
        KoinPlatform.getKoin().scopeRegistry.rootScope.get()

    /**
     * Resolves [T] from the root scope, or null when Koin is not started, no
     * definition exists, or the instance cannot be created.
     */
    inline fun <reified T : Any> getOrNull(): T? =
        try {
            // Each safe call covers a step that may be absent: a stopped Koin yields null before
            // any lookup is made.
            KoinPlatform.getKoinOrNull()?.scopeRegistry?.rootScope?.getOrNull<T>()
        } catch (e: NoDefinitionFoundException) {
            // Some Koin lookups throw rather than return null, so both failure kinds are caught to
            // keep the null contract.
            null
        } catch (e: InstanceCreationException) {
            null
        }

    /** Stops Koin if it has been started. */
    fun stop() {
        // Guarding avoids touching the global context when nothing was started, so repeated stop
        // calls are harmless.
        if (isStarted()) stopKoin()
    }
}
