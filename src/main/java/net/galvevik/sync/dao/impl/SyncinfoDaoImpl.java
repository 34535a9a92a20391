package net.galvevik.sync.dao.impl;

import net.galvevik.fk.dao.impl.GenericDaoImpl;
import net.galvevik.sync.dao.SyncinfoDao;
import net.galvevik.sync.model.Syncinfo;

public class SyncinfoDaoImpl extends GenericDaoImpl<Syncinfo> implements SyncinfoDao {

}
