/*
 * One eager instance behind getInstance; unlike AnalyticsManager, this has no @JvmStatic, so Java
 * calls go through Companion.
 */
package platform

class PlatformClock private constructor() {
    companion object {
        private val instance = PlatformClock()

        fun getInstance(): PlatformClock = instance
    }
}
