/*
 * Holds the remote addresses the app loads its icons, card backgrounds, promotional images and
 * store badges from, all as string constants in one companion object. The class can't be created,
 * so callers read each value directly as ImageAsset.name. Most entries point at Firebase Storage
 * objects. In those addresses the object path is URL-encoded, with %2F standing for a folder
 * separator. alt=media asks for the file's bytes rather than its metadata, and the token parameter
 * carries the download credential. The only grouped values are two collections built from these
 * constants.
 */
package com.seldaro.core.theme

/**
 * The private constructor and the absence of instance members mean no object of this class exists;
 * only the companion object is ever used.
 */
class ImageAsset private constructor() {

    companion object {
        /**
         * A const val must be a compile-time String, and Kotlin copies it into every place that
         * reads it. Changing one of these addresses therefore takes effect only in code that is
         * recompiled against the new value.
         */
        const val searchIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fsearch_icon.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val cartIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fcart_icon.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val shopIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fshop_icon.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val shoppingBagIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fshop_icon.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val receiptIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Freceipt_icon.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val userIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fprofile.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val logoutIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Flog_out.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val arrowRightIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Farrow_right.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val arrowLeftIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Farrow_left.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val phone =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fphone.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val lock =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Flock.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val person =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fperson.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val shoppingCart =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/remote_icons%2Fshopping_cart.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        /**
         * This and the entries up to businessCard4 live under the icons folder, while the entries
         * above use remote_icons. Each address fixes its folder, so moving a file in storage means
         * editing that constant.
         */
        const val saleIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fchart-square.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val productMenuIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fproduct.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val categoryMenuIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fcategory.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val subCategoryIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fsub_category.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val employeeIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Femployee.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val customerIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fcustomer.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val businessIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fbriefcase.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val dashboardIcon =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fdashboard.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val inventory =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fshop.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val businessCard1 =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fbusiness_card1.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val businessCard2 =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fbusiness_card2.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val businessCard3 =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fbusiness_card3.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        const val businessCard4 =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/icons%2Fbusiness_card4.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        /**
         * This is a Google Fonts CSS2 request for the Material Symbols Outlined family with
         * variable axis ranges: optical size 20..48, weight 100..700, fill 0..1 and grade
         * -50..200. The response is a stylesheet, not a PNG.
         */
        const val rupeeIcon =
            "https://fonts.googleapis.com/css2?family=Material+Symbols+Outlined:opsz,wght,FILL,GRAD@20..48,100..700,0..1,-50..200"

        /**
         * Arrays can't be const, so this is built when the class is first initialized, whereas
         * reading a const does not trigger that initialization. val fixes only the reference:
         * every caller shares one array whose elements stay assignable. Indices follow the listed
         * order, 0 to 3, so choosing by position modulo the size maps item 5 to 5 % 4 = 1, which
         * is businessCard2.
         */
        val allBusinessCarBackground = arrayOf(
            businessCard1,
            businessCard2,
            businessCard3,
            businessCard4
        )

        /**
         * The file is stored in the playstore folder, next to the satisfied_clients folder used
         * below.
         */
        const val screenshot1 ="https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/playstore%2Fhome_banner_image.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        /**
         * This entry is a zipped .dmg download from the apps folder, not an image, even though the
         * class holds image assets.
         */
        const val macosAppLink = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/apps%2FMandee.dmg.zip?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        /**
         * The two store badge images share the apps folder with the download above.
         */
        const val appStoreButton =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/apps%2Fapp-store.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        const val playStoreButton =
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/apps%2Fgoogle-play.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"

        /**
         * This is a mutable ArrayList of five addresses in the satisfied_clients folder. Like the
         * array above, it is created once on class initialization and shared by every caller. Its
         * order is the order in which the images are listed.
         */
        val satisfiedClients = arrayListOf(
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/playstore%2Fsatisfied_clients%2Ffirst_client.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER",
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/playstore%2Fsatisfied_clients%2Fsecond_client.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER",
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/playstore%2Fsatisfied_clients%2Fthird_client.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER",
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/playstore%2Fsatisfied_clients%2Ffourth_client.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER", "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/playstore%2Fsatisfied_clients%2Ffifth_client.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER"
        )

    }

}
