/*
 * createDefault builds a new instance on every call; no instance is shared.
 */
package platform

class PlatformFiles private constructor() {
    companion object {
        fun createDefault(): PlatformFiles = PlatformFiles()
    }
}
