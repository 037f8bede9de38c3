/*
 * Wraps the UserFieldsMD values of one business object and moves them into and out of that
 * object's public "udfs" field by reflection. After JSON parsing, image and link fields are
 * removed. For new and copied records, initialFieldValues resets each value to its default, fills
 * in its description from the allowed values and turns numeric times into "HH:MM" text. The
 * remaining methods pass each field to BusinessObjectDefaults for date formatting, save formatting
 * and validation.
 */
package b1.mobile.mbo.udf;

import b1.mobile.dao.DataAccess;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.AppLogger;
import app.mobile.util.StringUtils;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;

public class UserFieldsMDList extends BaseBusinessObjectList<UserFieldsMD> implements Cloneable {

    /**
     * Defaults to empty, so a list with no table name filters on "TableName eq ''".
     */
    public String tableName = "";

    /**
     * Shallow copy: a new list holding the same UserFieldsMD objects.
     */
    public UserFieldsMDList copy() {

        UserFieldsMDList newList = new UserFieldsMDList();
        newList.mCollection = new ArrayList<UserFieldsMD>();
        if (this.mCollection != null && !mCollection.isEmpty()) {
            newList.mCollection.addAll(mCollection);
        }
        newList.tableName = this.tableName;

        return newList;
    }

    /**
     * Deep copy through UserFieldsMD.clone; a CloneNotSupportedException stops the loop, keeping
     * only the elements cloned before it.
     */
    public static UserFieldsMDList copy(ArrayList<UserFieldsMD> source){
        UserFieldsMDList newList = new UserFieldsMDList();
        newList.mCollection = new ArrayList<UserFieldsMD>();
        if (source != null && !source.isEmpty()) {
            try {
                for (int i = 0; i < source.size(); i++) {
                    newList.mCollection.add(source.get(i).clone());
                }
            } catch (CloneNotSupportedException e) {
                AppLogger.debug(e.getMessage());
            }
        }
        return newList;
    }

    /**
     * Returns a cloned list of the object's "udfs" field, with the object's table name.
     */
    public static UserFieldsMDList getClonedUDFValueFromMBO(BaseBusinessObject self) {

        try {
            Field field = self.getClass().getField("udfs");
            // A null "udfs" value gives an empty list through copy; because the elements are
            // cloned, edits reach the object only when setBackClonedUDFValue stores the list back.
            UserFieldsMDList newList = copy((ArrayList<UserFieldsMD>) field.get(self));
            newList.tableName = self.getTableName();
            return newList;
        } catch (NoSuchFieldException e) {
            AppLogger.error(e, e.getMessage());
        } catch (IllegalAccessException e) {
            AppLogger.error(e, e.getMessage());
        }
        // Reached only after a reflection failure has been logged.
        return  null;
    }

    /**
     * Get the UDF list in the list, or an empty list when there is none.
     */
    static ArrayList<UserFieldsMD> getUDFList(UserFieldsMDList list) {
        if (list == null) {
            return new ArrayList<UserFieldsMD>();
        }

        // Returns the backing collection itself, not a copy.
        return list.mCollection;
    }


    /**
     * Set the UDF list to the object's "udfs" field; an empty list when none is given.
     */
    public static boolean setBackClonedUDFValue(BaseBusinessObject self, UserFieldsMDList list) {
        // A null list stores a new empty list; a missing or inaccessible "udfs" field is logged
        // and gives false.
        try {
            if (list == null) {
                Field field = self.getClass().getField("udfs");
                field.set(self, new ArrayList<UserFieldsMD>());
            } else {
                Field field = self.getClass().getField("udfs");
                field.set(self, getUDFList(list));
            }
            return  true;
        } catch (IllegalAccessException e) {
            AppLogger.error(e, e.getMessage());
        } catch (NoSuchFieldException e){
            AppLogger.error(e, e.getMessage());
        }

        return  false;
    }


