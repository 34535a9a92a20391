/*
 * Data access contract for Syncfailed records, using GenericDao's operations unchanged.
 */
package net.galvevik.sync.dao;

import net.galvevik.fk.dao.GenericDao;
import net.galvevik.sync.model.Syncfailed;

public interface SyncfailedDao extends GenericDao<Syncfailed> {

}
