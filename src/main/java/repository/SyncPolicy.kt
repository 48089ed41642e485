/*
 * Keeps two supplied functions: a foreground check and a millisecond clock.
 */
package repository

class SyncPolicy(
    private val isAppInForeground: () -> Boolean,
    private val currentTimeMillis: () -> Long
)
