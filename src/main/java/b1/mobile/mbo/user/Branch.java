/*
 * Holds a branch id and display name; toString returns the name, and getReadDataAccessClass names
 * no read class.
 */
package b1.mobile.mbo.user;

import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

/**
 * Branch information
 */
public class Branch extends BaseBusinessObject {

	/**
	 * branch ID.
	 */
	public String branchID;

	/**
	 * branch name.
	 */
	public String branchName;

	/**
	 * Default constructor.
	 */
	public Branch() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends DataAccess> getReadDataAccessClass() {
		// Returns no data-access class for reading branches.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return branchName;
	}
}
