/*
 * Represents one service call as both a greenDAO entity and an API object: the @ApiProperty fields
 * map to API properties, while schedulings, inventory expense lines, solutions, user-defined
 * fields, the attachment and the business partner are either filled from JSON or loaded lazily
 * through the MobileDaoSession set by __setDaoSession. Offline edits are tracked by a JSON
 * snapshot of resolution and UDFs: save stores it in originalJson when online and the object was
 * not read from SQLite, isOfflineEdited rebuilds and compares it, and jsonToBO writes it back.
 * After deserializing or copying, init must run so children point back to this call, non-item
 * inventory lines are dropped and serviceCallID reaches each child. saveWithoutJson saves the
 * partner and attachment first, then this row, then the children and UDFs. Lazy getters throw
 * DaoException when no session is attached and nothing is loaded yet.
 */
package b1.mobile.mbo.service;

import android.text.TextUtils;
import android.util.Log;

import app.mobile.util.CollectionUtils;
import app.mobile.util.NetworkUtils;

import app.mobile.http.base.BaseApi.ApiProperty;
import app.session.MobileDaoSession;

import b1.mobile.dao.DataUpdateObject;
import b1.mobile.dao.greendao.ServiceCallDao;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.udf.UserFieldsMD;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import b1.mobile.dao.DataAccess;

import app.mobile.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseBusinessObject's save, copyFrom and deserializeFromJSON; the relation fields and
 * DAO handles declared at the end of the class are filled either from JSON or lazily from the
 * session.
 */
public class ServiceCall extends BaseBusinessObject {
    public static final String SERVICE_CALL_TAG = "ServiceCall";
    public static final String BROADCAST_CHANGE_TAG = "service call changed";
    /**
     * Key under which the resolution text is stored in the originalJson snapshot; getOriginal
     * writes it and jsonToBO reads it back, so both sides must use this same key.
     */
    public static final String RESOLUTION = "resolution";

    /**
     * Table name that the no-argument constructor turns into objectIndex and that getTableName
     * reports.
     */
    public static final String TABLE_NAME = "OSCL";
    @ApiProperty("DocNum")
    public Long docNum;

    @ApiProperty("BelongsToAQueue")
    public String belongsToAQueue;

    @ApiProperty("CallType")
    public String CallType;

    @ApiProperty("ContractID")
    public String contractID;

    @ApiProperty("contactCode")
    public String ContactCode;

    @ApiProperty("CustomerCode")
    public String customerCode;

    @ApiProperty("CustomerName")
    public String customerName;

    @ApiProperty("BPContactPerson")
    public String bpContactPerson;

    @ApiProperty("BPPhone1")
    public String bpPhone1;

    @ApiProperty("BPPhone2")
    public String bpPhone2;

    @ApiProperty("BPCellular")
    public String bpCellular;

    @ApiProperty("BPShipToCode")
    public String bpShipToCode;

    @ApiProperty("BPShipToAddress")
    public String bpShipToAddress;

    @ApiProperty("BPBillToCode")
    public String bpBillToCode;

    @ApiProperty("BPBillToAddress")
    public String bpBillToAddress;

    @ApiProperty("BPFax")
    public String bpFax;

    @ApiProperty("BPeMail")
    public String bpEMail;

    @ApiProperty("BPProjectCode")
    public String bpProject;

    @ApiProperty("BPTerritory")
    public String bpTerritory;

    @ApiProperty("BPTerritoryDescription")
    public String bpTerritoryDescription;

    @ApiProperty("ContractEndDate")
    public String contractEndDate;

    @ApiProperty("Description")
    public String descriptions;

    @ApiProperty("InternalSerialNum")
    public String internalSerialNum;

    @ApiProperty("ItemCode")
    public String itemCode;

    @ApiProperty("ItemDescription")
    public String itemDescription;

    @ApiProperty("ItemGroupCode")
    public String itemGroupCode;

    @ApiProperty("ManufacturerSerialNum")
    public String manufacturerSerialNum;

    @ApiProperty("Origin")
    public String origin;

    @ApiProperty("Phone1")
    public String phone1;

    @ApiProperty("Priority")
    public String priority;

    @ApiProperty("ProblemType")
    public String problemType;

    @ApiProperty("ProblemSubType")
    public String problemSubType;

    @ApiProperty("Queue")
    public String queue;

    /**
     * Key of the call: queryStatement, getKeyValue, the lazy relation queries, saveUDF and the
     * serviceCallID handed to inventory lines and solutions all read it from here.
     */
    @ApiProperty("ServiceCallID")
    public Long serviceCallID;

    @ApiProperty("Subject")
    public String subject;

    @ApiProperty("SupplementaryCode")
    public String supplementaryCode;

    @ApiProperty("TechnicianCode")
    public String technicianCode;

    @ApiProperty("Resolution")
    public String resolution;

    @ApiProperty("Telephone")
    public String telephone;

    @ApiProperty("ContactName")
    public String contactName;

