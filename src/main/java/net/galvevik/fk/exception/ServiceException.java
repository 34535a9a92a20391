/*
 * Service-layer exception; only the constructor that takes a cause sets error layer 20, while the
 * code-only constructors leave the layer as BaseException sets it.
 */
package net.galvevik.fk.exception;

public class ServiceException extends BaseException {

    private static final long serialVersionUID = 1L;

    public ServiceException(Throwable cause, String errorCode, Object... arguments) {
        super(cause, errorCode, arguments);
        super.setErrorLayer(20);
    }
    
    public ServiceException(String errorCode){
    	super(errorCode);
    }
    
    public ServiceException(String errorCode, Object ...arguments){
    	super(errorCode, arguments);
    }
}
