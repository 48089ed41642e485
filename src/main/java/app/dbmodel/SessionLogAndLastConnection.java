/*
 * Immutable pair joining a session log record with its LastConnection. Both parts are required,
 * and both take part in equals and hashCode. Two pairs match only when each member is equal by its
 * own equals.
 */
package app.dbmodel;

import kotlin.jvm.internal.Intrinsics;

public final class SessionLogAndLastConnection {
    private final SessionLogDbModel sessionLog;

    private final LastConnection lastConnection;

    public SessionLogAndLastConnection(SessionLogDbModel sessionLog, LastConnection lastConnection) {
        // Both checks run before either field is assigned, so a half-built pair is never created.
        // hashCode relies on both references being non-null.
        Intrinsics.checkNotNullParameter(sessionLog, "sessionLog");
        Intrinsics.checkNotNullParameter(lastConnection, "lastConnection");
        this.sessionLog = sessionLog;
        this.lastConnection = lastConnection;
    }




    public final LastConnection getLastConnection() {
        return this.lastConnection;
    }

    public final SessionLogDbModel getSessionLog() {
        return this.sessionLog;
    }

    @Override
    public int hashCode() {
        // Example: the result is the sessionLog hash times 31, plus the lastConnection hash.
        return (this.sessionLog.hashCode() * 31) + this.lastConnection.hashCode();
    }

    @Override
    public String toString() {
        return "SessionLogAndLastConnection(sessionLog=" + sessionLog + ", lastConnection=" + lastConnection + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionLogAndLastConnection)) {
            return false;
        }
        SessionLogAndLastConnection other = (SessionLogAndLastConnection) obj;
        if (!Intrinsics.areEqual(this.sessionLog, other.sessionLog)) {
            return false;
        }
        return Intrinsics.areEqual(this.lastConnection, other.lastConnection);
    }
}
