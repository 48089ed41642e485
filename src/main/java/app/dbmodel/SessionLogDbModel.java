/*
 * Immutable record of one stored session log. It holds the id of its last-connection row, a remote
 * id, size, checksum, timestamp strings, an upload status, and an optional ip address, location
 * and bookmark. Four fields are mandatory and null-checked in both the constructor and copy;
 * ipAddress, location and bookmark may be null, and hashCode and hasValidBookmark handle that.
 * Changed versions are made with copy or copy$default, whose mask picks which fields come from the
 * existing instance. equals and hashCode cover all ten fields, so any edit, including to the
 * bookmark, produces a distinct value.
 */
package app.dbmodel;

import com.server.auditor.ssh.client.ui.sessionlogs.data.SessionLogUploadStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionLogDbModel {

    private final long lastConnectionId;

    /**
     * Callers that go through the mask constructor and omit this value get -1, not 0.
     */
    private final long remoteId;

    private final long size;

    private final String checksum;

    private final String disconnectedAt;

    private final String updatedAt;

    /**
     * Compared with != in equals, so two statuses match only when they are the same instance.
     */
    private final SessionLogUploadStatus uploadStatus;

    private final String ipAddress;

    private final String location;

    /**
     * Optional. A null bookmark makes hasValidBookmark return false and contributes 0 to hashCode.
     */
    private final SessionLogBookmark bookmark;

    public SessionLogDbModel(long lastConnectionId, long remoteId, long size, String checksum, String disconnectedAt, String updatedAt, SessionLogUploadStatus uploadStatus, String ipAddress, String location, SessionLogBookmark bookmark) {
        // These four must be non-null because hashCode dereferences them directly. ipAddress,
        // location and bookmark stay nullable.
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(disconnectedAt, "disconnectedAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        this.lastConnectionId = lastConnectionId;
        this.remoteId = remoteId;
        this.size = size;
        this.checksum = checksum;
        this.disconnectedAt = disconnectedAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.ipAddress = ipAddress;
        this.location = location;
        this.bookmark = bookmark;
    }

    // Bit 2 of mask defaults remoteId to -1
    public SessionLogDbModel(long lastConnectionId, long remoteId, long size, String checksum, String disconnectedAt, String updatedAt, SessionLogUploadStatus uploadStatus, String ipAddress, String location, SessionLogBookmark bookmark, int mask, DefaultConstructorMarker marker) {
        // Bit value 2 is the only one examined; every other argument passes through unchanged,
        // whatever the mask.
        this(lastConnectionId, (mask & 2) != 0 ? -1L : remoteId, size, checksum, disconnectedAt, updatedAt, uploadStatus, ipAddress, location, bookmark);
    }

    // Bits in mask select which values are taken from the given model
    public static SessionLogDbModel copy$default(SessionLogDbModel sessionLogDbModel, long lastConnectionId, long remoteId, long size, String checksum, String disconnectedAt, String updatedAt, SessionLogUploadStatus uploadStatus, String ipAddress, String location, SessionLogBookmark bookmark, int mask, Object marker) {
        // Bit values 1 to 512 map one-to-one onto the fields in constructor order. Example: mask 4
        // + 512 = 516 keeps size and bookmark from the source, and every other field comes from
        // the arguments.
        if ((mask & 1) != 0) {
            lastConnectionId = sessionLogDbModel.lastConnectionId;
        }
        if ((mask & 2) != 0) {
            remoteId = sessionLogDbModel.remoteId;
        }
        if ((mask & 4) != 0) {
            size = sessionLogDbModel.size;
        }
        if ((mask & 8) != 0) {
            checksum = sessionLogDbModel.checksum;
        }
        if ((mask & 16) != 0) {
            disconnectedAt = sessionLogDbModel.disconnectedAt;
        }
        if ((mask & 32) != 0) {
            updatedAt = sessionLogDbModel.updatedAt;
        }
        if ((mask & 64) != 0) {
            uploadStatus = sessionLogDbModel.uploadStatus;
        }
        if ((mask & 128) != 0) {
            ipAddress = sessionLogDbModel.ipAddress;
        }
        if ((mask & 256) != 0) {
            location = sessionLogDbModel.location;
        }
        if ((mask & 512) != 0) {
            bookmark = sessionLogDbModel.bookmark;
        }
        // Going through copy applies the same null checks to values the caller supplied.
        return sessionLogDbModel.copy(lastConnectionId, remoteId, size, checksum, disconnectedAt, updatedAt, uploadStatus, ipAddress, location, bookmark);
    }

    public final SessionLogDbModel copy(long lastConnectionId, long remoteId, long size, String checksum, String disconnectedAt, String updatedAt, SessionLogUploadStatus uploadStatus, String ipAddress, String location, SessionLogBookmark bookmark) {
        // Without these checks, a copy could carry a null checksum, timestamp or status into
        // hashCode.
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(disconnectedAt, "disconnectedAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        return new SessionLogDbModel(lastConnectionId, remoteId, size, checksum, disconnectedAt, updatedAt, uploadStatus, ipAddress, location, bookmark);
    }



    public final SessionLogBookmark getBookmark() {
        return this.bookmark;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getDisconnectedAt() {
        return this.disconnectedAt;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final long getLastConnectionId() {
        return this.lastConnectionId;
    }

    public final String getLocation() {
        return this.location;
    }

    public final long getRemoteId() {
        return this.remoteId;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final SessionLogUploadStatus getUploadStatus() {
        return this.uploadStatus;
    }

    // A bookmark counts only with status 0 or 1
    public final boolean hasValidBookmark() {
        // The field is read into a local, so the null test and the getStatus call use the same
        // reference.
        SessionLogBookmark bookmark = this.bookmark;
        if (bookmark == null) {
            return false;
        }
        int status = bookmark.getStatus();
        // Example: a bookmark with status 2, or any negative status, returns false even though a
        // bookmark exists.
        return status == 0 || status == 1;
    }

    @Override
    public int hashCode() {
        // Folds the seven mandatory fields with multiplier 31, then applies one extra *31 so the
        // nullable fields can be added next.
        int result = ((((((Long.hashCode(this.lastConnectionId) * 31 + Long.hashCode(this.remoteId)) * 31 + Long.hashCode(this.size)) * 31 + this.checksum.hashCode()) * 31 + this.disconnectedAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31 + this.uploadStatus.hashCode()) * 31;
        String ipAddress = this.ipAddress;
        // Each nullable field adds 0 when absent before the next *31, keeping the fold position
        // consistent.
        int withIpAddress = (result + (ipAddress != null ? ipAddress.hashCode() : 0)) * 31;
        String location = this.location;
        int withLocation = (withIpAddress + (location != null ? location.hashCode() : 0)) * 31;
        SessionLogBookmark bookmark = this.bookmark;
        return withLocation + (bookmark != null ? bookmark.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SessionLogDBModel(lastConnectionId=" + lastConnectionId + ", remoteId=" + remoteId + ", size=" + size + ", checksum=" + checksum + ", disconnectedAt=" + disconnectedAt + ", updatedAt=" + updatedAt + ", uploadStatus=" + uploadStatus + ", ipAddress=" + ipAddress + ", location=" + location + ", bookmark=" + bookmark + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionLogDbModel)) {
            return false;
        }
        SessionLogDbModel sessionLogDbModel = (SessionLogDbModel) obj;
        // Primitive fields are compared before the strings, the status and the bookmark; all ten
        // must match.
        if (this.lastConnectionId != sessionLogDbModel.lastConnectionId) {
            return false;
        }
        if (this.remoteId != sessionLogDbModel.remoteId) {
            return false;
        }
        if (this.size != sessionLogDbModel.size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checksum, sessionLogDbModel.checksum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disconnectedAt, sessionLogDbModel.disconnectedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, sessionLogDbModel.updatedAt)) {
            return false;
        }
        if (this.uploadStatus != sessionLogDbModel.uploadStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipAddress, sessionLogDbModel.ipAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, sessionLogDbModel.location)) {
            return false;
        }
        // areEqual treats two null bookmarks as equal; otherwise it defers to
        // SessionLogBookmark.equals, which compares comment and status.
        return Intrinsics.areEqual(this.bookmark, sessionLogDbModel.bookmark);
    }
}
