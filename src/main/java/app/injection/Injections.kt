/*
 * Declares an empty type that VeinViewInjections implements and InjectionHolder carries.
 */
package app.injection

interface Injections {
}
