/*
 * A persisted bean holding the sync id and message of one failure, with the id and audit fields
 * inherited from BaseBean.
 */
package net.galvevik.sync.model;

import net.galvevik.fk.common.BaseBean;

/**
 * A failure recorded for a sync run.
 */
public class Syncfailed extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * A Long, while the inherited id is a BigDecimal.
     */
    private Long syncId;

    private String failMessage;

    public Long getSyncId() {
        return syncId;
    }

    public void setSyncId(Long syncId) {
        this.syncId = syncId;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }
}
