/*
 * Joins device info with the team API repository as private dependencies.
 */
package domain

import device.DeviceInfoInteractor
import repository.TeamApiRepo

class TeamRepo(
    private val deviceInfoInteractor: DeviceInfoInteractor,
    private val teamApiRepo: TeamApiRepo
)
