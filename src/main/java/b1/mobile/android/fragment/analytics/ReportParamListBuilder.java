/*
 * Turns a list of Crystal report parameters into a grouped list of input rows. For each parameter,
 * build picks a hidden flag and an input type from the text after an "@" in its name, from the
 * special PrintByUserName parameter, or from its valid values and value type. It then trims the
 * description and lets CrystalReportParamItemFactory build the rows, adding one group per visible
 * parameter. Call withParams before build; build only adds to the group collection field, so each
 * call on one builder appends to the groups already there.
 */
package b1.mobile.android.fragment.analytics;

import b1.mobile.android.fragment.analytics.CrystalReportParamItemFactory.ParamType;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.analytics.CrystalReportParam;
import app.mobile.util.DateUtils;
import b1.mobile.mbo.login.LoginSession;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public class ReportParamListBuilder {

    /**
     * Expected to hold CrystalReportParam objects; build iterates it with that element type and
     * reads its last element to place the closing divider.
     */
    private List params;
    private GroupListItemCollection groups = new GroupListItemCollection();

    public ReportParamListBuilder withParams(List params) {
        this.params = params;
        return this;
    }

    public GroupListItemCollection build() {
        for (Iterator<CrystalReportParam> it = params.iterator(); it.hasNext(); ) {
            SimpleDateFormat inDateFormat;
            SimpleDateFormat outDateFormat;
            CrystalReportParam item = it.next();
            item.mIsHidden = false;// default is not hidden

            CrystalReportParamItemFactory.ParamType type = ParamType.Type_Unknown;

            // Text after "@" marks a special parameter; for example "Customer@select * from OCRD"
            // splits into "Customer" and the query, while a name without "@" gives one element.
            // Segments past the second are ignored.
            String[] tempWord = item.mName.split("@");
            if (tempWord.length > 1) {
                // Title and separator entries get no row; a single-space value is set for them.
                if (tempWord[1].compareToIgnoreCase("title") == 0
                        || tempWord[1].compareToIgnoreCase("separator") == 0) {// title and separator
                    item.mIsHidden = true;
                    item.mValueFrom = " ";
                } else {
                    // Uppercased so a lower-case "from ocrd" or "from oitm" in the query still
                    // selects the business partner or item picker; any other text gives a plain
                    // edit field.
                    String temp = tempWord[1].toUpperCase();
                    if (temp.contains("FROM OCRD")) {
                        type = ParamType.Type_SPECIAL_BP;
                    } else if (temp.contains("FROM OITM")) {
                        type = ParamType.Type_SPECIAL_Item;
                    } else {
                        type = ParamType.Type_Edit;
                    }
                }
            } else {
                // if parameter is "PrintByUserName" then hide it, assign
                // user name as value
                if (tempWord[0].compareToIgnoreCase("PrintByUserName") == 0) {
                    item.mIsHidden = true;
                    item.mValueFrom = LoginSession.current.getEffectiveUserCode();
                } else {
                    if (item.mValidValues.isEmpty()) {
                        type = ParamType.Type_Edit;
                    } else {
                        // Parse valid values depending on type
                        for (String s : item.mValidValues) {
                            if (item.mType == CrystalReportParam.ValueType.DateType) {
                                if (s.startsWith("DateTime")) {
                                    s = s.substring(8);
                                    inDateFormat = DateUtils.dateTimeTupleFormat;
                                    outDateFormat = DateUtils.dateFormat;
                                } else {
                                    s = s.substring(4);
                                    inDateFormat = DateUtils.dateTupleFormat;
                                    outDateFormat = DateUtils.dateFormat;
                                }
                                DateUtils.reformatDate(s, inDateFormat, outDateFormat);
                            } else if (item.mType == CrystalReportParam.ValueType.TimeType) {
                                s = s.substring(4);
                                inDateFormat = DateUtils.timeTupleFormat;
                                outDateFormat = DateUtils.timeSecondsFormat;
                                DateUtils.reformatDate(s, inDateFormat, outDateFormat);
                            }
                        }

                        // With valid values, a boolean parameter becomes a switch starting at
                        // "false"; every other type becomes a choose-from-list.
                        if (item.mType == CrystalReportParam.ValueType.BooleanType) {
                            item.mValueFrom = "false"; // default value
                            type = ParamType.Type_Switch;
                        } else {
                            type = ParamType.Type_ChooseFromList;
                        }
                    }
                }
            }

            if (!item.mIsHidden) {
                item.mIsHidden = false;

                // Description text before any "@" is shown; if that is empty, for example for a
                // description of "@x", the name part before "@" is used instead.
                String desc = item.mDescription.split("@")[0];
                if (desc.equals("")) {    // no description, set as name
                    item.mDescription = tempWord[0];
                } else {
                    item.mDescription = desc;
                }

                GroupListItemCollection.ItemList sink = CrystalReportParamItemFactory.create(item).buildItems(type, item);
                // Compared by identity with the list's last element. Only that parameter's group
                // gets the trailing divider appended by hand; since the divider flags live on the
                // shared collection, the values left by the last visible parameter are the ones in
                // effect.
                if (item == params.get(params.size() - 1)) {
                    groups.setNeedLastDivider(false);
                    sink.add(new GroupListItemCollection.GroupItemDivider()); // add the last divider manually
                    groups.addGroup(sink);
                } else {
                    groups.setNeedFirstDivider(false);
                    groups.setNeedLastDivider(true);
                    groups.addGroup(sink);
                }
            }

        }
        return groups;
    }
}
