/*
 * Mutable holder for a success count and a failure count, both starting at zero, with plain
 * getters and setters.
 */
package net.galvevik.fk.util;

public class ExecutedResult {
    int successTotal;
    int failedTotal;

    public int getSuccessTotal() {
        return successTotal;
    }

    public void setSuccessTotal(int successTotal) {
        this.successTotal = successTotal;
    }

    public int getFailedTotal() {
        return failedTotal;
    }

    public void setFailedTotal(int failedTotal) {
        this.failedTotal = failedTotal;
    }
}
