/*
 * Declares the data-access contract for MelsaLia records and their settings. Callers can insert a
 * record, read it once or observe it as a Flow of updates, count rows and clear everything. They
 * can also read or write the setup-completed flag, the default passkey type and the all-devices
 * biometric flag, and write the username. Each suspending call delivers its result through the
 * Continuation it is given.
 */
package app.melsalia.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.melsalia.model.MelsaLia;

/**
 * Every member except observeMelsaLiaData takes a Continuation as its last argument and returns
 * Object. observeMelsaLiaData returns a Flow directly.
 */
public interface MelsaLiaDataDao {
  Object insert(MelsaLia item, Continuation<? super Long> $completion);

  Object updateUsername(String username, Continuation<? super Unit> $completion);

  Object getAllDevicesBiometric(Continuation<? super Boolean> $completion);

  Object isSetupCompleted(Continuation<? super Boolean> $completion);

  Object getDefaultPasskeyType(Continuation<? super String> $completion);

  Object count(Continuation<? super Integer> $completion);

  Object setAllDevicesBiometric(boolean enabled, Continuation<? super Unit> $completion);

  Object getMelsaLiaData(Continuation<? super MelsaLia> $completion);

  Object setDefaultPasskeyType(String passkeyType, Continuation<? super Unit> $completion);

  Flow<MelsaLia> observeMelsaLiaData();

  Object setSetupCompleted(boolean completed, Continuation<? super Unit> $completion);

  Object clearAll(Continuation<? super Unit> $completion);
}
