/*
 * Declares a class with no state or members.
 */
package app.devicemap

class SessionDeviceInfo
