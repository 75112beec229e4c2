package com.seldaro.core.app

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin

@InternalSeldaroApi
public class AppStateHandler : IAppStateHandler {
    companion object {
        fun shared(): AppStateHandler = SeldaroKoin.get()
    }

    /**
     * Resolved once from SeldaroKoin when the handler is constructed, so the handler keeps that
     * repository instance.
     */
    override val repository: AppRepository = SeldaroKoin.get()
}