    @ApiProperty("OriginName")
    public String originName;

    @ApiProperty("CallTypeName")
    public String callTypeName;

    @ApiProperty("ProblemTypeName")
    public String problemTypeName;

    @ApiProperty("ProblemSubTypeName")
    public String problemSubTypeName;

    @ApiProperty("UpdateDate")
    public String updateDate;

    @ApiProperty("UpdatedTime")
    public String updateTime;

    /**
     * Object type index, derived from TABLE_NAME in the no-argument constructor; getUdfs pairs it
     * with serviceCallID to select this object's user-defined fields.
     */
    public Long objectIndex;

    /**
     * Foreign key of the attachment; getAttachment reloads whenever it differs from the key of the
     * last load, and saveWithoutJson copies it from the attachment after saving that attachment.
     */
    public long AbsoluteEntry;

    /**
     * Snapshot of resolution and UDFs in the form built by getOriginal; isOfflineEdited compares
     * the current state against it and jsonToBO reapplies it.
     */
    public String originalJson;

    /**
     * Set from outside when the attachment changed offline; isOfflineEdited returns true when it
     * is set, and jsonToBO clears it.
     */
    public boolean isOfflineAttachmentEdited;

    /**
     * Row id of the business partner; saveWithoutJson fills it after saving the partner, and
     * getBusinessPartner loads the partner by it.
     */
    public long bpId;

    /**
     * Starts false in the no-argument constructor, is carried over by copyFrom and is reset to
     * false by jsonToBO.
     */
    public boolean failToBeUploaded;

    public boolean operateFollowUp = false;

    /**
     * Solutions of this call; getServiceCallSolutions loads them lazily, copyFromSolutions
     * deep-copies them and init stamps them with serviceCallID.
     */
    @ApiProperty("ServiceCallSolutions")
    public List<ServiceCallSolution> serviceCallSolutions;

    /**
     * Only this constructor derives objectIndex from TABLE_NAME; the full constructor below takes
     * objectIndex as a parameter instead.
     */
    public ServiceCall() {
        objectIndex = BusinessObjectDefaults.toObjectIndex(TABLE_NAME);
        failToBeUploaded = false;
    }

    /**
     * Links every scheduling to this service call and initializes it, drops the
     * inventory expenses that are not item documents and sets the ServiceCallID
     * of the remaining ones.
     */
    private void initScheduling() {
        // The back reference is set before scheduling.init is called, so it is already in place
        // during that call.
        if (CollectionUtils.isNotEmpty(schedulings)) {
            for (Scheduling scheduling : schedulings) {
                scheduling.serviceCall = this;
                scheduling.init();
            }
        }

        // Filtering runs before the ID loop, so only the inventory lines that survive get
        // serviceCallID; a null list is left alone.
        removeNotItemTypeOrders();
        if (CollectionUtils.isNotEmpty(serviceCallInventoryExpenses)) {
            for (ServiceCallInventory serviceCallInventory : serviceCallInventoryExpenses) {
                serviceCallInventory.serviceCallID = serviceCallID;
            }
        }

    }

    /**
     * Reapplies the snapshot: resolution is restored from originalJson, every scheduling runs its
     * own jsonToBO, the attachment's discard is called with serviceCallID and UDFs are reapplied.
     * Both flags are then cleared, so the attachment flag no longer makes isOfflineEdited return
     * true.
     */
    public void jsonToBO() {
        jsonToBO(RESOLUTION);

        if (CollectionUtils.isNotEmpty(schedulings)) {
            for (Scheduling scheduling : schedulings) {
                // Each scheduling restores from its own saved state as part of the same pass.
                scheduling.jsonToBO();
            }
        }

        // Reads the field, not getAttachment, so nothing is loaded here and an attachment that was
        // never loaded is not touched.
        if (attachment != null) {
            attachment.discard(serviceCallID);
        }

        // UDF values come back through JsonHelper.applyOriginalJson, while getOriginal writes them
        // with JsonHelper.putUdfs, so those two must stay in step.
        JsonHelper.applyOriginalJson(originalJson, udfs);

        isOfflineAttachmentEdited = false;
        failToBeUploaded = false;
    }

