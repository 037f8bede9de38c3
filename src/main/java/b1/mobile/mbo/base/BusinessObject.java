/*
 * Common marker for business objects whose only operation is cancelling data access.
 */
package b1.mobile.mbo.base;

/**
 * Common type of all business objects; the data access callbacks pass it.
 */
public interface BusinessObject
{
    public void cancelDataAccess();
}
