/*
 * Lets kotlinx.serialization write and read SessionLogDbModel by copying it field by field into a
 * private @Serializable mirror, SessionLog, and back again. Both directions go through that
 * mirror, so the snake_case JSON names and the optional fields are defined in one place, and the
 * descriptor reported to encoders is the mirror's own.
 */
package com.server.auditor.ssh.client.synchronization.retrofit

import app.dbmodel.SessionLogBookmark
import app.dbmodel.SessionLogDbModel
import com.server.auditor.ssh.client.ui.sessionlogs.data.SessionLogUploadStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes and reads the Java SessionLogDbModel with snake_case fields. */
object SessionLogDbModelSerializer : KSerializer<SessionLogDbModel> {

    /**
     * Mirror of SessionLogBookmark that holds only its comment and status.
     */
    @Serializable
    private data class Bookmark(val comment: String, val status: Int)

    /**
     * Sets the wire shape; the three nullable fields default to null, so input that omits
     * ip_address, location or bookmark still decodes.
     */
    @Serializable
    private data class SessionLog(
        @SerialName("last_connection_id") val lastConnectionId: Long,
        @SerialName("remote_id") val remoteId: Long,
        val size: Long,
        val checksum: String,
        @SerialName("disconnected_at") val disconnectedAt: String,
        @SerialName("updated_at") val updatedAt: String,
        @SerialName("upload_status") val uploadStatus: SessionLogUploadStatus,
        @SerialName("ip_address") val ipAddress: String? = null,
        val location: String? = null,
        val bookmark: Bookmark? = null
    )

    /**
     * Reusing the mirror's descriptor keeps the reported shape identical to what serialize writes
     * and deserialize reads.
     */
    override val descriptor = SessionLog.serializer().descriptor

    override fun serialize(encoder: Encoder, value: SessionLogDbModel) {
        // A null bookmark stays null; with the Json's encodeDefaults off it is left out of the
        // output instead of being written as null.
        val bookmark = value.bookmark?.let { Bookmark(it.comment, it.status) }
        // Arguments are positional in constructor order, so a field added to SessionLog must be
        // added here and in deserialize at the same position.
        encoder.encodeSerializableValue(
            SessionLog.serializer(),
            SessionLog(
                value.lastConnectionId, value.remoteId, value.size, value.checksum, value.disconnectedAt,
                value.updatedAt, value.uploadStatus, value.ipAddress, value.location, bookmark
            )
        )
    }

    override fun deserialize(decoder: Decoder): SessionLogDbModel {
        // A missing required field such as checksum or upload_status makes decoding throw a
        // serialization exception.
        val log = decoder.decodeSerializableValue(SessionLog.serializer())
        // The bookmark is rebuilt as a SessionLogBookmark only when one was present in the input.
        return SessionLogDbModel(
            log.lastConnectionId, log.remoteId, log.size, log.checksum, log.disconnectedAt, log.updatedAt,
            log.uploadStatus, log.ipAddress, log.location, log.bookmark?.let { SessionLogBookmark(it.comment, it.status) }
        )
    }
}
