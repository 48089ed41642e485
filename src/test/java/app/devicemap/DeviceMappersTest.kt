/*
 * Checks the two device mappers against each other: team device models become history device info,
 * and history device info maps back to team models.
 */
package app.devicemap

import app.dbmodel.TeamDeviceDbModel
import app.dbmodel.TeamDeviceMapper
import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType
import com.server.auditor.ssh.client.ui.sessionlogs.data.HistoryDeviceInfo
import com.server.auditor.ssh.client.ui.sessionlogs.data.HistoryDeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceMappersTest {
    @Test
    fun mapsDevicesBothWays() {
        // CHROME exists in both enums, so this device survives the round trip unchanged.
        val team = TeamDeviceDbModel(1, UserDeviceType.CHROME, "laptop")
        val history = TeamDeviceMapper.toHistoryDeviceInfo(team)
        assertEquals(HistoryDeviceInfo(1, HistoryDeviceType.CHROME, "laptop"), history)
        assertEquals(team, HistoryDeviceMapper.toTeamDeviceModel(history))
        // ACCOUNT_MANAGEMENT maps to the history type UNKNOWN, so mapping back gives UNKNOWN
        // rather than the original type.
        val account = TeamDeviceMapper.toHistoryDeviceInfo(TeamDeviceDbModel(2, UserDeviceType.ACCOUNT_MANAGEMENT, "web"))
        assertEquals(HistoryDeviceInfo(2, HistoryDeviceType.UNKNOWN, "web"), account)
        assertEquals(UserDeviceType.UNKNOWN, HistoryDeviceMapper.toTeamDeviceModel(account).deviceType)
        // A null history name comes back as an empty string in the team model.
        assertEquals(
            TeamDeviceDbModel(3, UserDeviceType.UNKNOWN, ""),
            HistoryDeviceMapper.toTeamDeviceModel(HistoryDeviceInfo(3, HistoryDeviceType.UNKNOWN, null))
        )
    }
}
