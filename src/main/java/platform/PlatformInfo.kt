/*
 * Single eager instance; Java callers reach it as PlatformInfo.Companion.getInstance().
 */
package platform

class PlatformInfo private constructor() {
    companion object {
        private val instance = PlatformInfo()

        fun getInstance(): PlatformInfo = instance
    }
}
