/*
 * Holds the SSH key API repository, the cached customer survey interactor and the app environment
 * as private fields.
 */
package keys

import com.server.auditor.ssh.client.interactors.survey.CustomerSurveyCachedDataInteractor
import data.SshKeyApiRepo
import util.AppEnvironment

class SshKeyInteractor(
    private val sshKeyApiRepo: SshKeyApiRepo,
    private val customerSurveyInteractor: CustomerSurveyCachedDataInteractor,
    private val environment: AppEnvironment
)
