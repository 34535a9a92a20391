/*
 * Data access contract for Syncinfo records, using GenericDao's operations unchanged.
 */
package net.galvevik.sync.dao;

import net.galvevik.fk.dao.GenericDao;
import net.galvevik.sync.model.Syncinfo;

public interface SyncinfoDao extends GenericDao<Syncinfo> {

}
