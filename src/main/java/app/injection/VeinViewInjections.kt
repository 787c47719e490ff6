/*
 * Implements the empty Injections interface and receives the provider that creates it.
 */
package app.injection

class VeinViewInjections(injectionsProvider: InjectionsProvider) : Injections
