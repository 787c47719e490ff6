/*
 * Holds one process-wide flag that RemoteFlagListener overwrites on each data change.
 */
package app.flags

object RemoteFlags {

    @JvmField var enabled: Boolean = false
}
