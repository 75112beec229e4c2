/*
 * Gathers the coupon-code operations that a REST client provider exposes, so that calls can be
 * made through them. When an instance is built, it reads the provider's capabilities once, takes
 * the coupons group and keeps each operation in its own field. The same provider is also passed to
 * BaseNetwork. The companion object holds small readers for the status and message of each
 * response type, and a way to get the instance from Koin.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import org.koin.mp.KoinPlatform

/**
 * Unless a provider is passed in, one comes from koinInstance(), and that single provider serves
 * both BaseNetwork and the operation fields.
 */
@InternalSeldaroApi
class CouponCodeNetwork(
    restClientProvider: SeldaroRestClientProvider = koinInstance(),
) : BaseNetwork(restClientProvider), ICouponCodeNetwork {

    /**
     * getCapabilities is called only here, while the object is being built, and every field below
     * reads from the coupons group it returns.
     */
    private val ops = restClientProvider.getCapabilities().coupons
    private val createOp = ops.createCouponCode
    private val retrieveOp = ops.retrieveCouponCode
    private val retrieveAllOp = ops.retrieveAllCouponCodes
    private val updateOp = ops.updateCouponCode
    private val deleteOp = ops.deleteCouponCode
    private val validateOp = ops.validateCouponCode
    /**
     * Despite its name, applyOp holds the recordCouponUsage operation.
     */
    private val applyOp = ops.recordCouponUsage
    private val checkUsageOp = ops.checkCouponUsage
    private val usageHistoryOp = ops.getUsageHistory

    companion object {
        // Pull the status and message out of each coupon response type.
        private fun createAsyncStatus(it: CouponCodeResponse) = it.status
        private fun createAsyncMessage(it: CouponCodeResponse) = it.message
        private fun retrieveAsyncStatus(it: CouponCodeResponse) = it.status
        private fun retrieveAsyncMessage(it: CouponCodeResponse) = it.message
        /**
         * The list call returns CouponCodeListResponse rather than CouponCodeResponse, so it needs
         * its own pair of readers.
         */
        private fun retrieveAllAsyncStatus(it: CouponCodeListResponse) = it.status
        private fun retrieveAllAsyncMessage(it: CouponCodeListResponse) = it.message
        private fun updateAsyncStatus(it: CouponCodeResponse) = it.status
        private fun updateAsyncMessage(it: CouponCodeResponse) = it.message
        private fun deleteAsyncStatus(it: CouponCodeStatusResponse) = it.status
        private fun deleteAsyncMessage(it: CouponCodeStatusResponse) = it.message
        private fun validateAsyncStatus(it: CouponCodeValidationResponse) = it.status
        private fun validateAsyncMessage(it: CouponCodeValidationResponse) = it.message
        private fun applyAsyncStatus(it: CouponCodeUsageResponse) = it.status
        private fun applyAsyncMessage(it: CouponCodeUsageResponse) = it.message
        /**
         * Both usage checks and usage history read CouponCodeUsageListResponse, so these pairs
         * match in shape.
         */
        private fun checkUsageAsyncStatus(it: CouponCodeUsageListResponse) = it.status
        private fun checkUsageAsyncMessage(it: CouponCodeUsageListResponse) = it.message
        private fun getUsageHistoryAsyncStatus(it: CouponCodeUsageListResponse) = it.status
        private fun getUsageHistoryAsyncMessage(it: CouponCodeUsageListResponse) = it.message

        // Resolves the shared instance from the Koin root scope.
        fun shared(): CouponCodeNetwork =
            KoinPlatform.getKoin().get<CouponCodeNetwork>()
    }
}
