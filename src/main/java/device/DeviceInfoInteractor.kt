/*
 * Combines the mobile device helper with key-value storage; TeamRepo takes a DeviceInfoInteractor.
 */
package device

import com.server.auditor.ssh.client.synchronization.api.models.MobileDeviceHelper
import keyvalue.KeyValueStorage

class DeviceInfoInteractor(
    private val mobileDeviceHelper: MobileDeviceHelper,
    private val keyValueStorage: KeyValueStorage
)
