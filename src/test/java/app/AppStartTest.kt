/*
 * Checks under Robolectric that the manifest's application class starts as the app singleton, and
 * that its foreground flag follows an activity's start and stop.
 */
package app

import android.app.Activity
import com.server.auditor.ssh.client.app.TermiusApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // The flag reads false before any activity exists, turns on when one activity starts and
        // turns off again when it stops.
        val activity = Robolectric.buildActivity(Activity::class.java).create().start()
        assertTrue(TermiusApplication.isAppInForeground())
        activity.stop()
        assertFalse(TermiusApplication.isAppInForeground())
    }
}
