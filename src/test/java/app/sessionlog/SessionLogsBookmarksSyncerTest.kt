/*
 * Tests the bookmark syncer against a local sync server whose URL, username and API key are put in
 * preferences. It also tests the mapping from HTTP error responses to error types. A Timber tree
 * collects logged messages so the failure line can be checked.
 */
package app.sessionlog

import app.dbmodel.SessionLogBookmark
import app.dbmodel.SessionLogDbModel
import app.sessionlog.SessionLogsBookmarksSyncer.SyncResult
import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.models.ClientError
import com.server.auditor.ssh.client.models.ForbiddenError
import com.server.auditor.ssh.client.models.NotFoundError
import com.server.auditor.ssh.client.models.ServerError
import com.server.auditor.ssh.client.models.UnauthorizedError
import com.server.auditor.ssh.client.models.UnexpectedError
import com.server.auditor.ssh.client.models.parseRestError
import com.server.auditor.ssh.client.ui.sessionlogs.data.SessionLogUploadStatus
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import syncserver.SyncServer
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SessionLogsBookmarksSyncerTest {
    private val server = SyncServer(0).start()
    private val port = server.port
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs += message
        }
    }

    @Before
    fun setUp() {
        store("user")
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        server.stop()
    }

    /**
     * path is appended to the base URL, which lets a test aim requests at a path the server does
     * not serve.
     */
    private fun store(username: String?, path: String = "") = RuntimeEnvironment.getApplication()
        .getSharedPreferences(AppStorage.PREFERENCES_NAME, 0).edit()
        .putString(AppStorage.KEY_SERVER_URL, "http://127.0.0.1:$port/$path")
        .putString(AppStorage.KEY_USERNAME, username).putString(AppStorage.KEY_API_KEY, "key").commit()

    /**
     * Every field except the ids and the comment is fixed, so results can be compared by value.
     */
    private fun log(id: Long, remoteId: Long, comment: String) = SessionLogDbModel(
        id, remoteId, 10, "sum$id", "2024-01-01", "2024-01-02", SessionLogUploadStatus.UPLOADED,
        "10.0.0.$id", null, SessionLogBookmark(comment, 1)
    )

    @Test
    fun postsBookmarksAndAnswersTheServerLists() = runBlocking {
        val syncer = SessionLogsBookmarksSyncer()
        // Log 2 is posted with remote id -1 and comes back with remote id 8 from the server, while
        // log 1 keeps remote id 7.
        assertEquals(
            SyncResult.Success(listOf(log(1, 7, "kept"), log(2, 8, "new")), emptyList()),
            syncer.syncBookmarks(listOf(log(1, 7, "kept"), log(2, -1, "new")), emptyList())
        )
        // Asking to delete 7 and 99 answers only 7 as deleted, together with the bookmarks still
        // held on the server.
        assertEquals(
            SyncResult.Success(listOf(log(2, 8, "new")), listOf("7")),
            syncer.syncBookmarks(emptyList(), listOf("7", "99"))
        )
    }

    @Test
    fun failsOnErrorStatusWithoutApiKeyAndOffline() = runBlocking {
        val syncer = SessionLogsBookmarksSyncer()
        val posted = listOf(log(1, -1, "x"))
        // The extra path makes the server answer 404, which gives Failed and one logged line.
        store("user", "elsewhere/")
        assertEquals(SyncResult.Failed, syncer.syncBookmarks(posted, emptyList()))
        assertEquals(listOf("Session Logs Bookmarks sync failed with error: Not found"), logs)
        // With no username stored, the call answers Failed as well.
        store(null)
        assertEquals(SyncResult.Failed, syncer.syncBookmarks(posted, emptyList()))
        store("user")
        // A stopped server leaves nothing listening, and this is reported as NetworkError rather
        // than Failed.
        server.stop()
        assertEquals(SyncResult.NetworkError, syncer.syncBookmarks(posted, emptyList()))
    }

    @Test
    fun mapsErrorStatuses() {
        // Retrofit's error factory that takes a status code accepts only codes of 400 and above,
        // so the 302 case wraps a hand-built raw response instead.
        val found = okhttp3.Response.Builder().code(302).message("Found").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://127.0.0.1/").build()).build()
        val errors = listOf(401, 403, 404, 409, 500).map { parseRestError(Response.error<Unit>(it, "oops".toResponseBody())) } +
            parseRestError(Response.error<Unit>("oops".toResponseBody(), found))
        assertEquals(
            listOf(UnauthorizedError::class, ForbiddenError::class, NotFoundError::class, ClientError::class, ServerError::class, UnexpectedError::class),
            errors.map { it::class }
        )
        // Each error's message is the text of the response body.
        assertEquals(List(6) { "oops" }, errors.map { it.message })
    }
}
