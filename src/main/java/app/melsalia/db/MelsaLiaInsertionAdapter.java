/*
 * Builds the INSERT for one MelsaLia row into ssh_id and binds its five fields in column order.
 */
package app.melsalia.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.melsalia.model.MelsaLia;

public final class MelsaLiaInsertionAdapter extends EntityInsertAdapter<MelsaLia> {
    MelsaLiaInsertionAdapter() {
    }

    @Override
    protected String createQuery() {
        // An id of 0 is stored as NULL through nullif; a constraint clash aborts the insert.
        return "INSERT OR ABORT INTO `ssh_id` (`id`,`username`,`default_passkey_type`,`is_setup_completed`,`all_devices_biometric`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    protected void bind(final SQLiteStatement statement, final MelsaLia entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getUsername());
        statement.bindText(3, entity.getDefaultPasskeyType());
        // Booleans are stored as 1 or 0.
        statement.bindLong(4, entity.isSetupCompleted() ? 1 : 0);
        statement.bindLong(5, entity.getAllDevicesBiometric() ? 1 : 0);
    }
}
