/*
 * Drives the presenter against a database with three hosts and a view that records, in call order,
 * every value it is asked to show. The tests compare that single list, which shows both what each
 * call displays and which calls display nothing.
 */
package app.renvatix

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.di.AppDatabase
import app.di.DbAdapterProvider
import com.server.auditor.ssh.client.database.adapters.HostsDBAdapter
import com.server.auditor.ssh.client.hostinfo.HostIconUtil.OsModelType
import com.server.auditor.ssh.client.models.Host
import fl.HostDbRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenvaTixPresenterTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var db: AppDatabase
    private lateinit var presenter: RenvaTixPresenter
    /**
     * Arguments from showOsModel, showHost and showTitle all go into this one list, so their
     * relative order is kept.
     */
    private val shown = mutableListOf<Any?>()

    @Before
    fun setUp() {
        db = DbAdapterProvider.openDatabase(folder.newFile("app.db"))
        runBlocking {
            performSuspending(db, false, true) {
                // Host 3 differs from host 1 only in its third column, 2 instead of 1, and that
                // difference alone makes selectHost show null for it.
                it.execSQL("INSERT INTO hosts VALUES (1, 'linux', 1), (2, NULL, 0), (3, 'linux', 2)")
            }
        }
        presenter = RenvaTixPresenter(HostsDBAdapter(db), HostDbRepository(), object : RenvaTixPresenter.RenvaTixView {
            override fun showOsModel(osModel: OsModelType) { shown += osModel }
            override fun showHost(host: Host?) { shown += host }
            override fun showTitle(title: SpannableStringBuilder) { shown += title }
        })
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun selectHostShowsTheNonDeletedHostOrNull() {
        presenter.selectHost(1)
        presenter.selectHost(3)
        assertEquals(listOf(Host(1, OsModelType.linux), null), shown)
    }

    @Test
    fun applyChainTypeShowsTheHostOsModelOrGroup() {
        // Five calls give four shows. A NULL os and host 3 both show none, while the capitalised
        // type "Host" shows nothing at all.
        listOf(1L to "host", 2L to "host", 3L to "host", 1L to "group", 1L to "Host").forEach { (id, type) ->
            presenter.applyChainType(id, type)
        }
        assertEquals(listOf(OsModelType.linux, OsModelType.none, OsModelType.none, OsModelType.group), shown)
    }

    @Test
    fun showChainTitleMakesOnlyTheTitleBold() {
        // The bold span covers only the title argument. It spans 5..9 in "Host Host", and 15..20
        // in the group title, after the 15-character prefix "Hosts in group ".
        presenter.showChainTitle("Host", "host")
        presenter.showChainTitle("group", "group")
        assertEquals(
            listOf("Host Host" to 5..9, "Hosts in group group will be used" to 15..20),
            shown.map { title ->
                val text = title as SpannableStringBuilder
                val span = text.getSpans(0, text.length, StyleSpan::class.java).single()
                assertEquals(Typeface.BOLD, span.style)
                text.toString() to text.getSpanStart(span)..text.getSpanEnd(span)
            }
        )
    }
}
