/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package app.webview;

public class CompatBase {

}
