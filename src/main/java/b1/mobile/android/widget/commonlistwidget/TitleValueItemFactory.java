/*
 * Static helpers that build title/value rows; the coloured variant builds a plain row, then
 * replaces the scheme's default title and value colour ids before returning it.
 */
package b1.mobile.android.widget.commonlistwidget;

/**
 * Title/value rows, plain or with given title and value colours.
 */
public abstract class TitleValueItemFactory {

    public static TitleValueListItem createItem(String title, String value) {
        return new TitleValueListItem(title, value);
    }

    public static TitleValueListItem createColoredItem(String title, String value, int titleColor, int valueColor) {
        TitleValueListItem item = new TitleValueListItem(title, value);
        item.setTitleColor(titleColor);
        item.setValueColor(valueColor);
        return item;
    }
}
