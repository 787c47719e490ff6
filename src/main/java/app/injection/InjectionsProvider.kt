/*
 * Acts as a factory function: each call builds a new InjectionHolder around a VeinViewInjections
 * bound to this provider.
 */
package app.injection

import com.izikode.izilib.veinview.VeinView

/**
 * Provides the application injections
 */
class InjectionsProvider(view: VeinView) : (() -> InjectionHolder) {

    override fun invoke(): InjectionHolder = InjectionHolder(
        VeinViewInjections(this)
    )

}
