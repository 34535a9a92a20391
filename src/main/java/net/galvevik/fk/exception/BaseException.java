/*
 * An unchecked exception carrying an error code, which is also its message, along with optional
 * message arguments and a layer number that callers set.
 */
package net.galvevik.fk.exception;

/**
 * Unchecked base of the layered exceptions: an error code with its message arguments, and the
 * layer that raised it (ServiceException 20, ActionException 30).
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private String errorCode;
    private Object[] arguments;
    /**
     * Stays 0 until setErrorLayer is called; no constructor sets it.
     */
    private int errorLayer;

    public BaseException(Throwable cause, String errorCode, Object... arguments) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.arguments = arguments;
    }

    /**
     * Overload resolution picks this form for a lone code, so arguments stays null here. The cause
     * form, passed no arguments, gets an empty array instead.
     */
    public BaseException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public BaseException(String errorCode, Object... arguments) {
        super(errorCode);
        this.errorCode = errorCode;
        this.arguments = arguments;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public int getErrorLayer() {
        return errorLayer;
    }

    public void setErrorLayer(int errorLayer) {
        this.errorLayer = errorLayer;
    }
}
