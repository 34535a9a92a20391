/*
 * Maps Syncfailed operations onto named iBATIS statements through the SqlMapClientTemplate
 * inherited from GenericDaoImpl. The paged list and the count take the same condition bean. The
 * list takes its window from the Paginator's start index and page size.
 */
package net.galvevik.sync.dao.impl;

import java.util.List;

import net.galvevik.fk.common.BaseBean;
import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.dao.impl.GenericDaoImpl;
import net.galvevik.sync.dao.SyncfailedDao;
import net.galvevik.sync.model.Syncfailed;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Syncfailed persistence: the GenericDaoImpl operations, and methods built on named iBATIS
 * statements. Those write methods log a DataAccessException and return false, and the catching
 * read helpers log it and throw it on.
 */
public class SyncfailedDaoImpl extends GenericDaoImpl<Syncfailed> implements SyncfailedDao {
    /**
     * Shared by all instances and used only to log the message text of caught exceptions, without
     * stack traces.
     */
    static Logger logger = Logger.getLogger(SyncfailedDaoImpl.class.getName());

    public List querySyncfailedByConditions(Paginator paginator, BaseBean vo) {
        // iBATIS skips startIndex rows and returns at most pageSize rows. For example, startIndex
        // 20 and pageSize 10 return rows 21 to 30 of the result.
        return getSqlMapClientTemplate().queryForList("querySyncfailedList", vo,
                paginator.getStartIndex(), paginator.getPageSize());
    }

    public int querySyncfailedCountByConditions(BaseBean vo) {
        // The count statement must yield an Integer. A null result fails on intValue, and any
        // other type fails on the cast.
        return ((Integer) getSqlMapClientTemplate().queryForObject("querySyncfailedCountList", vo))
                .intValue();
    }

    /**
     * Unlike getSyncfailedByPK, this lets a DataAccessException propagate without logging it.
     */
    public Syncfailed getSyncfailedById(BaseBean vo) {
        return (Syncfailed) getSqlMapClientTemplate().queryForObject("querySyncfailedById", vo);
    }

    public boolean add(BaseBean vo) {

        // Only DataAccessException is turned into false. Any other runtime exception still
        // propagates.
        boolean isOk = true;
        try {
            getSqlMapClientTemplate().insert("addSyncfailed", vo);
        } catch (DataAccessException e) {
            isOk = false;
            logger.error("Excepton occured in  SyncfailedDaoImpl.add():" + e.getMessage());
        }
        return isOk;

    }

    public boolean modify(BaseBean vo) {
        boolean isOk = true;
        try {
            // Returns true even when no row matched, because the update count is ignored.
            getSqlMapClientTemplate().update("modifySyncfailed", vo);
        } catch (DataAccessException e) {
            isOk = false;
            logger.error("Excepton occured in  SyncfailedDaoImpl.modify():" + e.getMessage());
        }
        return isOk;
    }

    public boolean delete(BaseBean vo) {
        boolean isOk = true;
        try {
            // As with modify, the deleted-row count is ignored, so deleting a missing record still
            // returns true.
            getSqlMapClientTemplate().delete("deleteSyncfailed", vo);
        } catch (DataAccessException e) {
            isOk = false;
            logger.error("Excepton occured in  SyncfailedDaoImpl.delete():" + e.getMessage());
        }
        return isOk;
    }

    // this method selects all records in a table
    public List queryAll() {
        List list = null;
        try {
            // The statement receives a null parameter. A failure is logged and then rethrown, so
            // callers still see it.
            list = getSqlMapClientTemplate().queryForList("queryAllSyncfailed", null);
        } catch (DataAccessException e) {
            logger.error("Excepton occured in  SyncfailedDaoImpl.queryAll():" + e.getMessage());
            throw e;
        }
        return list;
    }

    // the method selects a record according PK
    public Syncfailed getSyncfailedByPK(BaseBean vo) {
        Syncfailed syncfailed = null;
        try {
            // Yields null when no row matches the key held in vo.
            syncfailed = (Syncfailed) getSqlMapClientTemplate().queryForObject("querySyncfailedByPk",
                    vo);
        } catch (DataAccessException e) {
            logger.error("Excepton occured in  SyncfailedDaoImpl.querySyncfailedByPk():"
                    + e.getMessage());
            throw e;
        }
        return syncfailed;
    }

    // 这是一个根据数据库的sequnce来获得id 的sequnce。
    public Long getSequenceID() {
        // Stays null, and is returned as null, if the sequence statement returns no row.
        Long temp = null;
        try {
            // A non-Long result throws ClassCastException, which is not caught.
            temp = (Long) getSqlMapClientTemplate().queryForObject("querySyncfailedSequenceID",
                    null);
        } catch (DataAccessException e) {

            logger.error("Excepton occured in  SyncfailedDaoImpl.getSequenceID():"
                    + e.getMessage());
            throw e;
        }
        return temp;
    }

}
