/*
 * The three server targets; SeldaroConfig.setup maps each one to REST and socket addresses.
 */
package com.seldaro.core.constant

enum class Environment(val value: String) {
    dev("dev"),
    qa("qa"),
    prod("prod")
}
