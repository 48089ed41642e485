/*
 * Converts HistoryDeviceInfo into a TeamDeviceDbModel for storage. It maps the device type by
 * constant name and replaces a missing name, since the target rejects nulls.
 */
package app.devicemap;

import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType;
import com.server.auditor.ssh.client.ui.sessionlogs.data.HistoryDeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import app.dbmodel.TeamDeviceDbModel;

public abstract class HistoryDeviceMapper {

    public static final TeamDeviceDbModel toTeamDeviceModel(HistoryDeviceInfo historyDeviceInfo) {
        Intrinsics.checkNotNullParameter(historyDeviceInfo, "<this>");

        long id = historyDeviceInfo.getId();
        // Match the device type by enum constant name
        UserDeviceType deviceType = null;
        // The first UserDeviceType constant whose name matches wins; if no name matches, the type
        // stays null.
        for (UserDeviceType entry : UserDeviceType.getEntries()) {
            if (Intrinsics.areEqual(entry.name(), historyDeviceInfo.getDeviceType().name())) {
                deviceType = entry;
                break;
            }
        }
        // Falling back to UNKNOWN keeps TeamDeviceDbModel's non-null check on the type from
        // throwing.
        if (deviceType == null) {
            deviceType = UserDeviceType.UNKNOWN;
        }

        // A null name becomes the empty string, because TeamDeviceDbModel rejects null names.
        return new TeamDeviceDbModel(id, deviceType, historyDeviceInfo.getName() == null ? "" : historyDeviceInfo.getName());
    }
}
