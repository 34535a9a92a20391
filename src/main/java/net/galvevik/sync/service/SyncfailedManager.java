/*
 * Service contract for Syncfailed records, adding nothing beyond the generic manager.
 */
package net.galvevik.sync.service;

import net.galvevik.fk.service.GenericManager;
import net.galvevik.sync.model.Syncfailed;

public interface SyncfailedManager extends GenericManager<Syncfailed> {

}
