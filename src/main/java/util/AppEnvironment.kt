/*
 * Declares AppEnvironment as a singleton object with no members, so the whole app shares one
 * instance.
 */
package util

object AppEnvironment
