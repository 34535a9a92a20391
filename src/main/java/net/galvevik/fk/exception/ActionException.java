/*
 * Action-layer exception that tags itself with error layer 30 and the "errors" bundle by default,
 * and can carry a forward name that callers set afterwards.
 */
package net.galvevik.fk.exception;

public class ActionException extends BaseException {

    private static final long serialVersionUID = 1L;
    /**
     * This stays null until setForward is called; the constructor never sets it.
     */
    private String forward;
    private String bundle;

    public ActionException(Throwable cause, String errorCode, Object... arguments) {
        super(cause, errorCode, arguments);
        super.setErrorLayer(30);
        bundle = "errors";
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }
}
