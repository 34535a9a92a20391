package net.galvevik.sync.dao.impl;

import net.galvevik.fk.dao.impl.GenericDaoImpl;
import net.galvevik.sync.dao.SyncfailedDao;
import net.galvevik.sync.model.Syncfailed;

/**
 * Syncfailed persistence comes entirely from GenericDaoImpl. No methods are added here.
 */
public class SyncfailedDaoImpl extends GenericDaoImpl<Syncfailed> implements SyncfailedDao {

}
