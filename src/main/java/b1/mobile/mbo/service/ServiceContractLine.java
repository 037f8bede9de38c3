/*
 * Holds one line of a service contract as API-mapped fields plus display strings, with no database
 * session or child collection of its own. ServiceContract gets these lines either from its lines
 * query or by copying each source line into a new instance with copyFrom, and it saves each loaded
 * line before itself. The parent finds its lines by passing its own contractID to
 * queryByContractID, so contractID here links a line to its contract.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ServiceContractLine extends BaseBusinessObject {

	/**
	 * For the parent's lookup by ID to find this line, this should hold the owning contract's
	 * contractID.
	 */
	public @BaseApi.ApiProperty("ContractID")Long contractID;
	public @BaseApi.ApiProperty("LineNum")Long lineNum;
	public @BaseApi.ApiProperty("ContractType")String contractType;
	public @BaseApi.ApiProperty("ItemGroup")String itemGroup;
	public @BaseApi.ApiProperty("ItemGroupName")String itemGroupName;
	public @BaseApi.ApiProperty("ItemCode")String itemCode;
	public @BaseApi.ApiProperty("ItemName")String itemName;
	public @BaseApi.ApiProperty("InternalSerialNum")String internalSerialNum;
	public @BaseApi.ApiProperty("ManufacturerSerialNum")String manufacturerSerialNum;
	public @BaseApi.ApiProperty("StartDate")String startDate;
	public @BaseApi.ApiProperty("EndDate")String endDate;
	public @BaseApi.ApiProperty("TerminationDate")String terminationDate;
	
	/**
	 * These three carry no ApiProperty annotation; in this class they are set only by the
	 * constructor, copyFrom and their setters.
	 */
	public String startDateDisplay;
	public String endDateDisplay;
	public String terminationDateDisplay;


	/**
	 * Each argument goes straight into the same-named field with no validation, so nulls are kept
	 * as given.
	 */
	public ServiceContractLine(Long contractID, Long lineNum,
			String contractType, String itemGroup, String itemGroupName,
			String itemCode, String itemName, String internalSerialNum,
			String manufacturerSerialNum, String startDate, String endDate,
			String terminationDate, String startDateDisplay,
			String endDateDisplay, String terminationDateDisplay) {
		super();
		this.contractID = contractID;
		this.lineNum = lineNum;
		this.contractType = contractType;
		this.itemGroup = itemGroup;
		this.itemGroupName = itemGroupName;
		this.itemCode = itemCode;
		this.itemName = itemName;
		this.internalSerialNum = internalSerialNum;
		this.manufacturerSerialNum = manufacturerSerialNum;
		this.startDate = startDate;
		this.endDate = endDate;
		this.terminationDate = terminationDate;
		this.startDateDisplay = startDateDisplay;
		this.endDateDisplay = endDateDisplay;
		this.terminationDateDisplay = terminationDateDisplay;
	}

	/**
	 * Leaves every field null; ServiceContract.copyFrom creates lines this way and then fills each
	 * one through copyFrom.
	 */
	public ServiceContractLine() {
		super();
	}


	/**
	 * A source that is not a ServiceContractLine leaves these fields unchanged, and only the base
	 * copyFrom applies. Every copied value is a String or a boxed Long, both immutable, so the two
	 * lines share no mutable state afterwards.
	 */
	@Override
	public void copyFrom(BaseBusinessObject from) 
	{
		super.copyFrom(from);

		if (from instanceof ServiceContractLine) {
			ServiceContractLine contract = (ServiceContractLine)from;
			this.contractID = contract.contractID;
			this.lineNum = contract.lineNum;
			this.contractType = contract.contractType;
			this.itemGroup = contract.itemGroup;
			this.itemGroupName = contract.itemGroupName;
			this.itemCode = contract.itemCode;
			this.itemName = contract.itemName;
			this.internalSerialNum = contract.internalSerialNum;
			this.manufacturerSerialNum = contract.manufacturerSerialNum;
			this.startDate = contract.startDate;
			this.endDate = contract.endDate;
			this.terminationDate = contract.terminationDate;
			this.startDateDisplay = contract.startDateDisplay;
			this.endDateDisplay = contract.endDateDisplay;
			this.terminationDateDisplay = contract.terminationDateDisplay;

		}
	}


	public Long getContractID() {
		return this.contractID;
	}
	public String getContractType() {
		return this.contractType;
	}
	public String getEndDate() {
		return this.endDate;
	}
	public String getEndDateDisplay() {
		return endDateDisplay;
	}
	public String getInternalSerialNum() {
		return this.internalSerialNum;
	}

	public String getItemCode() {
		return this.itemCode;
	}
	public String getItemGroup() {
		return this.itemGroup;
	}
	public String getItemGroupName() {
		return this.itemGroupName;
	}
	public String getItemName() {
		return this.itemName;
	}
	public Long getLineNum() {
		return this.lineNum;
	}
    public String getManufacturerSerialNum() { return this.manufacturerSerialNum; }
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
	
	public void setContractID(Long contractID) {
		this.contractID = contractID;
	}
	public void setContractType(String contractType) {
		this.contractType = contractType;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setEndDateDisplay(String endDateDisplay) {
		this.endDateDisplay = endDateDisplay;
	}
	public void setInternalSerialNum(String internalSerialNum) {
		this.internalSerialNum = internalSerialNum;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public void setItemGroup(String itemGroup) {
		this.itemGroup = itemGroup;
	}
	public void setItemGroupName(String itemGroupName) {
		this.itemGroupName = itemGroupName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setLineNum(Long lineNum) {
		this.lineNum = lineNum;
	}
    public void setManufacturerSerialNum(String manufacturerSerialNum) { this.manufacturerSerialNum = manufacturerSerialNum; }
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
	
}