    /**
     * Set the UDF list to the object's "udfs" field without cloning it.
     */
    public static boolean setBackUDFValue(BaseBusinessObject self, UserFieldsMDList list) {
        try {
            Field field = self.getClass().getField("udfs");
            field.set(self, UserFieldsMDList.getUDFList(list));
            return  true;
        } catch (IllegalAccessException e) {
            AppLogger.error(e, e.getMessage());
        } catch (NoSuchFieldException e) {
            AppLogger.error(e, e.getMessage());
        }
        return  false;
    }


    @Override
    public String getFilterCause() {

        return String.format(
                "TableName eq '%s'",
                this.tableName);
    }

    @Override
    public void deserializeFromJSON(Object source) throws JSONException {
        super.deserializeFromJSON(source);
        filterUDF();
    }

    protected void filterUDF() {

        // Walking from the end keeps the indices of unvisited entries stable when an entry is
        // removed.
        for (int i = (mCollection.size() - 1); i >= 0; i--) {
            UserFieldsMD udfObj = mCollection.get(i);
            // drop image and link fields
            if (udfObj.isImage() || udfObj.isLink()) {
                mCollection.remove(i);
            }
        }
    }

    public UserFieldsMDList() {
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }


    /**
     * Format the UDF for edit mode,
     */
    public void formatUDFForEditMode() {

        this.copy();
        // Values are first reset to their defaults and then passed through formatValueOnSave, so
        // this order matters.
        this.initialFieldValues();
        this.formatFieldsValueOnSave();
    }

    /**
     * initialFieldValues for new and copy
     */
    public void initialFieldValues() {
        for (int i = 0; i < this.mCollection.size(); i++) {
            UserFieldsMD udf = this.mCollection.get(i);
            // Any value already present is replaced by the default.
            udf.value = udf.defaultValue;
            String value = null;
            if (udf.validValuesMD != null && udf.validValuesMD.size() > 0) {
                // The loop does not stop at a match, so when several allowed values equal the
                // value ignoring case, the last one's Description is kept; with no match,
                // valueDescription keeps its old text.
                for (int j = 0; j < udf.validValuesMD.size(); j++) {
                    value = udf.value;
                    if (value != null && value.equalsIgnoreCase(udf.validValuesMD.get(j).Value)) {
                        udf.valueDescription = udf.validValuesMD.get(j).Description;
                    }
                }
            }
            // if value is empty, use an empty string.
            if (StringUtils.isEmpty(udf.value)) {
                udf.value = "";
            }

            // type must be non-null. A numeric time value shorter than four digits is padded with
            // leading zeros, for example "930" becomes "09:30".
            boolean mayConvertTime =  udf.type.equals("db_Numeric") &&
                               udf.subType != null && udf.subType.equals("st_Time") &&
                               udf.value != null && StringUtils.parseInt(udf.value) != -1;
            // A StringUtils.parseInt result of -1 counts as not numeric and skips the conversion.
            if (mayConvertTime) {
                // Worked example: "5" gives "00005".substring(1) = "0005", formatted as "00:05";
                // "1415" gives "00001415".substring(4) = "1415", formatted as "14:15".
                String time = ("0000" + udf.value).substring(Math.min(udf.value.length(), 4));
                udf.value = String.format("%s:%s", time.substring(0,2), time.substring(2));
            }
        }
    }


    public void formatDateFieldsValueToReadable() {
        for (UserFieldsMD field : mCollection) {
            BusinessObjectDefaults.formatDateValueToReadable(field);
        }
    }

    public void formatFieldsValueOnSave() {
        for (int i = 0; i < mCollection.size(); i++) {
            UserFieldsMD field = mCollection.get(i);
            BusinessObjectDefaults.formatValueOnSave(field);
        }
    }

    /**
     * Returns false at the first invalid field; an empty list counts as valid.
     */
    public boolean isAllFieldValueValid(){
        for (UserFieldsMD field : mCollection) {
            boolean valid = BusinessObjectDefaults.isFieldValueValid(field);
            if (valid == false) {
                return valid;
            }
        }
        return true;
    }

}
