package app.peldarel

object AppConstants {
    @JvmField
    var PREF_NAME = ""

    @JvmField
    var PREF_KEY = ""
}
