/*
 * Immutable bookmark attached to a session log, holding a required comment and an integer status.
 * copy builds a new instance from explicit values. copy$default lets callers keep any field of an
 * existing bookmark by setting that field's mask bit.
 */
package app.dbmodel;

import kotlin.jvm.internal.Intrinsics;

public final class SessionLogBookmark {
    private final String comment;
    private final int status;

    public SessionLogBookmark(String comment, int status) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.comment = comment;
        this.status = status;
    }

    // Bits in mask select which values are taken from the given bookmark
    public static SessionLogBookmark copy$default(SessionLogBookmark bookmark, String comment, int status, int mask, Object marker) {
        // Bit value 1 keeps the old comment and 2 keeps the old status. Mask 3 yields an equal
        // copy, and mask 0 uses only the passed values.
        if ((mask & 1) != 0) {
            comment = bookmark.comment;
        }
        if ((mask & 2) != 0) {
            status = bookmark.status;
        }
        return bookmark.copy(comment, status);
    }

    public final SessionLogBookmark copy(String comment, int status) {
        // copy is public and can be called directly, so it repeats the constructor's null check on
        // comment.
        Intrinsics.checkNotNullParameter(comment, "comment");
        return new SessionLogBookmark(comment, status);
    }

    public final String getComment() {
        return this.comment;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Example: an empty comment (hash 0) with status 1 hashes to 0*31 + 1 = 1.
        return (this.comment.hashCode() * 31) + Integer.hashCode(this.status);
    }

    @Override
    public String toString() {
        return "SessionLogBookmark(comment=" + comment + ", status=" + status + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionLogBookmark)) {
            return false;
        }
        SessionLogBookmark bookmark = (SessionLogBookmark) obj;
        if (!Intrinsics.areEqual(this.comment, bookmark.comment)) {
            return false;
        }
        // Both the comment text and the status must match; the comment comparison is
        // case-sensitive.
        return this.status == bookmark.status;
    }
}
