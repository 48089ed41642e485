/*
 * Predicates and a conversion for vault keys. toVaultDbModel turns a VaultApiModel into a
 * VaultKeyDbModel, and isOwnerModel reuses that conversion so the owner test runs on the stored
 * form. The other checks read the flags, role and key id of a VaultKeyDbModel, asking
 * VaultKeyIdUtils whether the key is personal. isRemovable and isOwnerItem share the personal and
 * default tests but require opposite roles, so no key is both removable and an owner item.
 */
package app.ixdanex;

import com.server.auditor.ssh.client.synchronization.api.models.VaultApiModel;
import com.server.auditor.ssh.client.ui.vaults.data.VaultKeyIdUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.dbmodel.VaultKeyDbModel;

public abstract class IxdaNex {

    public static final boolean allChecked(List<VaultKeyDbModel> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");

        // An empty list returns true from both allChecked and noneChecked, so a caller that needs
        // a non-empty selection must test the size separately.
        if (!list.isEmpty()) {
            for (VaultKeyDbModel vaultKeyDbModel : list) {
                // Stops at the first unchecked key.
                if (!vaultKeyDbModel.isChecked()) return false;
            }
        }
        return true;
    }

    public static final boolean noneChecked(List<VaultKeyDbModel> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");

        if (!list.isEmpty()) {
            for (VaultKeyDbModel vaultKeyDbModel : list) {
                // Stops at the first checked key.
                if (vaultKeyDbModel.isChecked()) return false;
            }
        }
        return true;
    }

    public static final boolean isRemovable(VaultKeyDbModel vaultKeyDbModel) {
        Intrinsics.checkNotNullParameter(vaultKeyDbModel, "<this>");

        // The role comparison is exact and case-sensitive; a role of "owner" in lower case would
        // still count as removable.
        return !VaultKeyIdUtils.isPersonal(vaultKeyDbModel.getKeyId()) && !vaultKeyDbModel.isDefault() && !Intrinsics.areEqual(vaultKeyDbModel.getRole(), "Owner");
    }

    public static final boolean isOwnerModel(VaultApiModel vaultApiModel) {
        Intrinsics.checkNotNullParameter(vaultApiModel, "<this>");

        // The converted model gets localId 0 and isChecked true; isOwnerItem reads neither.
        return isOwnerItem(toVaultDbModel(vaultApiModel));
    }

    public static final boolean isOwnerItem(VaultKeyDbModel vaultKeyDbModel) {
        Intrinsics.checkNotNullParameter(vaultKeyDbModel, "<this>");

        return !VaultKeyIdUtils.isPersonal(vaultKeyDbModel.getKeyId()) && !vaultKeyDbModel.isDefault() && Intrinsics.areEqual(vaultKeyDbModel.getRole(), "Owner");
    }

    public static final boolean isPlaceholder(VaultKeyDbModel vaultKeyDbModel) {
        Intrinsics.checkNotNullParameter(vaultKeyDbModel, "<this>");

        // Matches only this exact localId. Ordinary keys converted through toVaultDbModel have
        // localId 0, so they never match.
        return vaultKeyDbModel.getLocalId() == -1024L;
    }

    public static final boolean isDefault(VaultKeyDbModel vaultKeyDbModel) {
        Intrinsics.checkNotNullParameter(vaultKeyDbModel, "<this>");

        return vaultKeyDbModel.isDefault();
    }

    public static final VaultKeyDbModel toVaultDbModel(VaultApiModel vaultApiModel) {
        Intrinsics.checkNotNullParameter(vaultApiModel, "<this>");

        // Mask 65 leaves localId and isChecked at their defaults (0 and true)
        return new VaultKeyDbModel(0L, vaultApiModel.getName(), vaultApiModel.getId(), vaultApiModel.getOriginalKey(), vaultApiModel.getRole(), vaultApiModel.isDefault(), false, 65, null);
    }
}