    /**
     * Field-by-field constructor that takes every column value as given, including objectIndex,
     * AbsoluteEntry, bpId and originalJson. It sets no session and runs no init, so the lazy
     * getters need __setDaoSession first.
     */
    public ServiceCall(Long docNum, String belongsToAQueue, String callType, String contractID, String contactCode, String customerCode, String customerName,
                       String bpContactPerson, String bpPhone1, String bpPhone2, String bpCellular, String bpShipToCode,
                       String bpShipToAddress, String bpBillToCode, String bpBillToAddress, String bpFax, String bpEMail,
                       String bpProject, String bpTerritory, String bpTerritoryDescription, String contractEndDate, String descriptions,
                       String internalSerialNum, String itemCode, String itemDescription, String itemGroupCode, String manufacturerSerialNum,
                       String origin, String phone1, String priority, String problemType, String problemSubType, String queue, Long serviceCallID,
                       String subject, String supplementaryCode, String technicianCode, String resolution, String telephone, String contactName,
                       String originName, String callTypeName, String problemTypeName, String problemSubTypeName, String updateDate, String updateTime,
                       Long objectIndex, long AbsoluteEntry, long bpId, boolean isOfflineAttachmentEdited, boolean failToBeUploaded, String originalJson) {
        Long initialObjectIndex = BusinessObjectDefaults.initialObjectIndex;

        this.docNum = docNum;
        this.belongsToAQueue = belongsToAQueue;
        this.CallType = callType;
        this.contractID = contractID;
        this.ContactCode = contactCode;
        this.customerCode = customerCode;
        this.customerName = customerName;
        this.bpContactPerson = bpContactPerson;
        this.bpPhone1 = bpPhone1;
        this.bpPhone2 = bpPhone2;
        this.bpCellular = bpCellular;
        this.bpShipToCode = bpShipToCode;
        this.bpShipToAddress = bpShipToAddress;
        this.bpBillToCode = bpBillToCode;
        this.bpBillToAddress = bpBillToAddress;
        this.bpFax = bpFax;
        this.bpEMail = bpEMail;
        this.bpProject = bpProject;
        this.bpTerritory = bpTerritory;
        this.bpTerritoryDescription = bpTerritoryDescription;
        this.contractEndDate = contractEndDate;
        this.descriptions = descriptions;
        this.internalSerialNum = internalSerialNum;
        this.itemCode = itemCode;
        this.itemDescription = itemDescription;
        this.itemGroupCode = itemGroupCode;
        this.manufacturerSerialNum = manufacturerSerialNum;
        this.origin = origin;
        this.phone1 = phone1;
        this.priority = priority;
        this.problemType = problemType;
        this.problemSubType = problemSubType;
        this.queue = queue;
        this.serviceCallID = serviceCallID;
        this.subject = subject;
        this.supplementaryCode = supplementaryCode;
        this.technicianCode = technicianCode;
        this.resolution = resolution;
        this.telephone = telephone;
        this.contactName = contactName;
        this.originName = originName;
        this.callTypeName = callTypeName;
        this.problemTypeName = problemTypeName;
        this.problemSubTypeName = problemSubTypeName;
        this.updateDate = updateDate;
        this.updateTime = updateTime;
        this.objectIndex = objectIndex;
        this.AbsoluteEntry = AbsoluteEntry;
        this.bpId = bpId;
        this.isOfflineAttachmentEdited = isOfflineAttachmentEdited;
        this.failToBeUploaded = failToBeUploaded;
        this.originalJson = originalJson;
    }

    /**
     * Hands one key, the snapshot and this object to JsonHelper.applyJsonField; jsonToBO passes
     * RESOLUTION.
     */
    private void jsonToBO(String key) {
        JsonHelper.applyJsonField(key,originalJson, this);
    }

    public boolean getIsOfflineAttachmentEdited() {
        return isOfflineAttachmentEdited;
    }

    public void setIsOfflineAttachmentEdited(boolean offlineAttachmentEdited) {
        isOfflineAttachmentEdited = offlineAttachmentEdited;
    }

    /**
     * Fills the given scheduling from the matching entry of this call's schedulings list and stops
     * at the first match. Two entries match when both lineNum values are null or when both are
     * equal. Example: with stored lineNums null and 2, an argument with lineNum 2 skips the first
     * entry and copies from the second, while an argument with lineNum null copies from the first.
     * With no match, or a null or empty list, the argument stays as it was.
     */
    public void initScheduling(Scheduling scheduling) {
        if (CollectionUtils.isNotEmpty(schedulings)) {
            for (Scheduling scheduling1 : schedulings) {
                // Logs every stored and argument lineNum pair at error level, using the stored
                // lineNum as the tag.
                Log.e(scheduling1.lineNum + "", scheduling.lineNum + "");
                if (scheduling1.lineNum == null && scheduling.lineNum == null) {
                    scheduling.copyFrom(scheduling1);
                    return;
                }
                if (scheduling1.lineNum != null && scheduling.lineNum != null && scheduling1.lineNum.equals(scheduling.lineNum)) {
                    scheduling.copyFrom(scheduling1);
                    return;
                }
            }
        }
    }

    /**
     * Replaces this list with fresh copies of the source's solutions, each bound to the session
     * this object holds at call time; copyFrom calls it before it takes over the source's
     * daoSession. An empty or null source list keeps the current list. The source's getter throws
     * DaoException when the source has neither a loaded list nor a session.
     */
    private void copyFromSolutions(ServiceCall serviceCall) {
        List<ServiceCallSolution> solutions = serviceCall.getServiceCallSolutions();

        if(CollectionUtils.isNotEmpty(solutions)) {
            if(this.serviceCallSolutions == null){
                this.serviceCallSolutions = new ArrayList<>();
            }
            // Cleared before refilling so the old entries do not remain next to the new copies.
            this.serviceCallSolutions.clear();
            for (ServiceCallSolution solution : solutions) {
                ServiceCallSolution newSolution = new ServiceCallSolution();
                newSolution.copyFrom(solution);
                newSolution.__setDaoSession(daoSession);
                this.serviceCallSolutions.add(newSolution);
            }
        }
    }

