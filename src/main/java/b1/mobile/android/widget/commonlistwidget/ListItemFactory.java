/*
 * Creates the rows used by detail and edit screens. Each factory method returns a new item, and a
 * subclass changes one kind of row by overriding its method.
 */
package b1.mobile.android.widget.commonlistwidget;

import androidx.fragment.app.Fragment;

import b1.mobile.android.fragment.document.DocumentDetailHeaderDecorator;
import b1.mobile.android.fragment.document.DocumentDetailLineDecorator;
import b1.mobile.android.fragment.document.DocumentDraftDetailHeaderDecorator;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.draft.Draft;

import java.lang.reflect.Field;

/**
 * The app's list item factory (AppContext.getCommonListWidgets()); an app subclass overrides the
 * items it builds its own way.
 */
public class ListItemFactory {

    public TitleValueListItem createTitleValueListItem(String title, String value) {
        return new TitleValueListItem(title, value);
    }

    /**
     * Both aliases route through createTitleValueListItem, so overriding that one method also
     * changes the title-value and price mode rows.
     */
    public TitleValueListItem createTitleValueItem(String title, String value) {
        return createTitleValueListItem(title, value);
    }

    public TitleValueListItem createPriceModeItem(String title, String value) {
        return createTitleValueListItem(title, value);
    }

    public MBOFieldListItem createMBOFieldListItem(String title, BusinessObject bo, Field field, Fragment fragment) {
        return new MBOFieldListItem(title, bo, field, fragment);
    }

    /**
     * The document header row; drafts also show their approval state.
     */
    public GenericListItem createDocumentInfoItem(BaseDocument doc) {
        // A Draft gets the draft header, and every other document gets the plain one.
        return doc instanceof Draft ? new DocumentDraftDetailHeaderDecorator(doc) : new DocumentDetailHeaderDecorator(doc);
    }

    /**
     * No line decorator of its own: null lets the caller use the default one.
     */
    public DocumentDetailLineDecorator createLineDecorator(BaseDocument doc) {
        return null;
    }

    public DocumentDetailLineDecorator findDetailLineDecorator(BaseDocument doc) {
        // Forwards to createLineDecorator, so a subclass overrides only that method and both
        // lookups follow it.
        return createLineDecorator(doc);
    }
}
