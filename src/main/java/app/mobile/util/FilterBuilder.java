/*
 * Builds one equality term per id and joins them with " or " inside a single pair of parentheses;
 * the two public methods differ only in the operator text they pass.
 */
package app.mobile.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a parenthesised OR of equality terms over numeric ids, for joining with other terms by
 * "and". For ids 1 and 2: "(F eq 1 or F eq 2)" for OData, "(F = 1 or F = 2)" for SQLite.
 */
public abstract class FilterBuilder {

    public static String buildOrEqFilter(String field, ArrayList<Long> ids) {
        return buildOrFilter(field, " eq ", ids);
    }

    public static String buildOrEqualsFilter(String column, ArrayList<Long> ids) {
        return buildOrFilter(column, " = ", ids);
    }

    private static String buildOrFilter(String field, String operator, ArrayList<Long> ids) {
        List<String> terms = new ArrayList<String>();
        for (Long id : ids) {
            terms.add(field + operator + id);
        }
        // Ids are written unquoted through Long's toString, so the result only suits numeric
        // fields; an empty list gives "()".
        return "(" + String.join(" or ", terms) + ")";
    }
}
