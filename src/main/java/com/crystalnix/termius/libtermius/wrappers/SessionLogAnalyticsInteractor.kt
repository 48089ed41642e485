/*
 * Takes a PlatformClock as private constructor state and declares nothing else.
 */
package com.crystalnix.termius.libtermius.wrappers

import platform.PlatformClock

class SessionLogAnalyticsInteractor(
    private val platformClock: PlatformClock
)
