/*
 * Serializable description of one cell in a detail or edit screen: its title, cell and action
 * types, an ordered list of KVO entries, a required flag and the localizations it applies to.
 * isShowInCurrentLocation compares that localization set with the current LoginSession to decide
 * whether the cell is displayed. serialize writes the cell as an XML Cell element, with its
 * optional fields followed by each KVO's own serialization.
 */
package b1.mobile.android.fragment;

import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class FragmentCell implements Serializable {

    public enum CellType {
        Detail_SubValue,
        Detail_IconValue,
        Detail_Value,
        Detail_ImageTitle,
        Detail_ValueButton,
        Detail_Action,

        Edit_Value,
        Edit_Box,

        Edit_Title,
        None
    }

    public enum EnableMode {
        Add,
        Edit
    }

    public enum DataSource {
        List,
        DataCache
    }

    public enum ActionType {
        SelectableList,
        MultiLineEdit,
        Datetime,
        Fragment,
        Special,
        Detail_Act_Detail,
        Detail_Act_Spec,
        Detail_Act_List,
        Detail_Act_None,
        Edit_Act_None,
        Edit_Act_String,
        Edit_Act_Date,
        Edit_Act_Number,
        Edit_Act_CFL,
        Edit_Act_UDF,
        Edit_Act_Spec,

    }

    private String boName;
    private String title;
    private CellType cellType;
    /**
     * Defaults to Detail_Act_None, so ActType is written unless it is explicitly set to null.
     */
    private ActionType actionType = ActionType.Detail_Act_None;
    /**
     * Entries keep their insertion order, which is also the order in which they are serialized.
     */
    private List<KVO> kvoList = new ArrayList<KVO>();
    /**
     * An empty set means the cell is shown under any localization.
     */
    private HashSet<String> localzations = new HashSet<>();
    private FragmentCellChild child;
    /**
     * Only the exact string "1" counts as required; the empty default also keeps serialize from
     * writing a Placeholder element.
     */
    private String isNeed = "";

    public void addKVO(KVO kvo) {
        kvoList.add(kvo);
    }

    public ActionType getActionType() {
        return actionType;
    }

    public String getBOName() {
        return boName;
    }

    public CellType getCellType() {
        return cellType;
    }

    public List<KVO> getKVOList() {
        return kvoList;
    }

    /**
     * Returns the live set, so changes made by callers affect isShowInCurrentLocation.
     */
    public HashSet<String> getLocalzationst() {
        return localzations;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeed() {
        return isNeed.equals("1");
    }

    public boolean isShowInCurrentLocation() {
        // With no session localization, every cell is shown. Otherwise a session value of "CN"
        // matches the set {CN,US} but not {US}.
        if (StringUtils.isEmpty(LoginSession.getLocalization()))
            return true;
        return localzations.size() <= 0 || localzations.contains(LoginSession.getLocalization());
    }


    public void serialize(XmlSerializer xmlSerializer) throws IOException {

        // Elements are written in a fixed order: Placeholder, Title, CellType, ActType, then the
        // KVOs. Empty or null fields are omitted, and no namespace is used.
        xmlSerializer.startTag(null, "Cell");

        if (!StringUtils.isEmpty(isNeed)) {
            xmlSerializer.startTag(null, "Placeholder");
            xmlSerializer.text(isNeed.toString());
            xmlSerializer.endTag(null, "Placeholder");
        }
        if (!StringUtils.isEmpty(title)) {
            xmlSerializer.startTag(null, "Title");
            xmlSerializer.text(title);
            xmlSerializer.endTag(null, "Title");
        }

        if (cellType != null) {
            xmlSerializer.startTag(null, "CellType");
            xmlSerializer.text(cellType.toString());
            xmlSerializer.endTag(null, "CellType");
        }

        if (actionType != null) {
            xmlSerializer.startTag(null, "ActType");
            xmlSerializer.text(actionType.toString());
            xmlSerializer.endTag(null, "ActType");
        }

        for (KVO kvo : getKVOList()) {
            kvo.serialize(xmlSerializer);
        }

        xmlSerializer.endTag(null, "Cell");
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setBOName(String boName) {
        this.boName = boName;
    }

    public void setCellType(CellType cellType) {
        this.cellType = cellType;
    }

    public void setChild(FragmentCellChild child) {
        this.child = child;
    }

    public void setIsNeed(String value) {
        this.isNeed = value;
    }

    public void setLocalzations(String localzationList) {
        // Each call replaces the previous set rather than adding to it.
        localzations.clear();

        if (!StringUtils.isEmpty(localzationList)) {
            // Parts are not trimmed, so "CN, US" stores " US", which does not match "US"; the
            // local array shadows the field, hence this.localzations.
            String[] localzations = localzationList.split(",");
            if (localzations != null)
                this.localzations.addAll(Arrays.asList(localzations));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
