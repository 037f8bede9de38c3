/*
 * Supplies one shared factory for sales document detail rows. It builds the standard document line
 * decorator and sales-specific title/value items.
 */
package app.mobile.android.widget;

import b1.mobile.android.fragment.document.DocumentDetailLineDecorator;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.mbo.rensator.BaseDocument;

/**
 * item factory for sales document detail presentation.
 */
public class SalesListItemFactory extends ListItemFactory {
    public static SalesListItemFactory getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM's class
     * initialization creates the instance lazily and only once.
     */
    private static abstract class SingletonHolder{
        private static final SalesListItemFactory INSTANCE = new SalesListItemFactory();
    }

    @Override
    public DocumentDetailLineDecorator createLineDecorator(BaseDocument doc){
        return new DocumentDetailLineDecorator(doc);
    }

    @Override
    public TitleValueListItem createTitleValueListItem(String title, String value){
        // Title/value rows from this factory are SalesTitleValueListItem instances.
        return new SalesTitleValueListItem(title,value);
    }
}
