/*
 * Holds two mutable string settings, exposed as static fields to Java callers.
 */
package app.peldarel

object AppConstants {
    @JvmField
    var DONATIONS_DESCRIPTION = ""

    @JvmField
    var CUSTOM_APP_FEATURE = ""
}
