/*
 * Wraps a single Injections instance so it can be passed around as one object.
 */
package app.injection

class InjectionHolder(
    val injections: Injections
)
