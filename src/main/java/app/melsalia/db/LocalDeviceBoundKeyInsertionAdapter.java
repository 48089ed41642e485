/*
 * Supplies the INSERT statement for one LocalDeviceBoundKey and binds its seven fields to the
 * statement's placeholders, numbered 1 through 7 in column order.
 */
package app.melsalia.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.melsalia.model.LocalDeviceBoundKey;

public final class LocalDeviceBoundKeyInsertionAdapter extends EntityInsertAdapter<LocalDeviceBoundKey> {
    LocalDeviceBoundKeyInsertionAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif(?, 0) stores NULL in id when the entity's id is 0, and stores the given id
        // otherwise; OR ABORT makes a constraint clash fail the statement rather than replace an
        // existing row.
        return "INSERT OR ABORT INTO `local_device_bound_keys` (`id`,`device`,`public_key`,`private_key`,`biometric_type`,`biometric_alias`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    protected void bind(final SQLiteStatement statement, final LocalDeviceBoundKey entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDevice());
        statement.bindText(3, entity.getPublicKey());
        statement.bindText(4, entity.getPrivateKey());
        // The two biometric fields may be null; when they are, they are bound as SQL NULL instead
        // of text.
        String value = entity.getBiometricType();
        if (value == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, value);
        }

        value = entity.getBiometricAlias();
        if (value == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, value);
        }

        statement.bindText(7, entity.getType());
    }
}
