/*
 * Immutable value pairing a remote host id with a timestamp string of the last interaction. equals
 * and hashCode cover both fields, so two records with the same id but different timestamps are
 * distinct values.
 */
package app.dbmodel;

import kotlin.jvm.internal.Intrinsics;

public final class HostInteractionDbModel {

    private final long remoteHostId;

    private final String lastInteractedAt;

    public HostInteractionDbModel(long remoteHostId, String lastInteractedAt) {
        // The timestamp is checked because hashCode calls lastInteractedAt.hashCode() directly and
        // would throw on null.
        Intrinsics.checkNotNullParameter(lastInteractedAt, "lastInteractedAt");
        this.remoteHostId = remoteHostId;
        this.lastInteractedAt = lastInteractedAt;
    }



    public final String getLastInteractedAt() {
        return this.lastInteractedAt;
    }

    public final long getRemoteHostId() {
        return this.remoteHostId;
    }

    @Override
    public int hashCode() {
        // Example: for remoteHostId 1, Long.hashCode gives 1, so the result is 31 plus the
        // timestamp's hash.
        return (Long.hashCode(this.remoteHostId) * 31) + this.lastInteractedAt.hashCode();
    }

    @Override
    public String toString() {
        return "HostInteractionDbModel(remoteHostId=" + remoteHostId + ", lastInteractedAt=" + lastInteractedAt + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostInteractionDbModel)) {
            return false;
        }
        HostInteractionDbModel hostInteractionDbModel = (HostInteractionDbModel) obj;
        if (this.remoteHostId != hostInteractionDbModel.remoteHostId) {
            return false;
        }
        return Intrinsics.areEqual(this.lastInteractedAt, hostInteractionDbModel.lastInteractedAt);
    }
}
