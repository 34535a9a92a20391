/*
 * Syncinfo service that hands CRUD to the generic manager and runs extra statements on its DAO by
 * suffix. Where a whole bean is needed, BaseBean parameters are cast to Syncinfo, so another
 * subclass throws ClassCastException. Lookups and deletes use only the id.
 */
package net.galvevik.sync.service.impl;

import java.sql.Timestamp;
import java.util.List;

import net.galvevik.fk.common.BaseBean;
import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.service.impl.GenericManagerImpl;
import net.galvevik.sync.dao.SyncinfoDao;
import net.galvevik.sync.model.Syncinfo;
import net.galvevik.sync.service.SyncinfoManager;

public class SyncinfoManagerImpl extends GenericManagerImpl<Syncinfo> implements SyncinfoManager {

    public SyncinfoManagerImpl(SyncinfoDao syncinfoDao) {
        super(syncinfoDao);
    }

    /**
     * Runs the paged query with the bean's non-empty properties and returns that page's rows.
     */
    public List querySyncinfoByConditions(Paginator paginator, BaseBean conditionuserInfo) {
        // The paginator is filled in place, so its totalCount is readable afterwards even though
        // only the rows are returned.
        return pagedQuery((Syncinfo) conditionuserInfo, paginator).getData();
    }

    public Syncinfo getSyncinfoById(BaseBean conditionuserInfo) {
        return findByPrimarykey(conditionuserInfo.getId());
    }

    /**
     * As getSyncinfoById, but a failure is logged and gives null.
     */
    public Syncinfo getSyncinfoByPK(BaseBean conditionuserInfo) {
        try {
            return getSyncinfoById(conditionuserInfo);
        } catch (Exception e) {
            // Only the message is logged, without the stack trace.
            log.error("getSyncinfoByPK failed: " + e.getMessage());
            return null;
        }
    }

    public void add(BaseBean useInfo) {
        insert((Syncinfo) useInfo);
    }

    public void modify(BaseBean useInfo) {
        update((Syncinfo) useInfo);
    }

    public void delete(BaseBean useInfo) {
        deleteByPrimarykey(useInfo.getId());
    }

    /**
     * The latest start time recorded under that sync code; null when there is none.
     */
    public Timestamp getLastSyncTimeByName(String name) {
        // The statement must return a Timestamp, or this cast throws ClassCastException.
        return (Timestamp) getDao().queryForOtherObject(".getLastSyncTimeByName", name);
    }

    public Long getSequenceID() {
        // No parameter is passed, and the result must be a Long.
        return (Long) getDao().queryForOtherObject(".getSequenceID", null);
    }

    public List queryAllSyncinfoByCode(String syncCode) {
        return queryForList(".queryAllByCode", syncCode);
    }

    /**
     * Asks the database for its current time and logs it.
     */
    public void checkDB() {
        // The result is logged as text, whatever type the statement returns.
        log.info("database time: " + getDao().queryForOtherObject(".checkDB", null));
    }
}
