/*
 * Unchecked exception that carries an integer error code, taken from the constants below,
 * alongside its message. It can optionally hold either a cause or a b_2.a_2 value for the caller
 * to read back. Whichever constructor is used stores everything once, and the getters only return
 * those stored values.
 */
package com.sybase.persistence;

public class DataVaultException extends RuntimeException
{
	private static final long serialVersionUID = 1383990814595022719L;

	/**
	 * Codes 50 to 57 form one group, 0 to 13 another with 11 left undefined, and 100 stands alone.
	 */
	public final static int PASSWORD_REQUIRED = 50;
	public final static int PASSWORD_UNDER_MIN_LENGTH = 51;
	public final static int PASSWORD_REQUIRES_DIGIT = 52;
	public final static int PASSWORD_REQUIRES_UPPER = 53;
	public final static int PASSWORD_REQUIRES_LOWER = 54;
	public final static int PASSWORD_REQUIRES_SPECIAL = 55;
	public final static int PASSWORD_UNDER_MIN_UNIQUE = 56;
	public final static int PASSWORD_EXPIRED = 57;
	public final static int UNKNOWN = 0;
	public final static int ALREADY_EXISTS = 1;
	public final static int CONVERSION_ERROR = 2;
	public final static int DOES_NOT_EXIST = 3;
	public final static int INVALID_ARG = 4;
	public final static int INVALID_PASSWORD = 5;
	public final static int IO_READ_ERROR = 6;
	public final static int IO_WRITE_ERROR = 7;
	public final static int LOCKED = 8;
	public final static int NAME_TOO_LONG = 9;
	public final static int VALUE_TOO_LARGE = 10;
	public final static int DATA_TYPE_ERROR = 12;
	public final static int MIGRATION_ERROR = 13;
	public final static int CONTENT_PROVIDER_NOT_INSTALLED = 100;
	
	private int m_iErrorCode = 0;
	/**
	 * Set only by the constructor that takes a b_2.a_2; stays null for the other two.
	 */
	private b_2.a_2 dvPasswordPolicy = null;
	
	public DataVaultException(String message, int errorCode)
    {
    	super(message);
	    setErrorCode(errorCode);
    }

	public DataVaultException(String message, int errorCode, b_2.a_2 pPolicy)
    {
    	super(message);
	    setErrorCode(errorCode);
	    dvPasswordPolicy = pPolicy;
    }

	/**
	 * Keeps the underlying Throwable as the standard cause, available through getCause.
	 */
	public DataVaultException(String message, int errorCode, Throwable cause)
    {
    	super(message, cause);
	    setErrorCode(errorCode);
    }
		
	/**
	 * Private and called only from constructors, so the code cannot change after the exception is
	 * built.
	 */
	private void setErrorCode(int iErrorCode)
	{
		this.m_iErrorCode = iErrorCode;
	}
	
	public b_2.a_2 getDvPasswordPolicy() {
		return dvPasswordPolicy;
	}

	public int getErrorCode()
	{
		return this.m_iErrorCode;
	}

}
