/*
 * One last_connections row: its id and a session log id that is nullable like its column.
 */
package app.dbmodel

data class LastConnection(val id: Long, val sessionLogId: Long?)
