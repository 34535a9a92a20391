/*
 * Serializable bean holding a synchronization record's codes, name, description, start and end
 * timestamps, totals, status, audit timestamps, failure message, parameters string and isManual
 * value. Identity comes only from the id kept in BaseBean, which drives both equals and hashCode.
 * The main method builds a sample instance and prints what BaseBean's transfer2Map makes of it.
 */
package net.galvevik.sync.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

import net.galvevik.fk.common.BaseBean;

public class Syncinfo extends BaseBean implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String synccode;

    private String syncname;

    private String syncdesc;

    private Timestamp starttime;

    private Timestamp endtime;

    private Long total;

    /**
     * Unlike total, which starts null, failedtotal starts at 0, so a fresh bean reports zero
     * failures but no total.
     */
    private Long failedtotal = new Long(0);

    private String syncstatus;

    private Timestamp createDate;

    private Timestamp updateDate;

    private String failMessage;

    private String parameters;

    /**
     * A primitive int, so it reads 0 when never set and can never be null.
     */
    private int isManual;

    public String getSynccode() {
        return synccode;
    }

    public void setSynccode(String synccode) {
        this.synccode = synccode;
    }

    public String getSyncname() {
        return syncname;
    }

    public void setSyncname(String syncname) {
        this.syncname = syncname;
    }

    public String getSyncdesc() {
        return syncdesc;
    }

    public void setSyncdesc(String syncdesc) {
        this.syncdesc = syncdesc;
    }

    public Timestamp getStarttime() {
        return starttime;
    }

    public void setStarttime(Timestamp starttime) {
        this.starttime = starttime;
    }

    public Timestamp getEndtime() {
        return endtime;
    }

    public void setEndtime(Timestamp endtime) {
        this.endtime = endtime;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Long getFailedtotal() {
        return failedtotal;
    }

    public void setFailedtotal(Long failedtotal) {
        this.failedtotal = failedtotal;
    }

    public String getSyncstatus() {
        return syncstatus;
    }

    public void setSyncstatus(String syncstatus) {
        this.syncstatus = syncstatus;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Timestamp updateDate) {
        this.updateDate = updateDate;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public int getIsManual() {
        return isManual;
    }

    public void setIsManual(int isManual) {
        this.isManual = isManual;
    }

    /**
     * The instanceof check lets a subclass instance equal a Syncinfo with the same id.
     */
    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof Syncinfo))
            return false;
        Syncinfo castOther = (Syncinfo) other;

        // The id values are compared with equals, so unsaved instances (null id) are equal only
        // to themselves.
        return (this.getId() != null
                && castOther.getId() != null && this.getId().equals(castOther.getId()));
    }

    /**
     * Only the id contributes, matching equals. Any null-id instance hashes to 37 * 17 = 629,
     * which is consistent because such instances are equal only to themselves.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + (getId() == null ? 0 : this.getId().hashCode());
        return result;
    }

    /**
     * Sets createBy 1, id 4444 and a failure message, then prints the map produced by
     * transfer2Map. All other fields keep their defaults, such as failedtotal 0 and isManual 0.
     */
    public static void main(String[] args) {
        Syncinfo syncinfo = new Syncinfo();
        syncinfo.setCreateBy(new BigDecimal(1));
        syncinfo.setFailMessage("sdfsd222");
        syncinfo.setId(new BigDecimal(4444));
        System.out.println(syncinfo.transfer2Map());

    }
}
