/*
 * Failure carrying the write result; its message is the result's error message as read at
 * construction.
 */
package b1.mobile.dao;

import b1.mobile.mbo.DataWriteResult;

public class DataWriteException extends Exception {
    private DataWriteResult result;

    public DataWriteException(DataWriteResult result){
        super(result.ErrorMessage);
        this.result = result;
    }

    public DataWriteResult getResult(){
        return result;
    }
}
