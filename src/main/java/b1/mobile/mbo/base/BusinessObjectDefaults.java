/*
 * Turns a table name into the numeric object index that keys user-field metadata and values, and
 * prepares user-field lists for editing and saving. The bind and apply methods stamp each field,
 * and each valid value under it, with its table's index; attachUserField also stamps the row, and
 * getExistingUserFields looks fields up by the same pair. The remaining helpers choose an editor
 * kind, the text to show, date and time formats, and whether a required field is filled.
 */
package b1.mobile.mbo.base;

import b1.mobile.dao.greendao.UserFieldsMDDao;
import b1.mobile.mbo.udf.UDFMetaData;
import b1.mobile.mbo.udf.UDFMetaDataList;
import b1.mobile.mbo.udf.UserFieldsMD;
import b1.mobile.mbo.udf.ValidValuesMD;
import app.mobile.util.AppLogger;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Object indexes and user-field (UDF) helpers shared by the business objects. The object index
 * of a table keys its UDF metadata and the UDF values stored for its rows; a business object
 * holds the index of its own table.
 */
public abstract class BusinessObjectDefaults {

    /**
     * The tables that carry user fields; a table's object index is its position here plus one.
     */
    private static final List<String> UDF_TABLES = Arrays.asList("OCRD", "OCPR", "OCLG", "OOPR", "OITM",
            "OQUT", "QUT1", "ORDR", "RDR1", "ODLN", "DLN1", "OINV", "INV1", "ODRF", "DRF1", "OSCL", "SCL6", "OSLT");

    /**
     * Zero is the object index of every table not in the list, so it also means no user fields;
     * the aliases below all share this value.
     */
    public static final Long DEFAULT_OBJECT_INDEX = 0L;
    public static final Long DEFAULT_VALUE = DEFAULT_OBJECT_INDEX;
    public static final Long DEFAULT_INDEX = DEFAULT_OBJECT_INDEX;
    public static final Long defaultDocEntry = DEFAULT_OBJECT_INDEX;
    public static final Long defaultKey = DEFAULT_OBJECT_INDEX;
    public static final Long initialValue = DEFAULT_OBJECT_INDEX;
    public static final Long initialIndex = DEFAULT_OBJECT_INDEX;
    public static final Long initialObjectIndex = DEFAULT_OBJECT_INDEX;
    public static final Long baseObjectIndex = DEFAULT_OBJECT_INDEX;

    /**
     * These constants work only because UDF_TABLES is declared above them; placed before it, they
     * would fail during class initialization. Worked values: OCRD is at position 0, so its index
     * is 1; OCLG gives 3, OOPR 4, QUT1 7, ORDR 8 and OSLT 18.
     */
    public static final Long BUSINESS_PARTNER_OBJECT_INDEX = toObjectIndex("OCRD");
    public static final Long ACTIVITY_OBJECT_INDEX = toObjectIndex("OCLG");
    public static final Long OOPR = toObjectIndex("OOPR");
    public static final Long SALES_QUOTATION_LINE_INDEX = toObjectIndex("QUT1");
    public static final Long SALES_ORDER_INDEX = toObjectIndex("ORDR");
    public static final Long SOLUTION_INDEX = toObjectIndex("OSLT");

    /**
     * The object index of a table; 0 for a table without user fields.
     */
    public static Long toObjectIndex(String tableName) {
        // indexOf gives -1 for an unknown name, so the result is 0, and names must match exactly,
        // including case. Inserting a name mid-list shifts the index of every later table away
        // from the numbers already stored.
        return (long) (UDF_TABLES.indexOf(tableName) + 1);
    }

    /**
     * Ties the user fields to their owner's table, and their valid values to each field.
     */
    private static void bindUserFields(List<UserFieldsMD> udfs, Long objectIndex) {
        // A null list is ignored, and a field whose validValuesMD is null still gets its index.
        if (udfs == null) {
            return;
        }
        for (int i = 0; i < udfs.size(); i++) {
            UserFieldsMD field = udfs.get(i);
            field.objectIndex = objectIndex;
            if (field.validValuesMD != null) {
                for (int j = 0; j < field.validValuesMD.size(); j++) {
                    // Each valid value gets the field's name, its position in the list and the
                    // table index, so a field with three values gives positions 0, 1 and 2.
                    field.validValuesMD.get(j).init(field.name, j, objectIndex);
                }
            }
        }
    }

