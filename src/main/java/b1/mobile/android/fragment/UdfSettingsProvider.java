package b1.mobile.android.fragment;

import app.mobile.util.AppLogger;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.UdfPreferences;
import app.resources2.StringIds;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.BOUDFSetting;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.rensator.delivery.DeliveryLine;
import b1.mobile.mbo.rensator.invoice.Invoice;
import b1.mobile.mbo.rensator.invoice.InvoiceLine;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.order.SalesOrderLine;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.rensator.quotation.SalesQuotationLine;
import b1.mobile.mbo.service.Scheduling;
import b1.mobile.mbo.udf.UDFMetaData;
import b1.mobile.mbo.udf.UDFMetaDataList;
import b1.mobile.mbo.base.BusinessObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Eagerly created singleton that maps tab names to stored UDF JSON and to table names.
 */
public class UdfSettingsProvider {

	private static UdfSettingsProvider instance = new UdfSettingsProvider();

	private UdfSettingsProvider() {
	}

	/**
	 * Returns a reference to the singleton instance of {@link UdfSettingsProvider}.
	 *
	 * @return An instance of {@link UdfSettingsProvider}.
	 */
	public static UdfSettingsProvider getInstance() {
		return instance;
	}

	/**
	 * Loads the appropriate JSON object containing UDF settings based on the given tab name.
	 *
	 * @param tabName The name of the tab corresponding to the desired UDF settings JSON.
	 * @return The JSON object loaded from the preferences or a new empty JSONObject if not found or if error is encountered.
	 */
	protected JSONObject loadJsonConfig(String tabName) {
		// Tab names are compared with localized resource strings, while line tabs use fixed
		// upper-case keys. An unknown tab leaves the string empty and yields an empty object.
		String jsonStr = "";
		if (tabName.equals(ResourceUtil.getStringById(StringIds.ACTIVITIES))) {
			jsonStr = UdfPreferences.getInstance().getActivityJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.BUSINESS_PARTNER))) {
			jsonStr = UdfPreferences.getInstance().getBpJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.SALES_OPPORTUNITIES))) {
			jsonStr = UdfPreferences.getInstance().getOpportunityJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.SALES_QUOTATIONS))) {
			jsonStr = UdfPreferences.getInstance().getQuotationJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.SALES_ORDERS))) {
			// Sales Orders read a separate setting when the running app's name matches the service
			// app name.
			if (ResourceUtil.getStringById(AppContext.getInstance().getAppStrings().getAppNameResId()).equals(ResourceUtil.getStringById(StringIds.SERVICE_APP_NAME))) {
				jsonStr = UdfPreferences.getInstance().getServiceOrderJson();
			} else {
				jsonStr = UdfPreferences.getInstance().getOrderJson();
			}
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.ITEMS))) {
			jsonStr = UdfPreferences.getInstance().getInventoryJson();
		} else if (tabName.equals("SALESQUOTATIONLINE")) {
			jsonStr = UdfPreferences.getInstance().getSalesQuotationLineJson();
		} else if (tabName.equals("SALESORDERLINE")) {
			jsonStr = UdfPreferences.getInstance().getSalesOrderLineJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.CONTACT_PERSON))) {
			jsonStr = UdfPreferences.getInstance().getContactPersonJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.TICKET_DETAILS))) {
			jsonStr = UdfPreferences.getInstance().getTicketDetailJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.DELIVERY_13))) {
			jsonStr = UdfPreferences.getInstance().getDeliveryJson();
		} else if (tabName.equals("DELIVERYLINE")) {
			jsonStr = UdfPreferences.getInstance().getDeliveryLineJson();
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.INVOICE))) {
			jsonStr = UdfPreferences.getInstance().getSalesInvoiceJson();
		} else if (tabName.equals("INVOICELINE")) {
			jsonStr = UdfPreferences.getInstance().getSalesInvoiceLineJson();
		}

		// Malformed stored JSON is logged and treated the same as a missing setting.
		if (!StringUtils.isEmpty(jsonStr)) {
			try {
				return new JSONObject(jsonStr);
			} catch (Exception e) {
				AppLogger.error(e, e.getMessage());
			}
		}
		return new JSONObject();
	}

	/**
	 * Builds a UDF setting object containing UDF configurations and mandatory fields.
	 *
	 * @param tabName The name of the tab for the UDF settings.
	 * @param metaDataList The list of UDF metadata.
	 * @return The UDF settings object containing the UDF configurations and mandatory fields.
	 */
	public BOUDFSetting buildUdfSetting(String tabName, UDFMetaDataList metaDataList) {
		// Every metadata field starts marked true; fields that are mandatory and have no default
		// value are also listed as mandatory.
		LinkedHashMap<String, Boolean> marks = new LinkedHashMap<>();
		LinkedHashMap<String, String> udfDescription = new LinkedHashMap<>();
		ArrayList<String> mandatorySettings = new ArrayList<>();

		for (int i = 0; i < metaDataList.size(); i++) {
			UDFMetaData data = metaDataList.get(i);
			marks.put(data.name, true);
			udfDescription.put(data.name, data.description);
			if (data.isMandotory() && StringUtils.isEmpty(data.defaultValue)) {
				mandatorySettings.add(data.name);
			}
		}

		BOUDFSetting boudfSetting = new BOUDFSetting(marks);
		boudfSetting.setModule(tabName);
		boudfSetting.setMandatorySettings(mandatorySettings);
		boudfSetting.setUdfDescription(udfDescription);

		try {

			// The stored array is expected to hold three inner arrays, in order: revert, save,
			// mandatory. If it is shorter, getJSONArray throws, the error is logged, and the
			// defaults built above are returned unchanged.
			JSONArray jsonArray = loadUdfArray(tabName);

			JSONArray revert = jsonArray.getJSONArray(0);
			JSONArray save = jsonArray.getJSONArray(1);
			JSONArray mandatory = jsonArray.getJSONArray(2);

			// When online, only known, non-mandatory fields in save are turned off. When offline,
			// revert sets fields to true, then save sets them to false, so save wins on overlap.
			// Names may come from the cache even if they are unknown, and stored mandatory names
			// are appended, possibly as duplicates.
			if (NetworkUtils.isConnected()) {
				for (int i = 0; i < save.length(); i++) {
					String uf = (String) save.get(i);
					if (marks.containsKey(uf) && !mandatorySettings.contains(uf)) {
						marks.put(uf, false);
					}
				}
			} else {
				for (int i = 0; i < revert.length(); i++) {
					String uf = (String) revert.get(i);
					marks.put(uf, true);
				}

				for (int i = 0; i < save.length(); i++) {
					String uf = (String) save.get(i);
					marks.put(uf, false);
				}

				for (int i = 0; i < mandatory.length(); i++) {
					String uf = (String) mandatory.get(i);
					mandatorySettings.add(uf);
				}
			}
		} catch (Exception e) {
			AppLogger.error(e, e.getMessage());
		}

		return boudfSetting;
	}

	/**
	 * Retrieves the field names associated with UDF for a given BusinessObject.
	 *
	 * @param bo The BusinessObject for which to get UDF field names.
	 * @return A list of field names associated with UDF, or an empty list if none are found.
	 */
	public List getUdfFieldNames(BusinessObject bo) {
		// The instanceof order matters only where the types share a hierarchy; an unlisted type
		// returns an empty mutable list.
		List result = new ArrayList<>();
		String tabName = null;

		if (bo instanceof Activity) {
			tabName = ResourceUtil.getStringById(StringIds.ACTIVITIES);
		} else if (bo instanceof BusinessPartner) {
			tabName = ResourceUtil.getStringById(StringIds.BUSINESS_PARTNER);
		} else if (bo instanceof Opportunity) {
			tabName = ResourceUtil.getStringById(StringIds.SALES_OPPORTUNITIES);
		} else if (bo instanceof SalesQuotation) {
			tabName = ResourceUtil.getStringById(StringIds.SALES_QUOTATIONS);
		} else if (bo instanceof SalesOrder) {
			tabName = ResourceUtil.getStringById(StringIds.SALES_ORDERS);
		} else if (bo instanceof Inventory) {
			tabName = ResourceUtil.getStringById(StringIds.ITEMS);
		} else if (bo instanceof SalesOrderLine) {
			tabName = "SALESORDERLINE";
		} else if (bo instanceof SalesQuotationLine) {
			tabName = "SALESQUOTATIONLINE";
		} else if (bo instanceof Contact) {
			tabName = ResourceUtil.getStringById(StringIds.CONTACT_PERSON);
		} else if (bo instanceof Scheduling) {
			tabName = ResourceUtil.getStringById(StringIds.TICKET_DETAILS);
		} else if (bo instanceof Delivery) {
			tabName = ResourceUtil.getStringById(StringIds.DELIVERY_13);
		} else if (bo instanceof DeliveryLine) {
			tabName = "DELIVERYLINE";
		} else if (bo instanceof Invoice) {
			tabName = ResourceUtil.getStringById(StringIds.INVOICE);
		} else if (bo instanceof InvoiceLine) {
			tabName = "INVOICELINE";
		} else {
			return result;
		}

		try {
			JSONArray jsonArray = loadUdfArray(tabName);
			// Index 1 is the save array. When the stored array is empty, isNull(1) is true and the
			// shared immutable empty list is returned.
			if (!jsonArray.isNull(1)) {
				JSONArray array = jsonArray.getJSONArray(1);
				for (int i = 0; i < array.length(); i++) {
					String uf = (String) array.get(i);
					result.add(uf);
				}
				return result;
			} else {
				return Collections.EMPTY_LIST;
			}
		} catch (Exception e) {
			AppLogger.error(e, e.getMessage());
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Loads the UDF array for a given tab name from the JSON configuration.
	 *
	 * @param tabName The name of the tab for which the UDF array is to be loaded.
	 * @return A JSONArray containing the UDF settings for the specified tab.
	 */
	protected JSONArray loadUdfArray(String tabName) {
		try {
			// Settings are keyed by the session's cache key, so each login reads its own arrays; a
			// missing key or a failure gives an empty array.
			String cacheKey = LoginSession.current.getCacheKey();
			JSONObject json = loadJsonConfig(tabName);
			if (json.has(cacheKey)) {
				return json.getJSONArray(cacheKey);
			}
		} catch (Exception e) {
			AppLogger.error(e, e.getMessage());
		}
		return new JSONArray();

	}

	/**
	 * Creates a list of UDF metadata lists based on the given tab name.
	 *
	 * @param tabName The name of the tab for which to create UDF metadata lists.
	 * @return A list containing UDF metadata lists for the specified tab.
	 */
	public List createUdfMetaDataLists(String tabName) {
		// Returns one empty metadata list per table name, in the order getTableNames gives; an
		// unknown tab yields an empty list.
		List result = new ArrayList();
		List tables = getTableNames(tabName);

		for (String table : (List<String>) tables) {
			UDFMetaDataList resultList = new UDFMetaDataList();
			resultList.setTableName(table);
			result.add(resultList);
		}

		return result;
	}

	/**
	 * Gets the table names associated with a given tab name.
	 *
	 * @param tabName The name of the tab for which to get the associated table names.
	 * @return A list containing the table names associated with the specified tab.
	 */
	public List getTableNames(String tabName) {
		List result = new ArrayList();

		String tableName = null;
		if (tabName.equals(ResourceUtil.getStringById(StringIds.ACTIVITIES))) {
			tableName = "OCLG";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.BUSINESS_PARTNER))) {
			tableName = "OCRD";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.SALES_OPPORTUNITIES))) {
			tableName = "OOPR";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.SALES_QUOTATIONS))) {
			tableName = "OQUT";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.SALES_ORDERS))) {
			tableName = "ORDR";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.ITEMS))) {
			tableName = "OITM";
		} else if (tabName.equals("SALESQUOTATIONLINE")) {
			tableName = "QUT1";
		} else if (tabName.equals("SALESORDERLINE")) {
			tableName = "RDR1";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.CONTACT_PERSON))) {
			tableName = "OCPR";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.TICKET_DETAILS))) {
			// Ticket details return two tables, SCL6 first and then OSCL.
			result.add("SCL6");
			tableName = "OSCL";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.DELIVERY_13)) || tabName.equals(ResourceUtil.getStringById(StringIds.DELIVERY_13))) {
			// The Delivery branch returns early with its single table, so it skips the shared add
			// below.
			result.add("ODLN");
			return result;
		} else if (tabName.equals("DELIVERYLINE")) {
			tableName = "DLN1";
		} else if (tabName.equals(ResourceUtil.getStringById(StringIds.INVOICE))) {
			tableName = "OINV";
		} else if (tabName.equals("INVOICELINE")) {
			tableName = "INV1";
		} else {
			// Unknown tabs return an empty list instead of a null entry.
			return result;
		}

		result.add(tableName);

		return result;
	}

}
