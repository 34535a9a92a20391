/*
 * Service contract for Syncinfo records: paginated condition queries, lookups, and add, modify and
 * delete taking a BaseBean, plus sync-time, sequence and database-check helpers.
 */
package net.galvevik.sync.service;

import java.sql.Timestamp;
import java.util.List;

import net.galvevik.fk.common.BaseBean;
import net.galvevik.fk.common.Paginator;
import net.galvevik.sync.model.Syncinfo;

public interface SyncinfoManager {

    /**
     * Takes a Paginator alongside the conditions bean, and returns a raw-typed List.
     */
    public abstract List querySyncinfoByConditions(Paginator paginator, BaseBean conditionuserInfo);

    public abstract Syncinfo getSyncinfoById(BaseBean conditionuserInfo);

    public abstract Syncinfo getSyncinfoByPK(BaseBean conditionuserInfo);

    public abstract void add(BaseBean useInfo);

    public abstract void modify(BaseBean useInfo);

    public abstract void delete(BaseBean useInfo);

    /**
     * Looks up by a plain name, unlike the id and key lookups, which take a BaseBean.
     */
    public abstract Timestamp getLastSyncTimeByName(String name);

    public abstract Long getSequenceID();

    public abstract List queryAllSyncinfoByCode(String syncCode);

    public abstract void checkDB();

}
