/*
 * Shared paging constants: pages count from zero, the default size is 20 and the largest is 100.
 */
package com.seldaro.core.network

object Pagination {
    const val DEFAULT_PAGE_SIZE: Int = 20

    const val MAX_PAGE_SIZE: Int = 100

    const val FIRST_PAGE: Int = 0
}
