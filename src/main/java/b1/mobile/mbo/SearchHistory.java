/*
 * Describes one search history entry, made of an id, a type, a search key and an insert time, and
 * names SEARCH_HISTORY as its table for the base class persistence.
 */
package b1.mobile.mbo;

import b1.mobile.mbo.base.BaseBusinessObject;

public class SearchHistory extends BaseBusinessObject {
    public static final String TABLE_NAME = "SEARCH_HISTORY";

    /**
     * id, type and key have no ApiProperty annotation, unlike the API-mapped objects in this
     * package.
     */
    public Long id;
    public String type;
    public String key;
    public String InsertTime;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String type, String key, String insertTime) {
        this.id = id;
        this.type = type;
        this.key = key;
        InsertTime = insertTime;
    }

    public Long getId() {
        return id;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getType() {
        return type;
    }

    /**
     * Adds nothing to the base save; it only calls it.
     */
    @Override
    public void save() {
        super.save();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }
}
