/*
 * Declares a single callback that receives a selected integer position.
 */
package app.remote

interface PositionCallback {

    fun onPositionSelected(position: Int)

}