    /**
     * Builds the snapshot JSON from resolution and the UDFs only, so no other field ever counts as
     * an offline edit. save stores the result in originalJson, and isOfflineEdited rebuilds it and
     * compares the strings, so any change here affects both sides.
     */
    private String getOriginal(){
        JSONObject object = new JSONObject();
        JsonHelper.putField(object, RESOLUTION, resolution);
        JsonHelper.putUdfs(object, udfs);
        return object.toString();
    }

    /**
     * Keeps only inventory lines whose specificDocumentType is exactly dDocument_Items; lines with
     * an empty or null type are removed too. Walking from the end keeps indexes valid: with three
     * lines, removing index 1 leaves index 0 in place for the next step.
     */
    private void removeNotItemTypeOrders() {
        if (serviceCallInventoryExpenses != null) {
            for (int i = serviceCallInventoryExpenses.size() - 1; i >= 0; i--) {
                ServiceCallInventory serviceCallInventory = serviceCallInventoryExpenses.get(i);
                if (TextUtils.isEmpty(serviceCallInventory.specificDocumentType) || !serviceCallInventory.specificDocumentType.equals("dDocument_Items")) {
                    serviceCallInventoryExpenses.remove(i);
                }
            }
        }
    }

    /**
     * Overwrites the snapshot with the current resolution and UDFs, so isOfflineEdited reports
     * those fields unchanged until they change again.
     */
    private void saveOriginalJson() {
        originalJson = getOriginal();
    }

