// Stand-in for androidx.sqlite's bundled SQLite driver, which is not served for the JVM: the same
// SQLiteDriver over org.xerial's sqlite-jdbc. java.sql errors pass through unchanged.
package androidx.sqlite.driver.bundled

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.SQLiteStatement
import java.sql.Connection
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.Types

class BundledSQLiteDriver : SQLiteDriver {
    override fun open(fileName: String): SQLiteConnection =
        JdbcConnection(DriverManager.getConnection("jdbc:sqlite:$fileName"))

    /** JDBC does not tell whether SQL began a transaction, so the connection follows its statements. */
    private class JdbcConnection(private val connection: Connection) : SQLiteConnection {
        private var inTransaction = false

        override fun inTransaction(): Boolean = inTransaction

        override fun prepare(sql: String): SQLiteStatement {
            val command = sql.trimStart().uppercase()
            return JdbcStatement(connection.prepareStatement(sql)) {
                when {
                    // Only BEGIN, COMMIT, END and ROLLBACK are matched, and only after the
                    // statement runs without throwing. A SAVEPOINT that opens a transaction, or a
                    // RELEASE that ends one, leaves the flag as it was, whereas the library's
                    // connection reads SQLite's own autocommit state.
                    command.startsWith("BEGIN") -> inTransaction = true
                    command.startsWith("COMMIT") || command.startsWith("END") ||
                        (command.startsWith("ROLLBACK") && " TO " !in command) -> inTransaction = false
                }
            }
        }
        override fun close() = connection.close()
    }

    /** The first step executes the statement; later steps move through its result set. */
    private class JdbcStatement(
        private val statement: PreparedStatement,
        private val onExecuted: () -> Unit
    ) : SQLiteStatement {
        private var resultSet: ResultSet? = null
        private var executed = false

        override fun bindBlob(index: Int, value: ByteArray) = statement.setBytes(index, value)
        override fun bindDouble(index: Int, value: Double) = statement.setDouble(index, value)
        override fun bindLong(index: Int, value: Long) = statement.setLong(index, value)
        override fun bindText(index: Int, value: String) = statement.setString(index, value)
        override fun bindNull(index: Int) = statement.setNull(index, Types.NULL)

        override fun getBlob(index: Int): ByteArray = rows().getBytes(index + 1)
        override fun getDouble(index: Int): Double = rows().getDouble(index + 1)
        override fun getLong(index: Int): Long = rows().getLong(index + 1)
        override fun getText(index: Int): String = rows().getString(index + 1)
        override fun isNull(index: Int): Boolean = rows().getObject(index + 1) == null

        // Read once, before a reset closes the result set that holds them.
        private val names by lazy { statement.metaData.let { meta -> (1..meta.columnCount).map { meta.getColumnName(it) } } }

        override fun getColumnCount(): Int = names.size
        override fun getColumnName(index: Int): String = names[index]
        override fun getColumnType(index: Int): Int = when (rows().getObject(index + 1)) {
            null -> 5
            is Long, is Int -> 1
            is Double, is Float -> 2
            is String -> 3
            else -> 4
        }

        override fun step(): Boolean {
            if (!executed) {
                executed = true
                resultSet = if (statement.execute()) statement.resultSet else null
                onExecuted()
            }
            return resultSet?.next() ?: false
        }

        override fun reset() {
            resultSet?.close()
            resultSet = null
            executed = false
        }

        override fun clearBindings() = statement.clearParameters()

        override fun close() {
            resultSet?.close()
            statement.close()
        }

        private fun rows(): ResultSet = resultSet ?: error("No row: the statement has not been stepped")
    }
}
