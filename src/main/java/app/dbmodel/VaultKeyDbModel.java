/*
 * Immutable vault key record: local and remote ids, a nullable original key, a name, a role, and
 * default and checked flags. getKeyId wraps originalKey in a VaultKeyId, which IxdaNex passes to
 * VaultKeyIdUtils to decide whether a key is personal. A mask constructor supplies defaults for
 * localId, isDefault and isChecked. copy$default keeps any chosen field of an existing instance,
 * selected by bit. equals and hashCode cover all seven fields, so toggling isChecked yields an
 * unequal value.
 */
package app.dbmodel;

import com.server.auditor.ssh.client.ui.vaults.data.VaultKeyId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaultKeyDbModel {

    /**
     * Local row id. IxdaNex treats the exact value -1024 as a placeholder, and keys built by
     * toVaultDbModel get 0.
     */
    private final long localId;

    private final String name;

    private final long remoteId;

    /**
     * Nullable. It adds 0 to hashCode when null, and getKeyId wraps it unchanged.
     */
    private final Long originalKey;

    private final String role;

    private final boolean isDefault;

    /**
     * Selection flag, read across whole lists by IxdaNex.allChecked and IxdaNex.noneChecked.
     */
    private final boolean isChecked;

    public VaultKeyDbModel(long localId, String name, long remoteId, Long originalKey, String role, boolean isDefault, boolean isChecked) {
        // name and role must be non-null because hashCode dereferences both; originalKey alone is
        // left nullable.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(role, "role");
        this.localId = localId;
        this.name = name;
        this.remoteId = remoteId;
        this.originalKey = originalKey;
        this.role = role;
        this.isDefault = isDefault;
        this.isChecked = isChecked;
    }



    public final VaultKeyId getKeyId() {
        // Builds a new VaultKeyId on every call instead of storing one.
        return new VaultKeyId(this.originalKey);
    }

    public final String getName() {
        return this.name;
    }

    public final String getRole() {
        return this.role;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final Long getOriginalKey() {
        return this.originalKey;
    }

    public final long getRemoteId() {
        return this.remoteId;
    }

    public final VaultKeyDbModel copy(long localId, String name, long remoteId, Long originalKey, String role, boolean isDefault, boolean isChecked) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(role, "role");
        // Repeats the null checks, so a copy obeys the same rules as the constructor.
        return new VaultKeyDbModel(localId, name, remoteId, originalKey, role, isDefault, isChecked);
    }

    @Override
    public int hashCode() {
        int localIdHash = Long.hashCode(localId);
        int nameHash = this.name.hashCode();
        int remoteIdHash = Long.hashCode(remoteId);
        int originalKeyHash = originalKey != null ? originalKey.hashCode() : 0;
        // Folds the fields in constructor order with multiplier 31, ending with isChecked.
        return ((((((localIdHash * 31 + nameHash) * 31 + remoteIdHash) * 31 + originalKeyHash) * 31 + this.role.hashCode()) * 31 + Boolean.hashCode(isDefault)) * 31) + Boolean.hashCode(isChecked);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultKeyDbModel)) {
            return false;
        }
        VaultKeyDbModel other = (VaultKeyDbModel) obj;
        if (this.localId != other.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.remoteId != other.remoteId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalKey, other.originalKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.role, other.role)) {
            return false;
        }
        if (this.isDefault != other.isDefault) {
            return false;
        }
        // All seven fields must match, so a key with isChecked toggled is unequal to the original.
        return this.isChecked == other.isChecked;
    }

    @Override
    public String toString() {
        return "VaultDbModel(localId=" + localId + ", name=" + name + ", remoteId=" + remoteId + ", _originalKey=" + originalKey + ", role=" + role + ", isDefault=" + isDefault + ", isChecked=" + isChecked + ")";
    }

    // Bits in mask select defaults: 1 -> localId 0, 32 -> isDefault false, 64 -> isChecked true
    public VaultKeyDbModel(long localId, String name, long remoteId, Long originalKey, String role, boolean isDefault, boolean isChecked, int mask, DefaultConstructorMarker marker) {
        // Bit values 2, 4, 8 and 16 are ignored here, so name, remoteId, originalKey and role come
        // from the arguments whatever the mask.
        this((mask & 1) != 0 ? 0 : localId, name, remoteId, originalKey, role, (mask & 32) != 0 ? false : isDefault, (mask & 64) != 0 ? true : isChecked);
    }

    // Bits in mask select which values are taken from the given model
    public static VaultKeyDbModel copy$default(VaultKeyDbModel model, long localId, String name, long remoteId, Long originalKey, String role, boolean isDefault, boolean isChecked, int mask, Object marker) {
        // Bit values follow constructor order: 1 localId, 2 name, 4 remoteId, 8 originalKey, 16
        // role, 32 isDefault, 64 isChecked. Example: mask 64 takes every field from the arguments
        // except isChecked, which comes from the model.
        if ((mask & 1) != 0) {
            localId = model.localId;
        }
        if ((mask & 2) != 0) {
            name = model.name;
        }
        if ((mask & 4) != 0) {
            remoteId = model.remoteId;
        }
        if ((mask & 8) != 0) {
            originalKey = model.originalKey;
        }
        if ((mask & 16) != 0) {
            role = model.role;
        }
        if ((mask & 32) != 0) {
            isDefault = model.isDefault;
        }
        if ((mask & 64) != 0) {
            isChecked = model.isChecked;
        }
        return model.copy(localId, name, remoteId, originalKey, role, isDefault, isChecked);
    }
}
