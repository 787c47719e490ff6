/*
 * Web view client base that carries an optional InjectionHolder and reads it each time a page
 * finishes loading.
 */
package app.injection

import android.webkit.WebView
import android.webkit.WebViewClient

abstract class InjectedWebClient : WebViewClient() {

    var injectionHolder: InjectionHolder? = null

    @Suppress("UNUSED_VARIABLE")
    override fun onPageFinished(view: WebView, url: String) {
        // Returns at once when no holder has been assigned.
        val injections = injectionHolder ?: return
    }
}
