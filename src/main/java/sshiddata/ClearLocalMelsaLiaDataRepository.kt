/*
 * Empties four device-key tables by calling one delete method on each of four DAOs, in a fixed
 * order. The constructor takes the DAOs directly, so callers can aim them at any database. create
 * builds all four over the single shared database.
 */
package sshiddata

import app.di.DbAdapterProvider
import app.melsalia.db.LocalDeviceBoundKeyDao
import app.melsalia.db.LocalDeviceBoundKeyDaoImpl
import app.melsalia.db.MelsaLiaDaoImpl
import app.melsalia.db.MelsaLiaDataDao
import app.melsalia.db.MelsaLiaDeviceDao
import app.melsalia.db.MelsaLiaDeviceDaoImpl
import app.melsalia.db.RemoteDeviceBoundKeyDao
import app.melsalia.db.RemoteDeviceBoundKeyDaoImpl

/**
 * Empties the four SSH.id tables through their DAOs.
 */
class ClearLocalMelsaLiaDataRepository(
    private val melsaLiaDataDao: MelsaLiaDataDao,
    private val melsaLiaDeviceDao: MelsaLiaDeviceDao,
    private val localDeviceBoundKeyDao: LocalDeviceBoundKeyDao,
    private val remoteDeviceBoundKeyDao: RemoteDeviceBoundKeyDao
) {
    /**
     * Each delete is awaited in turn, and nothing here wraps them in one transaction, so a delete
     * that throws skips every delete after it.
     */
    suspend fun clearMelsaLiaData() {
        melsaLiaDataDao.clearAll()
        melsaLiaDeviceDao.deleteAll()
        localDeviceBoundKeyDao.deleteAll()
        remoteDeviceBoundKeyDao.deleteAll()
    }

    companion object {
        fun create(): ClearLocalMelsaLiaDataRepository {
            val database = DbAdapterProvider.getInstance().database
            return ClearLocalMelsaLiaDataRepository(
                MelsaLiaDaoImpl(database),
                MelsaLiaDeviceDaoImpl(database),
                LocalDeviceBoundKeyDaoImpl(database),
                RemoteDeviceBoundKeyDaoImpl(database)
            )
        }
    }
}