    /**
     * Attaches the session that the lazy getters use and derives myDao from it; a null session
     * also clears myDao, so delete, refresh and update throw DaoException until a session is set.
     */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getServiceCallDao() : null;
    }

    public MobileDaoSession getDaoSession() {
        return daoSession;
    }


    public Long getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    /**
     * Names DataUpdateObject as the data access class used for updates of this object.
     */
    @Override
    public Class<? extends DataAccess> getUpdateDataAccessClass() {
        return DataUpdateObject.class;
    }

    /**
     * Builds a where clause on the serviceCallId column; with serviceCallID 42 the result is that
     * column name followed by = 42.
     */
    @Override
    public String queryStatement() {
        String queryClause = String.format("%s = %s", ServiceCallDao.Properties.serviceCallId.columnName, serviceCallID);
        return queryClause;
    }



    /**
     * serviceCallID must be set, since toString on a null ID throws NullPointerException.
     */
    @Override
    public String getKeyValue() {
        return serviceCallID.toString();
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }


    public Long getDocNum() {
        return docNum;
    }

    public void setDocNum(Long docNum) {
        this.docNum = docNum;
    }

    public String getBelongsToAQueue() {
        return belongsToAQueue;
    }

    public void setBelongsToAQueue(String belongsToAQueue) {
        this.belongsToAQueue = belongsToAQueue;
    }

    /**
     * True only for the exact text tYES; null, empty or any other value gives false.
     */
    public boolean isBelongToAQueue() {
        return "tYES".equals(belongsToAQueue);
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String callType) {
        this.CallType = callType;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getContactCode() {
        return ContactCode;
    }

    public void setContactCode(String contactCode) {
        this.ContactCode = contactCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBpContactPerson() {
        return bpContactPerson;
    }

    public void setBpContactPerson(String bpContactPerson) {
        this.bpContactPerson = bpContactPerson;
    }

    public String getBpPhone1() {
        return bpPhone1;
    }

    public void setBpPhone1(String bpPhone1) {
        this.bpPhone1 = bpPhone1;
    }

    public String getBpPhone2() {
        return bpPhone2;
    }

    public void setBpPhone2(String bpPhone2) {
        this.bpPhone2 = bpPhone2;
    }

    public String getBpCellular() {
        return bpCellular;
    }

    public void setBpCellular(String bpCellular) {
        this.bpCellular = bpCellular;
    }

    public String getBpShipToCode() {
        return bpShipToCode;
    }

    public void setBpShipToCode(String bpShipToCode) {
        this.bpShipToCode = bpShipToCode;
    }

    public String getBpShipToAddress() {
        return bpShipToAddress;
    }

    public void setBpShipToAddress(String bpShipToAddress) {
        this.bpShipToAddress = bpShipToAddress;
    }

    public String getBpBillToCode() {
        return bpBillToCode;
    }

    public void setBpBillToCode(String bpBillToCode) {
        this.bpBillToCode = bpBillToCode;
    }

    public String getBpBillToAddress() {
        return bpBillToAddress;
    }

    public void setBpBillToAddress(String bpBillToAddress) {
        this.bpBillToAddress = bpBillToAddress;
    }

    public String getBpFax() {
        return bpFax;
    }

    public void setBpFax(String bpFax) {
        this.bpFax = bpFax;
    }

    public String getBpEMail() {
        return bpEMail;
    }

    public void setBpEMail(String bpEMail) {
        this.bpEMail = bpEMail;
    }

    public String getBpProject() {
        return bpProject;
    }

    public void setBpProject(String bpProject) {
        this.bpProject = bpProject;
    }

    public String getBpTerritory() {
        return bpTerritory;
    }

    public void setBpTerritory(String bpTerritory) {
        this.bpTerritory = bpTerritory;
    }

    public String getBpTerritoryDescription() {
        return bpTerritoryDescription;
    }

    public void setBpTerritoryDescription(String bpTerritoryDescription) {
        this.bpTerritoryDescription = bpTerritoryDescription;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getInternalSerialNum() {
        return internalSerialNum;
    }

    public void setInternalSerialNum(String internalSerialNum) {
        this.internalSerialNum = internalSerialNum;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getItemGroupCode() {
        return itemGroupCode;
    }

    public void setItemGroupCode(String itemGroupCode) {
        this.itemGroupCode = itemGroupCode;
    }

    public String getManufacturerSerialNum() {
        return manufacturerSerialNum;
    }

    public void setManufacturerSerialNum(String manufacturerSerialNum) {
        this.manufacturerSerialNum = manufacturerSerialNum;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemSubType() {
        return problemSubType;
    }

    public void setProblemSubType(String problemSubType) {
        this.problemSubType = problemSubType;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Long getServiceCallID() {
        return serviceCallID;
    }

    public void setServiceCallID(Long serviceCallID) {
        this.serviceCallID = serviceCallID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSupplementaryCode() {
        return supplementaryCode;
    }

    public void setSupplementaryCode(String supplementaryCode) {
        this.supplementaryCode = supplementaryCode;
    }

    public String getTechnicianCode() {
        return technicianCode;
    }

    public void setTechnicianCode(String technicianCode) {
        this.technicianCode = technicianCode;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getCallTypeName() {
        return callTypeName;
    }

    public void setCallTypeName(String callTypeName) {
        this.callTypeName = callTypeName;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public String getProblemSubTypeName() {
        return problemSubTypeName;
    }

    public void setProblemSubTypeName(String problemSubTypeName) {
        this.problemSubTypeName = problemSubTypeName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The snapshot is taken only when online and when isGetFromSQLite() is false, so an object
     * read from local storage keeps its earlier originalJson and isOfflineEdited still sees local
     * changes. Both paths then save through saveWithoutJson.
     */
    @Override
    public void save() {
        if (NetworkUtils.isOnline() && !isGetFromSQLite()) {
            saveOriginalJson();
        }

        saveWithoutJson();
    }

    /**
     * Saves the business partner and the attachment before this row, so bpId and AbsoluteEntry
     * hold their new keys when super.save writes this object; the child lists and UDFs follow.
     * Only the fields are read, so relations that were never loaded are neither loaded nor saved.
     */
    public void saveWithoutJson() {
        if (BusinessPartner != null) {
            // The partner runs init before its save, and its id is read back only after the save
            // has run.
            BusinessPartner.init();
            BusinessPartner.save();
            bpId = BusinessPartner.id;
        }
        if (attachment != null) {
            attachment.save();
            AbsoluteEntry = attachment.AbsoluteEntry;
        }
        super.save(); // save self
        // save scheduleBOs
        if (CollectionUtils.isNotEmpty(schedulings)) {
            for (Scheduling scheduling : schedulings) {
                scheduling.save();
            }
        }

        // Inventory lines and solutions are saved as they stand; init, not this method, sets their
        // serviceCallID.
        if (CollectionUtils.isNotEmpty(serviceCallInventoryExpenses)) {
            for (ServiceCallInventory serviceCallInventory : serviceCallInventoryExpenses) {
                serviceCallInventory.save();
            }
        }

        if (CollectionUtils.isNotEmpty(serviceCallSolutions)) {
            for (ServiceCallSolution serviceCallSolution : serviceCallSolutions) {
                serviceCallSolution.save();
            }
        }


        // UDFs are saved against serviceCallID, so it has to be set by this point.
        if (udfs != null) {
            saveUDF(udfs, serviceCallID);
        }
    }

    /**
     * Copies another service call into this one. Schedulings, inventory lines, solutions, UDFs and
     * the attachment are cloned, so the two objects share none of these child objects. It then
     * takes the source's session and runs init.
     */
    @Override
    public void copyFrom(BaseBusinessObject object) {
        // Copying onto itself copies nothing. Instead it forces the lazy lists and the attachment
        // to load and calls UserFieldsMD.copyMetaData on each UDF. Each getter needs either a
        // loaded value or a session, or it throws DaoException.
        if (this == object) {
            getServiceCallInventoryExpenses();
            getSchedulings();
            getUdfs();
            for (UserFieldsMD userFieldsMD : getUdfs()) {
                UserFieldsMD.copyMetaData(userFieldsMD);
            }
            getAttachment();
            return;
        }
        // Base fields come first; the ServiceCall fields below are copied only when the argument
        // is a ServiceCall, otherwise only the base copy happens.
        super.copyFrom(object);
        if (object instanceof ServiceCall) {
            ServiceCall newObject = (ServiceCall) object;
            this.docNum = newObject.docNum;
            this.belongsToAQueue = newObject.belongsToAQueue;
            this.CallType = newObject.CallType;
            this.contractID = newObject.contractID;
            this.ContactCode = newObject.ContactCode;
            this.customerCode = newObject.customerCode;
            this.customerName = newObject.customerName;
            this.bpContactPerson = newObject.bpContactPerson;
            this.bpPhone1 = newObject.bpPhone1;
            this.bpPhone2 = newObject.bpPhone2;
            this.bpCellular = newObject.bpCellular;
            this.bpShipToCode = newObject.bpShipToCode;
            this.bpShipToAddress = newObject.bpShipToAddress;
            this.bpBillToCode = newObject.bpBillToCode;
            this.bpBillToAddress = newObject.bpBillToAddress;
            this.bpFax = newObject.bpFax;
            this.bpEMail = newObject.bpEMail;
            this.bpProject = newObject.bpProject;
            this.bpTerritory = newObject.bpTerritory;
            this.bpTerritoryDescription = newObject.bpTerritoryDescription;
            this.contractEndDate = newObject.contractEndDate;
            this.descriptions = newObject.descriptions;
            this.internalSerialNum = newObject.internalSerialNum;
            this.itemCode = newObject.itemCode;
            this.itemDescription = newObject.itemDescription;
            this.itemGroupCode = newObject.itemGroupCode;
            this.manufacturerSerialNum = newObject.manufacturerSerialNum;
            this.origin = newObject.origin;
            this.phone1 = newObject.phone1;
            this.priority = newObject.priority;
            this.problemType = newObject.problemType;
            this.problemSubType = newObject.problemSubType;
            this.queue = newObject.queue;
            this.serviceCallID = newObject.serviceCallID;
            this.subject = newObject.subject;
            this.technicianCode = newObject.technicianCode;
            this.resolution = newObject.resolution;
            this.telephone = newObject.telephone;
            this.contactName = newObject.contactName;
            this.originName = newObject.originName;
            this.callTypeName = newObject.callTypeName;
            this.problemTypeName = newObject.problemTypeName;
            this.problemSubTypeName = newObject.problemSubTypeName;
            this.updateDate = newObject.updateDate;
            this.updateTime = newObject.updateTime;
            this.bpId = newObject.bpId;
            this.AbsoluteEntry = newObject.AbsoluteEntry;
            this.originalJson = newObject.originalJson;
            this.isOfflineAttachmentEdited = newObject.isOfflineAttachmentEdited;
            // The source's getters can load its partner and attachment through the source's
            // session at this point.
            this.BusinessPartner = newObject.getBusinessPartner();
            this.attachment = newObject.getAttachment();
            this.failToBeUploaded = newObject.failToBeUploaded;
            this.supplementaryCode = newObject.supplementaryCode;
            // Lists are rebuilt only when the source has entries; an empty source list leaves this
            // object's list as it was.
            if (newObject.getSchedulings() != null && !newObject.getSchedulings().isEmpty()) {
                if (this.schedulings == null) {
                    this.schedulings = new ArrayList<>();
                }

                this.schedulings.clear();

                for (Scheduling scheduling : newObject.getSchedulings()) {
                    // Each entry is a new object filled by copyFrom, so editing a copy does not
                    // change the source.
                    Scheduling scheduling1 = new Scheduling();
                    scheduling1.copyFrom(scheduling);
                    this.schedulings.add(scheduling1);
                }
            }

            if (newObject.getServiceCallInventoryExpenses() != null && !newObject.getServiceCallInventoryExpenses().isEmpty()) {
                if (this.serviceCallInventoryExpenses == null) {
                    this.serviceCallInventoryExpenses = new ArrayList<>();
                }

                this.serviceCallInventoryExpenses.clear();

                for (ServiceCallInventory serviceCallInventory : newObject.getServiceCallInventoryExpenses()) {
                    ServiceCallInventory serviceCallInventory1 = new ServiceCallInventory();
                    serviceCallInventory1.copyFrom(serviceCallInventory);
                    this.serviceCallInventoryExpenses.add(serviceCallInventory1);
                }
            }

            copyFromSolutions(newObject);

            // UDFs are always replaced by a new list, even when the source has none.
            this.udfs = new ArrayList<>();
            BusinessObjectDefaults.copyUdfs(this.udfs, newObject.getUdfs());

            // The attachment reference taken above is replaced by a fresh copy whenever the source
            // has one.
            if (newObject.getAttachment() != null) {
                this.attachment = new Attachment();
                this.attachment.copyFrom(newObject.getAttachment());
            }
            // The session is taken over just before init, which then sets default UDFs, links
            // schedulings, filters inventory lines and passes serviceCallID to the children.
            this.daoSession = newObject.daoSession;
            init();
        }
    }

    /**
     * After the base class fills the fields, init links the parsed children back to this call and
     * gives them its serviceCallID.
     */
    @Override
    public void deserializeFromJSON(Object object) throws JSONException {
        super.deserializeFromJSON(object);
        init();
    }

    /**
     * Drops the lazily loaded schedulings, inventory lines and UDFs, so the next getter call
     * queries the session again; solutions, the attachment and the partner stay as they are.
     */
    @Override
    public void reset() {
        resetSchedulings();
        resetServiceCallInventoryExpenses();
        resetUdfs();
    }

    /**
     * Order matters: default UDFs come first, then initScheduling, which links schedulings and
     * drops non-item inventory lines before IDs are set. Afterwards itemGroupCode is never null,
     * because null or empty becomes the empty string. Inventory lines and solutions get this
     * call's serviceCallID, even when that ID is still null.
     */
    public void init() {
        BusinessObjectDefaults.initDefaultUdfs(udfs, this);
        initScheduling();
        itemGroupCode = TextUtils.isEmpty(itemGroupCode) ? "" : itemGroupCode;
        if (CollectionUtils.isNotEmpty(serviceCallInventoryExpenses)) {
            for (ServiceCallInventory serviceCallInventory : serviceCallInventoryExpenses) {
                serviceCallInventory.serviceCallID = serviceCallID;
            }
        }
        if (CollectionUtils.isNotEmpty(serviceCallSolutions)) {
            for (ServiceCallSolution serviceCallSolution : serviceCallSolutions) {
                serviceCallSolution.serviceCallID = serviceCallID;
            }
        }
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        return udfs;
    }

    /**
     * True when resolution or UDFs differ from the snapshot, when any scheduling reports an
     * offline edit, or when isOfflineAttachmentEdited is set. Example: an unchanged snapshot, no
     * edited scheduling and the attachment flag set give true, and a changed resolution gives true
     * without looking further. While originalJson is null, the string comparison always reports an
     * edit.
     */
    public boolean isOfflineEdited() {
        // compare the current resolution and udfs with the saved original json
        boolean edited;
        String current = getOriginal();
        edited = !current.equals(originalJson);
        // check schedulings' edit status only if service call's static data had no modification
        if(edited == false){
            if (CollectionUtils.isNotEmpty(schedulings)) {
                for (Scheduling scheduling : schedulings) {
                    if (scheduling.isOfflineEdited()) {
                        edited = true;
                        break;
                    }
                }
            }
            // check attachment edit status
            if(isOfflineAttachmentEdited){
                return isOfflineAttachmentEdited;
            }
        }

        return edited;
    }

    /**
     * @return True if any of its serviceCallInventoryExpenses enables SO for ticket
     */
    public boolean enableSOForTicket() {
        // Stops at the first line that returns true; a null or empty list gives false.
        if (CollectionUtils.isNotEmpty(serviceCallInventoryExpenses)) {
            for (ServiceCallInventory serviceCallInventory : serviceCallInventoryExpenses) {
                if (serviceCallInventory.enableSOForTicket()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Loads the schedulings for serviceCallID on first access. The query runs outside the lock,
     * and its result is kept only if no other thread set the list in the meantime, so all callers
     * share one list. A list that is already set is returned without a query.
     */
    public List<Scheduling> getSchedulings() {
        if (schedulings == null) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Raised only when the list is not loaded yet and no session is attached.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Scheduling> schedulingsNew = daoSession.getSchedulingDao()._querySupplementaryServiceCall_SchedulingsServiceCall_SchedulingsServiceCall(serviceCallID);
            synchronized (this) {
                if (schedulings == null) {
                    schedulings = schedulingsNew;
                }
            }
        }
        return schedulings;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetSchedulings() {
        schedulings = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ServiceCallInventory> getServiceCallInventoryExpenses() {
        // Follows the same lazy pattern as getSchedulings, querying inventory lines by
        // serviceCallID; the loaded list is not filtered here, since only init drops non-item
        // lines.
        if (serviceCallInventoryExpenses == null) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ServiceCallInventory> serviceCallInventoryExpensesNew = daoSession.getServiceCallInventoryDao()._querySupplementaryServiceCall_ServiceCallInventoryExpensesServiceCall_ServiceCallInventoryExpenses(serviceCallID);
            synchronized (this) {
                if (serviceCallInventoryExpenses == null) {
                    serviceCallInventoryExpenses = serviceCallInventoryExpensesNew;
                }
            }
        }
        return serviceCallInventoryExpenses;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetServiceCallInventoryExpenses() {
        serviceCallInventoryExpenses = null;
    }


    /**
     * Loads UDFs by both objectIndex and serviceCallID, so both must be set before the first call;
     * otherwise it follows the same lock-guarded lazy pattern as getSchedulings.
     */
    public List<UserFieldsMD> getUdfs() {
        if (udfs == null) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao()._querySupplementaryServiceCall_UdfsObjectIndex_ServiceCall_Udfs(objectIndex, serviceCallID);
            synchronized (this) {
                if (udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetUdfs() {
        udfs = null;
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

    /**
     * To-one relationship, resolved on first access.
     */
    public Attachment getAttachment() {
        // Reloads whenever AbsoluteEntry differs from the key of the last load, so changing
        // AbsoluteEntry directly makes the next call fetch the matching attachment. Example: a
        // resolved key of 5 and an AbsoluteEntry of 7 trigger a load of entry 7. greenDAO's load
        // gives null when no row has that key, and that null is kept for the key.
        long __key = this.AbsoluteEntry;
        if (attachment__resolvedKey == null || !attachment__resolvedKey.equals(__key)) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Attachment attachmentNew = (Attachment) daoSession.getAttachmentDao().load(__key);
            synchronized (this) {
                attachment = attachmentNew;
                attachment__resolvedKey = __key;
            }
        }
        return attachment;
    }

    /**
     * Rejects null, then sets the object, AbsoluteEntry and the resolved key together under the
     * lock, so getAttachment returns this object without a reload.
     */
    public void setAttachment(Attachment attachment) {
        if (attachment == null) {
            throw new DaoException("To-one property 'AbsoluteEntry' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.attachment = attachment;
            AbsoluteEntry = attachment.getAbsoluteEntry();
            attachment__resolvedKey = AbsoluteEntry;
        }
    }

    public long getBpId() {
        return this.bpId;
    }

    public long getAbsoluteEntry() {
        return this.AbsoluteEntry;
    }

    public void setAbsoluteEntry(long AbsoluteEntry) {
        this.AbsoluteEntry = AbsoluteEntry;
    }

    public void setBpId(long bpId) {
        this.bpId = bpId;
    }
    /**
     * To-one relationship, resolved on first access.
     */
    
    
    public BusinessPartner getBusinessPartner() {
        // Same pattern as getAttachment but keyed by bpId: the partner is reloaded whenever bpId
        // differs from the key of the last load.
        long __key = this.bpId;
        if (BusinessPartner__resolvedKey == null || !BusinessPartner__resolvedKey.equals(__key)) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessPartner businessPartnerNew = (BusinessPartner) daoSession.getBusinessPartnerDao().load(__key);
            synchronized (this) {
                BusinessPartner = businessPartnerNew;
                BusinessPartner__resolvedKey = __key;
            }

        }
        return BusinessPartner;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ServiceCallSolution> getServiceCallSolutions() {
        // Lazily queries solutions by serviceCallID, keeping the list that was set first if
        // another thread got there first.
        if (serviceCallSolutions == null) {
            final MobileDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ServiceCallSolution> serviceCallSolutionsNew = daoSession.getServiceCallSolutionDao()._querySupplementaryServiceCall_ServiceCallSolutions(serviceCallID);
            synchronized (this) {
                if (serviceCallSolutions == null) {
                    serviceCallSolutions = serviceCallSolutionsNew;
                }
            }
        }
        return serviceCallSolutions;
    }


    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetServiceCallSolutions() {
        serviceCallSolutions = null;
    }

    /**
     * Rejects null; bpId and the resolved key both take bp.getId(), so getBusinessPartner returns
     * bp without a query.
     */
    public void setBusinessPartner(BusinessPartner bp) {
        if (bp == null) {
            throw new DaoException("To-one property 'bpId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.BusinessPartner = bp;
            bpId = bp.getId();
            BusinessPartner__resolvedKey = bpId;
        }
    }

	/**
	 * Key the cached attachment was loaded for; it stays null until the first load or
	 * setAttachment, so the first getAttachment call always queries.
	 */
	private transient Long attachment__resolvedKey;

	/**
	 * Key the cached partner was loaded for, which getBusinessPartner compares with bpId.
	 */
	private transient Long BusinessPartner__resolvedKey;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @ApiProperty("ServiceCallSchedulings")
    public List<Scheduling> schedulings;


    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @ApiProperty("ServiceCallInventoryExpenses")
    public List<ServiceCallInventory> serviceCallInventoryExpenses;

    /**
     * To-one relationship, resolved on first access.
     */
    @ApiProperty("Attachment")
    public Attachment attachment;

    /**
     * To-one relationship, resolved on first access.
     */
    @ApiProperty("BusinessPartner")
    public BusinessPartner BusinessPartner;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    /** Used to resolve relations */
    private transient MobileDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServiceCallDao myDao;

}
