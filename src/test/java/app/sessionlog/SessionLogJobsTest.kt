/*
 * Tests three session-log jobs against a fresh database per test: the editor that sets bookmark
 * titles, the updater run for a connection, and the cleaner that removes one vault's log files and
 * rows. A Timber tree is planted before each test and uprooted after it, collecting logged
 * messages so they can be asserted.
 */
package app.sessionlog

import androidx.room.util.performSuspending
import app.dao.LastConnectionsDaoRepository
import app.dao.SessionLogsDaoRepository
import app.di.AppDatabase
import app.di.DbAdapterProvider
import app.dbmodel.SessionLogBookmark
import auth.LoginRepository
import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.ui.vaults.data.VaultKeyId
import com.server.auditor.ssh.client.utils.analytics.AvoAnalytics
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SessionLogJobsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var db: AppDatabase
    private lateinit var logs: SessionLogsDaoRepository
    private lateinit var connections: LastConnectionsDaoRepository
    private lateinit var editor: SessionLogEditor
    /**
     * Row template for session_logs. The first two %d fill the log id and remote id, and %s
     * supplies the bookmark comment and status, or two NULLs for no bookmark.
     */
    private val log = "INSERT INTO session_logs VALUES (%d, %d, 10, 'sum', 'd', 'u', 'UPLOADED', 'ip', 'loc', %s)"
    private val status = "SELECT status FROM last_connections WHERE id = %d"
    private val lines = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += message
        }
    }

    @Before
    fun setUp() {
        db = DbAdapterProvider.openDatabase(File(folder.root, "app.db"))
        logs = SessionLogsDaoRepository(db)
        connections = LastConnectionsDaoRepository(db)
        editor = SessionLogEditor(logs, connections, CanEditSessionLogBookmarkUseCase(connections), AvoAnalytics())
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        db.close()
    }

    /** Runs each statement; returns the first column of the last one's first row, if any. */
    private fun sql(vararg statements: String): String? = runBlocking {
        performSuspending(db, false, true) { connection ->
            statements.map { s -> connection.prepare(s).use { if (it.step()) it.getText(0) else null } }.last()
        }
    }

    @Test
    fun editorAddsAndEditsBookmark() = runBlocking {
        sql("INSERT INTO last_connections (id) VALUES (1), (2)", log.format(1, -1, "NULL, NULL"), log.format(2, 5, "'old', 0"))
        val before = logs.getSessionLog(2).toString()

        // The title is trimmed and cut to 2000 characters. Log 1 had no bookmark, so this counts
        // as an add, and it sets both the bookmark status and connection 1's status to 1.
        editor.updateSessionLogTitle(1, "  " + "x".repeat(2100) + " ")
        assertEquals(SessionLogBookmark("x".repeat(2000), 1), logs.getSessionLog(1)!!.bookmark)
        assertEquals("1", sql(status.format(1)))
        assertEquals("0", sql(status.format(2)))
        assertEquals(listOf("Bookmark Added: connections=1, hasTitle=true"), lines)

        // A blank title becomes an empty comment rather than removing the bookmark. Log 2 already
        // had a bookmark, so this counts as an edit, and only the comment and status change.
        editor.updateSessionLogTitle(2, "   ")
        assertEquals(before.replace("comment=old, status=0", "comment=, status=1"), logs.getSessionLog(2).toString())
        assertEquals("1", sql(status.format(2)))
        assertEquals("Bookmark Edited: connections=1, hasTitle=false", lines.last())
    }

    @Test
    fun editorWritesNothingWithoutLogOrConnection() = runBlocking {
        // Connection 4 has no log 4, and log 3 has no connection 3, so neither call writes or logs
        // anything. The id must match a row in both tables.
        sql("INSERT INTO last_connections (id) VALUES (4)", log.format(3, 5, "NULL, NULL"))
        editor.updateSessionLogTitle(4, "title")
        editor.updateSessionLogTitle(3, "title")
        assertEquals("0", sql(status.format(4)))
        assertNull(logs.getSessionLog(3)!!.bookmark)
        assertEquals(emptyList<String>(), lines)
    }

    @Test
    fun updaterKeepsSyncedBookmarkOnlyWhileLoggedIn() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppStorage.PREFERENCES_NAME, 0)
        prefs.edit().putString(AppStorage.KEY_USERNAME, "u").putString(AppStorage.KEY_API_KEY, "k").commit()
        sql("INSERT INTO last_connections (id) VALUES (1), (2)", log.format(1, 5, "'c', 1"), log.format(2, -1, "'c', 1"))
        val updater = SessionLogUpdater(
            LoginRepository(AppStorage.getInstance()), logs, connections,
            CanEditSessionLogBookmarkUseCase(connections), AvoAnalytics()
        )

        // Log 1 has remote id 5 and the user is logged in, so its bookmark is kept with status 2
        // and connection 1 gets status 1.
        updater.updateLastConnection(1)
        assertEquals(SessionLogBookmark("c", 2), logs.getSessionLog(1)!!.bookmark)
        assertEquals("1", sql(status.format(1)))
        assertEquals(listOf("Bookmark: connections=1, hasComment=true"), lines)
        // Log 2's remote id is -1, and its bookmark is dropped even while the user is logged in.
        updater.updateLastConnection(2)
        assertNull(logs.getSessionLog(2)!!.bookmark)

        // Clearing preferences removes the login, after which even log 1 loses its bookmark.
        prefs.edit().clear().commit()
        updater.updateLastConnection(1)
        assertNull(logs.getSessionLog(1)!!.bookmark)
    }

    @Test
    fun cleanerDeletesOneVaultsFilesAndRows() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val dir = File(context.filesDir, "session_logs").apply { mkdirs() }
        val files = listOf("11", "12", "13").map { File(dir, it).apply { writeText("log") } }
        // Vault 7 owns connections 1, 2 and 4, which point at log files 11 and 12. Connection 3
        // and file 13 belong to vault 8.
        sql("INSERT INTO last_connections (id, session_log_id, vault_key_id) VALUES (1, 11, 7), (2, NULL, 7), (3, 13, 8), (4, 12, 7)")

        SessionLogsFileCleaner(connections, SessionLogsStorageRepository()).deleteSessionLogFiles(context, VaultKeyId(7))
        assertFalse(files[0].exists() || files[1].exists())
        assertTrue(files[2].exists())
        // Only vault 8's row survives. The vault 7 connection with no log id is deleted as well.
        assertEquals("3", sql("SELECT group_concat(id) FROM last_connections"))
    }
}
