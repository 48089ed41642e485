/*
 * Declared without members; DeviceInfoInteractor takes one as a dependency.
 */
package com.server.auditor.ssh.client.synchronization.api.models

class MobileDeviceHelper
