package app

import com.server.auditor.ssh.client.app.TermiusApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsTheManifestApplication() {
        val application = RuntimeEnvironment.getApplication()
        assertSame(application, TermiusApplication.getInstance())
        assertSame(application.applicationContext, TermiusApplication.getTermiusAppContext())
        assertFalse(TermiusApplication.isAppInForeground())
    }
}
