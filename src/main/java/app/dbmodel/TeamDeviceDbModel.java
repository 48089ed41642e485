/*
 * Immutable device record with a numeric id, a UserDeviceType and a display name. All three are
 * required and take part in equals, hashCode and toString. HistoryDeviceMapper builds it from
 * HistoryDeviceInfo, and TeamDeviceMapper converts it back.
 */
package app.dbmodel;

import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType;

import kotlin.jvm.internal.Intrinsics;

public final class TeamDeviceDbModel {

    private final long id;

    private final UserDeviceType deviceType;

    private final String name;

    public TeamDeviceDbModel(long id, UserDeviceType deviceType, String name) {
        // Both references are checked because hashCode calls their hashCode methods directly.
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.deviceType = deviceType;
        this.name = name;
    }



    public final long getId() {
        return this.id;
    }

    public final UserDeviceType getDeviceType() {
        return this.deviceType;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Example: id 0 gives (0*31 + typeHash)*31 + nameHash.
        return ((Long.hashCode(this.id) * 31) + this.deviceType.hashCode()) * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "TeamDeviceDbModel(id=" + id + ", deviceType=" + deviceType + ", name=" + name + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeamDeviceDbModel)) {
            return false;
        }
        TeamDeviceDbModel other = (TeamDeviceDbModel) obj;
        if (this.id != other.id) {
            return false;
        }
        // Device types are compared by identity with !=, then names by value.
        if (this.deviceType != other.deviceType) {
            return false;
        }
        return Intrinsics.areEqual(this.name, other.name);
    }
}
