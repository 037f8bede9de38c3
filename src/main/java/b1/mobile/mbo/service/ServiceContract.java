/*
 * Holds one service contract as API-mapped fields together with its contract lines, and ties it to
 * a greenDAO session for local storage. __setDaoSession must run before delete, refresh, update or
 * the first getContracts call, because those throw DaoException while the contract is detached.
 * Lines load lazily by contract ID through the session's line DAO and stay cached in contracts
 * until resetContracts clears them. copyFrom deep-copies the fields and lines into this instance,
 * and save writes each loaded line before passing the contract to the base save.
 */
package b1.mobile.mbo.service;

import b1.mobile.dao.greendao.ServiceContractDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.CollectionUtils;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ServiceContract extends BaseBusinessObject{
	public @BaseApi.ApiProperty("ContractID")Long contractID;
	public @BaseApi.ApiProperty("ContractType")String contractType;
	public @BaseApi.ApiProperty("ServiceType")String serviceType;
	public @BaseApi.ApiProperty("ContactCode")Long contactCode;
	public @BaseApi.ApiProperty("ContactName")String contactName;
	public @BaseApi.ApiProperty("CustomerCode")String customerCode;
	public @BaseApi.ApiProperty("CustomerName")String customerName;
	public @BaseApi.ApiProperty("StartDate")String startDate;
	public @BaseApi.ApiProperty("EndDate")String endDate;
	public @BaseApi.ApiProperty("TerminationDate")String terminationDate;
	public @BaseApi.ApiProperty("Description")String remark;

	/**
	 * Unlike the fields above, these carry no ApiProperty annotation; this class sets them only
	 * through the constructor, copyFrom and the setters.
	 */
	public String customerDisplay;
	public String startDateDisplay;
	public String endDateDisplay;
	public String terminationDateDisplay;
	public String serviceTypeDisplay;
	public String contractTypeDisplay;
	
	/**
	 * A null list means the lines are not loaded yet; getContracts fills it on first access and
	 * resetContracts sets it back to null.
	 */
	@BaseApi.ApiProperty("ServiceContract_Lines") 
	public List<ServiceContractLine> contracts;

	/** Used to resolve relations */
	private transient MobileDaoSession daoSession;

	/** Used for active entity operations. */
	private transient ServiceContractDao myDao;

	/**
	 * Argument order does not follow field order: remark, endDate and serviceType sit mid-list,
	 * and serviceType comes after endDate, so callers must match this signature exactly. The
	 * constructor leaves contracts null and sets no session, so lines load lazily only after
	 * __setDaoSession.
	 */
	public ServiceContract(Long contractID, String contractType,
			Long contactCode, String contactName, String customerCode,
			String customerName, String remark,
			String endDate, String serviceType, String startDate,
			String terminationDate, String customerDisplay,
			String startDateDisplay, String endDateDisplay, String terminationDateDisplay,
			String serviceTypeDisplay, String contractTypeDisplay) {
		super();
		this.contractID = contractID;
		this.contractType = contractType;
		this.contactCode = contactCode;
		this.contactName = contactName;
		this.customerCode = customerCode;
		this.customerName = customerName;
		this.remark = remark;
		this.endDate = endDate;
		this.serviceType = serviceType;
		this.startDate = startDate;
		this.terminationDate = terminationDate;
		this.customerDisplay = customerDisplay;
		this.startDateDisplay = startDateDisplay;
		this.endDateDisplay = endDateDisplay;
		this.terminationDateDisplay = terminationDateDisplay;
		this.serviceTypeDisplay = serviceTypeDisplay;
		this.contractTypeDisplay = contractTypeDisplay;
	}

	/**
	 * Leaves every field null, including contracts, so the first getContracts needs an attached
	 * session.
	 */
	public ServiceContract() {
		super();
	}

	/**
	 * Fields and lines are copied only when the source is a ServiceContract; any other business
	 * object contributes just what the base copyFrom takes. Each line is copied into a new
	 * ServiceContractLine, so edits to this contract's lines never touch the source's list.
	 * daoSession and myDao keep the values this instance already had.
	 */
	@Override
	public void copyFrom(BaseBusinessObject from) 
	{
		super.copyFrom(from);

		if (from instanceof ServiceContract) {
			ServiceContract contract = (ServiceContract)from;
			this.contractID = contract.contractID;
			this.contractType = contract.contractType;
			this.contactCode = contract.contactCode;
			this.contactName = contract.contactName;
			this.customerCode = contract.customerCode;
			this.customerName = contract.customerName;
			this.remark = contract.remark;
			this.endDate = contract.endDate;
			this.serviceType = contract.serviceType;
			this.startDate = contract.startDate;
			this.terminationDate = contract.terminationDate;
			this.customerDisplay = contract.customerDisplay;
			this.startDateDisplay = contract.startDateDisplay;
			this.endDateDisplay = contract.endDateDisplay;
			this.terminationDateDisplay = contract.terminationDateDisplay;
			this.serviceTypeDisplay = contract.serviceTypeDisplay;
			this.contractTypeDisplay = contract.contractTypeDisplay;

			// Going through the getter lets a source with unloaded lines load them, and throws
			// DaoException if that source is detached. It is read before this contract's list is
			// replaced, so a contract copied from itself keeps its lines.
			List<ServiceContractLine> lcontracts= contract.getContracts();
			// A fresh list is set even when the source has no lines, so after copying this
			// contract holds an empty, non-null list and getContracts will not query the database.
			this.contracts = new ArrayList<ServiceContractLine>();
			if(lcontracts != null && !lcontracts.isEmpty())
			{
				this.contracts.clear();
				for(ServiceContractLine line : lcontracts)
				{
					ServiceContractLine serviceLine = new ServiceContractLine();
					serviceLine.copyFrom(line);
					this.contracts.add(serviceLine);
				}
			}
		}
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}    
		myDao.delete(this);
	}
	public Long getContactCode() {
		return this.contactCode;
	}
	public String getContactName() {
		return this.contactName;
	}
	public Long getContractID() {
		return this.contractID;
	}

	public String getContractType() {
		return this.contractType;
	}
	public String getContractTypeDisplay() {
		return contractTypeDisplay;
	}
	/**
	 * To-many relationship, resolved on first access (and after reset).
	 */
	public List<ServiceContractLine> getContracts() {
		// The DAO query runs outside the lock, so two threads may both query on a first call; the
		// re-check inside the lock keeps the first result, and every caller returns that stored
		// list.
		if (contracts == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// Example: with contractID 42 this passes 42 to the line DAO's queryByContractID. If
			// that returns null, contracts stays null and the next call queries again.
			List<ServiceContractLine> contractsNew = daoSession.getServiceContractLineDao().queryByContractID(contractID);
			synchronized (this) {
				if(contracts == null) {
					contracts = contractsNew;
				}
			}
		}
		return contracts;
	}
	public String getCustomerCode() {
		return this.customerCode;
	}
	public String getCustomerDisplay() {
		return customerDisplay;
	}
	public String getCustomerName() {
		return this.customerName;
	}

	/**
	 * getDescription and getRemark both read remark, the field mapped to the Description API
	 * property; setDescription and setRemark both write that same field.
	 */
	public String getDescription() {
		return this.remark;
	}
	public String getEndDate() {
		return this.endDate;
	}
	public String getEndDateDisplay() {
		return endDateDisplay;
	}
	public String getRemark() {
		return this.remark;
	}
		
	public String getServiceType() {
		return this.serviceType;
	}
	public String getServiceTypeDisplay() {
		return serviceTypeDisplay;
	}
	public String getStartDate() {
		return this.startDate;
	}
	public String getStartDateDisplay() {
		return startDateDisplay;
	}
	public String getTerminationDate() {
		return this.terminationDate;
	}
	public String getTerminationDateDisplay() {
		return terminationDateDisplay;
	}
	/**
	 * Local database condition selecting this contract by its ID.
	 */
	@Override
	public String queryStatement() {
		// The ID is inserted without quotes. With contractID 42 the condition is the contract-ID
		// column name followed by " = 42", and a null ID is rendered as the text null.
		return String.format(
				"%s = %s",
				ServiceContractDao.Properties.contractID.columnName,
				contractID);
	}
	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}    
		myDao.refresh(this);
	}
	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetContracts() {
		contracts = null;
	}
	@Override
	public void save() {
		// The field is read directly instead of through getContracts, so lines never loaded are
		// not fetched just to be saved, and a detached contract can still be saved. Lines are
		// written before the contract itself.
		if(CollectionUtils.isNotEmpty(this.contracts))
		{
			for(ServiceContractLine contract : contracts)
			{
				contract.save();
			}
		}
		super.save();
	}
	public void setContactCode(Long contactCode) {
		this.contactCode = contactCode;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setContractID(Long contractID) {
		this.contractID = contractID;
	}
	public void setContractType(String contractType) {
		this.contractType = contractType;
	}
	public void setContractTypeDisplay(String contractTypeDisplay) {
		this.contractTypeDisplay = contractTypeDisplay;
	}
		
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public void setCustomerDisplay(String customerDisplay) {
		this.customerDisplay = customerDisplay;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setDescription(String remark) {
		this.remark = remark;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setEndDateDisplay(String endDateDisplay) {
		this.endDateDisplay = endDateDisplay;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public void setServiceTypeDisplay(String serviceTypeDisplay) {
		this.serviceTypeDisplay = serviceTypeDisplay;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStartDateDisplay(String startDateDisplay) {
		this.startDateDisplay = startDateDisplay;
	}
	public void setTerminationDate(String terminationDate) {
		this.terminationDate = terminationDate;
	}
	public void setTerminationDateDisplay(String terminationDateDisplay) {
		this.terminationDateDisplay = terminationDateDisplay;
	}
	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}    
		myDao.update(this);
	}
	/** Attaches this entity to a DAO session, or detaches it when null. */
	public void __setDaoSession(MobileDaoSession daoSession) {
		this.daoSession = daoSession;
		// Both fields change together: getContracts needs daoSession, while delete, refresh and
		// update need myDao.
		myDao = daoSession != null ? daoSession.getServiceContractDao() : null;
	}
	
	
}