    public static void bindUserFields(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, toObjectIndex(owner.getTableName()));
    }

    /**
     * Same effect as bindUserFields, as with the other one-line methods below.
     */
    public static void initUserFields(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    public static void initUdfs(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    public static void initDefaultUdfs(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    public static void bindUdfs(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    public static void attachUdfOwner(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    public static void linkUdfs(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    public static void applyUserFields(List<UserFieldsMD> udfs, BaseBusinessObject owner) {
        bindUserFields(udfs, owner);
    }

    /**
     * Sets the object index of each metadata entry (and of its valid values) from the list's table.
     */
    public static void applyTableName(ArrayList<UDFMetaData> metaData, UDFMetaDataList list) {
        // The index comes from the list's table name, not from each entry, so one call puts all
        // entries under one table.
        Long objectIndex = toObjectIndex(list.getTableName());
        for (int i = 0; i < metaData.size(); i++) {
            UDFMetaData field = metaData.get(i);
            field.objectIndex = objectIndex;
            if (field.validValuesMD != null) {
                for (int j = 0; j < field.validValuesMD.size(); j++) {
                    field.validValuesMD.get(j).init(field.name, j, objectIndex);
                }
            }
        }
    }

    /**
     * Keys a user field to be stored for the owner's row udoId.
     */
    public static void attachUserField(UserFieldsMD field, Long udoId, BaseBusinessObject owner) {
        // Both keys must be set before saving: objectIndex names the table and objectKey the row,
        // and getExistingUserFields queries by the same two values.
        field.objectIndex = toObjectIndex(owner.getTableName());
        field.objectKey = udoId;
    }

    public static List<UserFieldsMD> getExistingUserFields(UserFieldsMDDao dao, Long udoId, BaseBusinessObject owner) {
        return dao.queryUdfs(toObjectIndex(owner.getTableName()), udoId);
    }

    /**
     * Adds a copy of each source field to the target list, so edits of the copies leave the
     * source alone. Nothing is copied into a missing list or into the source list itself.
     */
    public static void copyUserFields(List<UserFieldsMD> target, List<UserFieldsMD> source) {
        // Copying a list into itself would add to the list being iterated, so that case returns at
        // once.
        if (target == null || source == null || target == source) {
            return;
        }
        for (UserFieldsMD field : source) {
            try {
                // A field whose clone fails is logged and skipped, so the target can gain fewer
                // entries than the source has.
                target.add(field.clone());
            } catch (CloneNotSupportedException e) {
                AppLogger.debug(e.getMessage());
            }
        }
    }

    public static void copyUdfs(List<UserFieldsMD> target, List<UserFieldsMD> source) {
        copyUserFields(target, source);
    }

    public static void copyList(List<UserFieldsMD> target, List<UserFieldsMD> source) {
        copyUserFields(target, source);
    }

    /**
     * The editor kind of a field: 0 selection from valid values, 2 text, 3 date, 4 memo.
     */
    public static int getUdfType(UserFieldsMD field) {
        // Valid values take precedence over the type, so a db_Date field with a list of values is
        // still edited as a selection (0); no path returns 1.
        if (field.validValuesMD != null && !field.validValuesMD.isEmpty()) {
            return 0;
        }
        if ("db_Date".equals(field.type)) {
            return 3;
        }
        if ("db_Memo".equals(field.type)) {
            return 4;
        }
        return 2;
    }

    /**
     * The text shown for a field: the description of its valid value, else the value.
     */
    public static String getDisplayValue(UserFieldsMD field) {
        if (field.validValuesMD != null) {
            for (ValidValuesMD validValue : field.validValuesMD) {
                // Matching ignores case and stops at the first entry; a null field value matches
                // nothing, so the field's own value is used.
                if (validValue.Value != null && validValue.Value.equalsIgnoreCase(field.value)) {
                    return StringUtils.nullToEmpty(validValue.Description);
                }
            }
        }
        return StringUtils.nullToEmpty(field.value);
    }

    /**
     * Date values come from the service with a time part ("2020-01-31T00:00:00"); the editors use
     * the date alone.
     */
    public static void formatDateValueToReadable(UserFieldsMD field) {
        // Values of ten characters or fewer stay as they are, and longer ones keep their first ten
        // characters, the yyyy-MM-dd part.
        if ("db_Date".equals(field.type) && field.value != null && field.value.length() > 10) {
            field.value = field.value.substring(0, 10);
        }
    }

    /**
     * A numeric time edited as "09:30" is stored as "0930".
     */
    public static void formatValueOnSave(UserFieldsMD field) {
        if ("db_Numeric".equals(field.type) && "st_Time".equals(field.subType) && field.value != null) {
            // Every colon is removed, so "12:45:00" becomes "124500"; other types and subtypes are
            // left untouched.
            field.value = field.value.replace(":", "");
        }
    }

    /**
     * A mandatory field needs a value.
     */
    public static boolean isFieldValueValid(UserFieldsMD field) {
        // The flag is compared ignoring case: a field that is not mandatory is always valid, while
        // one flagged "tYES" with an empty value fails.
        return !"tYES".equalsIgnoreCase(field.mandatory) || !StringUtils.isEmpty(field.value);
    }
}
