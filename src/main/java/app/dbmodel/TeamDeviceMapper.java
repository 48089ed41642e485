/*
 * Converts a stored team device into the HistoryDeviceInfo used by session history, translating
 * the device type by constant name and keeping the id and name as they are.
 */
package app.dbmodel;

import com.server.auditor.ssh.client.ui.sessionlogs.data.HistoryDeviceInfo;
import com.server.auditor.ssh.client.ui.sessionlogs.data.HistoryDeviceType;

import kotlin.jvm.internal.Intrinsics;

public abstract class TeamDeviceMapper {

    public static final HistoryDeviceInfo toHistoryDeviceInfo(TeamDeviceDbModel teamDeviceDbModel) {
        Intrinsics.checkNotNullParameter(teamDeviceDbModel, "<this>");

        long id = teamDeviceDbModel.getId();
        // Match the device type by enum constant name
        HistoryDeviceType deviceType = null;
        // Scans every HistoryDeviceType constant in order, and the first whose name equals the
        // stored type's name is used.
        for (HistoryDeviceType entry : HistoryDeviceType.getEntries()) {
            if (Intrinsics.areEqual(entry.name(), teamDeviceDbModel.getDeviceType().name())) {
                deviceType = entry;
                break;
            }
        }
        // A stored type with no history constant of the same name falls back to UNKNOWN instead of
        // failing.
        if (deviceType == null) {
            deviceType = HistoryDeviceType.UNKNOWN;
        }

        return new HistoryDeviceInfo(id, deviceType, teamDeviceDbModel.getName());
    }
}
