/*
 * Holds one past service call as API-mapped fields together with its scheduling entries, attached
 * to a greenDAO session for local storage. Schedulings load lazily by serviceCallID through the
 * session's scheduling DAO, and queryStatement selects the stored row by the same ID, so both rely
 * on serviceCallID rather than docNum as the key. __setDaoSession must run before delete, refresh,
 * update or the first getSchedulings call, which throw DaoException while the entry is detached.
 * save writes loaded schedulings before the entry itself, and copyFrom deep-copies the fields and
 * schedulings.
 */
package b1.mobile.mbo.service;

import b1.mobile.dao.greendao.ServiceHistoryDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.CollectionUtils;

import app.session.MobileDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ServiceHistory extends BaseBusinessObject {
	public @BaseApi.ApiProperty("DocNum")Long docNum;
	public @BaseApi.ApiProperty("ServiceCallID")Long serviceCallID;
	public @BaseApi.ApiProperty("Subject")String subject;
	public @BaseApi.ApiProperty("Priority")String priority;
	/**
	 * Mapped to the Description API property; only getRemark and setRemark reach it.
	 */
	public @BaseApi.ApiProperty("Description") String remark;
	public @BaseApi.ApiProperty("Resolution")String resolution;
	public @BaseApi.ApiProperty("ItemCode")String itemCode;
	public @BaseApi.ApiProperty("ManufacturerSerialNum")String mfrSerialNum;
	public @BaseApi.ApiProperty("InternalSerialNum")String serialNum;
	public @BaseApi.ApiProperty("CreationDate")String createDate;
	public @BaseApi.ApiProperty("UpdateDate")String updateDate;
	public @BaseApi.ApiProperty("UpdatedTime")String updateTime;

	/**
	 * A null list means the schedulings are not loaded; getSchedulings fills it on first access
	 * and resetSchedulings returns it to null.
	 */
	@BaseApi.ApiProperty("ServiceCallSchedulings")
	public List<ServiceHistoryScheduling> schedulings;

	/** Used to resolve relations */
	private transient MobileDaoSession daoSession;

	/** Used for active entity operations. */
	private transient ServiceHistoryDao myDao;

	/**
	 * Schedulings are not a parameter and stay null, so they load lazily once a session is
	 * attached.
	 */
	public ServiceHistory(Long docNum, Long serviceCallID, String subject,
			String priority, String remark, String resolution,
			String itemCode, String mfrSerialNum, String serialNum,
			String createDate, String updateDate, String updateTime) {
		super();
		this.docNum = docNum;
		this.serviceCallID = serviceCallID;
		this.subject = subject;
		this.priority = priority;
		this.remark = remark;
		this.resolution = resolution;
		this.itemCode = itemCode;
		this.mfrSerialNum = mfrSerialNum;
		this.serialNum = serialNum;
		this.createDate = createDate;
		this.updateDate = updateDate;
		this.updateTime = updateTime;
	}

	public ServiceHistory() {
		super();
	}

	/**
	 * Fields and schedulings are copied only from another ServiceHistory; other objects contribute
	 * just the base copy. Each scheduling is copied into a new ServiceHistoryScheduling, and this
	 * instance keeps its own daoSession and myDao.
	 */
	@Override
	public void copyFrom(BaseBusinessObject from) 
	{
		super.copyFrom(from);

		if (from instanceof ServiceHistory) {
			ServiceHistory history = (ServiceHistory)from;
			this.docNum = history.docNum;
			this.serviceCallID = history.serviceCallID;
			this.subject = history.subject;
			this.priority = history.priority;
			this.remark = history.remark;
			this.resolution = history.resolution;
			this.itemCode = history.itemCode;
			this.mfrSerialNum = history.mfrSerialNum;
			this.serialNum = history.serialNum;
			this.createDate = history.createDate;
			this.updateDate = history.updateDate;
			this.updateTime = history.updateTime;
			
			// The list is set before the source is read, so this entry ends with a non-null list
			// even when the source has no schedulings, and later getSchedulings calls return it
			// without a query.
			this.schedulings = new ArrayList<ServiceHistoryScheduling>();
			// Reading through the getter loads the source's schedulings if its list is still null,
			// and throws DaoException if that source is detached.
			List<ServiceHistoryScheduling> lschedulings= history.getSchedulings();
			if(lschedulings != null && !lschedulings.isEmpty())
			{
				this.schedulings.clear();
				for(ServiceHistoryScheduling line : lschedulings)
				{
					ServiceHistoryScheduling serviceLine = new ServiceHistoryScheduling();
					serviceLine.copyFrom(line);
					this.schedulings.add(serviceLine);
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

	public String getCreateDate() {
		return this.createDate;
	}

	public Long getDocNum() {
		return this.docNum;
	}

	public String getItemCode() {
		return this.itemCode;
	}

	public String getMfrSerialNum() {
		return this.mfrSerialNum;
	}

	public String getPriority() {
		return this.priority;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getResolution() {
		return this.resolution;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 */
	public List<ServiceHistoryScheduling> getSchedulings() {
		// The query runs outside the lock, so concurrent first calls may each query; only the
		// first result is kept. A null result leaves the field null, so the next call queries
		// again.
		if (schedulings == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<ServiceHistoryScheduling> historysNew = daoSession.getServiceHistorySchedulingDao().queryByServiceCallID(serviceCallID);
			synchronized (this) {
				if(schedulings == null) {
					schedulings = historysNew;
				}
			}
		}
		return schedulings;
	}

	public String getSerialNum() {
		return this.serialNum;
	}

	public Long getServiceCallID() {
		return this.serviceCallID;
	}

	public String getSubject() {
		return this.subject;
	}

	public String getUpdateDate() {
		return this.updateDate;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * These compare against exact literals, so a null priority throws NullPointerException, and
	 * any other value, including a different letter case, makes isHigh, isLow and isMedium all
	 * false. Example: "scp_Low" makes only isLow true.
	 */
	public boolean isHigh() {
		return priority.equals("scp_High");
	}

	public boolean isLow() {
		return priority.equals("scp_Low");
	}

	public boolean isMedium() {
		return priority.equals("scp_Medium");
	}

	/**
	 * Local database condition selecting this entry by its service call ID.
	 */
	@Override
	public String queryStatement() {
		// With serviceCallID 15 this gives the service-call-ID column name followed by " = 15";
		// the value is not quoted, and a null ID becomes the text null.
		return String.format(
				"%s = %s",
				ServiceHistoryDao.Properties.serviceCallID.columnName,
				serviceCallID);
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
	public synchronized void resetSchedulings() {
		schedulings = null;
	}

	@Override
	public void save() {
		// The field is read directly, so schedulings that were never loaded are not fetched; each
		// loaded scheduling is saved before the history entry.
		if(CollectionUtils.isNotEmpty(this.schedulings))
		{
			for(ServiceHistoryScheduling scheduling : schedulings)
			{
				scheduling.save();
			}
		}
		super.save();
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDocNum(Long docNum) {
		this.docNum = docNum;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public void setMfrSerialNum(String mfrSerialNum) {
		this.mfrSerialNum = mfrSerialNum;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public void setServiceCallID(Long serviceCallID) {
		this.serviceCallID = serviceCallID;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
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
		// daoSession serves getSchedulings, while myDao serves delete, refresh and update; passing
		// null clears both together.
		myDao = daoSession != null ? daoSession.getServiceHistoryDao() : null;
	}


}
