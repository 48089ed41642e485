/*
 * Declared without members; TeamMembersOnlineCacheRepository takes one.
 */
package data

class ConfigHelper
