/*
 * Concrete Syncfailed service whose behaviour comes entirely from the generic manager
 * implementation.
 */
package net.galvevik.sync.service.impl;

import net.galvevik.fk.service.impl.GenericManagerImpl;
import net.galvevik.sync.dao.SyncfailedDao;
import net.galvevik.sync.model.Syncfailed;
import net.galvevik.sync.service.SyncfailedManager;

public class SyncfailedManagerImpl extends GenericManagerImpl<Syncfailed> implements SyncfailedManager {

    /**
     * Passes the Syncfailed DAO up to the generic superclass constructor.
     */
    public SyncfailedManagerImpl(SyncfailedDao syncfailedDao) {
        super(syncfailedDao);
    }

}
