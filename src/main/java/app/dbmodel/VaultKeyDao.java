/*
 * Vault key storage: a Flow that observes all rows, plus suspending bulk insert, delete-all and
 * delete by local id.
 */
package app.dbmodel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface VaultKeyDao {

    Flow observeAll();

    Object insertAll(List list, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object deleteById(long localId, Continuation continuation);
}
