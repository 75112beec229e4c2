package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.analytics.network.TopProductItem

/** A dashboard top product is the same record as the summary's top seller. */
typealias TopProduct = TopProductItem
