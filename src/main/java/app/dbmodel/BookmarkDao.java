/*
 * Suspending bookmark storage calls: bulk insert, deletion by local id, and deletion of every row.
 */
package app.dbmodel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BookmarkDao {

    Object insertAll(List list, Continuation continuation);

    Object deleteById(long localId, Continuation continuation);

    Object deleteAll(Continuation continuation);
}
