package app.melsalia.db;

import wt.e_2;

import wu.f_2;

import yo.MelsaLia;

/**
 * Every member except observeAll takes an e_2 as its last argument and returns Object. observeAll
 * returns an f_2 directly.
 */
public interface MelsaLiaDataDao {
  Object insert(MelsaLia item, e_2 $completion);

  Object getByName(String name, e_2 $completion);

  Object getAll(e_2 $completion);

  Object count(e_2 $completion);

  Object deleteAll(e_2 $completion);

  Object getAllDeviceIds(e_2 $completion);

  Object setPasskeysEnabled(boolean enabled, e_2 $completion);

  Object getMelsaLiaData(e_2 $completion);

  Object deleteByName(String melsaLia, e_2 $completion);

  f_2 observeAll();

  Object updateEnabled(boolean isEnabled, e_2 $completion);

  Object clearAll(e_2 $completion);
}
