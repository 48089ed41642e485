/*
 * Immutable value holding a local id, a connection UUID string and a size, with field-by-field
 * equals, hashCode and toString. A second constructor takes a bit mask so callers can leave
 * localId unset and still get a defined value. Nothing here validates the arguments, and instances
 * are never modified after construction.
 */
package app.dbmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionLogAnalyticsDbModel {

    private final long localId;

    private final String connectionUuid;

    private final long size;

    public SessionLogAnalyticsDbModel(long localId, String connectionUuid, long size) {
        this.localId = localId;
        this.connectionUuid = connectionUuid;
        this.size = size;
    }

    // Bit 1 of mask defaults localId to 0
    public SessionLogAnalyticsDbModel(long localId, String connectionUuid, long size, int mask, DefaultConstructorMarker marker) {
        // Only the lowest bit is read, and the marker is ignored. Mask 3 therefore still just
        // zeroes localId, and mask 0 keeps the passed value.
        this((mask & 1) != 0 ? 0 : localId, connectionUuid, size);
    }



    public final String getConnectionUuid() {
        return this.connectionUuid;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order with multiplier 31. Example: localId 0 and size 0 give
        // (0*31 + uuidHash)*31 + 0, which is uuidHash*31.
        return ((Long.hashCode(this.localId) * 31) + this.connectionUuid.hashCode()) * 31 + Long.hashCode(this.size);
    }

    @Override
    public String toString() {
        return "SessionLogAnalyticsDbModel(localId=" + localId + ", connectionUuid=" + connectionUuid + ", size=" + size + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionLogAnalyticsDbModel)) {
            return false;
        }
        SessionLogAnalyticsDbModel other = (SessionLogAnalyticsDbModel) obj;
        // All three fields must match; the numeric id is compared first.
        if (this.localId != other.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionUuid, other.connectionUuid)) {
            return false;
        }
        return this.size == other.size;
    }
}
