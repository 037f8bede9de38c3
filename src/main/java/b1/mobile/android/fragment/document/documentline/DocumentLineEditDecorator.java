/*
 * Renders one editable cart row for a document line: description, item code, a quantity field,
 * plus, minus and delete buttons, and one or two price/total lines. Every edit writes straight
 * into the wrapped DocumentLine. The buttons then call the IDataChangeListener given to
 * setDataChangeListener, passing null for a quantity change and the line itself for a delete. A
 * typed quantity does not call the listener; instead it sets needPreviewDocument when the listener
 * is a BaseDocumentItemCartFragment. Alternative lines have their description and price texts
 * coloured with one theme colour.
 */
package b1.mobile.android.fragment.document.documentline;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.document.BaseDocumentItemCartFragment;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.rensator.DocumentLine;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.mobile.view.ExtendedEditText;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class DocumentLineEditDecorator extends GroupListItem<DocumentLine> {
    public final static int LAYOUT = LayoutRes.fiori2_documentline_edit;
    /**
     * Stays null until setDataChangeListener is called, and every handler checks for that before
     * using it.
     */
    private IDataChangeListener listener;
    public DocumentLineEditDecorator(DocumentLine data, int layoutId) {
        super(data, layoutId, true);
    }
    public void setDataChangeListener(IDataChangeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public boolean isEnabled() {
        return true;
    }
    @Override
    public boolean isInteractive() {
        return true;
    }
    
    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        final DocumentLine documentLine = getData();

        final TextView itemDescription = (TextView) view.findViewById(ViewIds.itemName);
        itemDescription.setText(documentLine.getItemDescription());

        TextView itemCode = (TextView) view.findViewById(ViewIds.itemCode);
        itemCode.setText(documentLine.getItemCode());

        final ExtendedEditText quantity = (ExtendedEditText) view.findViewById(ViewIds.quantity);
        final String previousQuantity = documentLine.getQuantity();
        quantity.setText(previousQuantity);
        
        final TextView firstLinePrice = (TextView) view.findViewById(ViewIds.firstLinePrice);
        firstLinePrice.setText(documentLine.firstLinePriceDisplay);
        
        final TextView firstLineTotal = (TextView) view.findViewById(ViewIds.firstLineTotal);
        firstLineTotal.setText(documentLine.firstLineTotalDisplay);
        
        final TextView secondLinePrice = (TextView) view.findViewById(ViewIds.secondLinePrice);
        secondLinePrice.setText(documentLine.secondLinePriceDisplay);
        
        final TextView secondLineTotal = (TextView) view.findViewById(ViewIds.secondLineTotal);
        secondLineTotal.setText(documentLine.secondLineTotalDisplay);
        
        // The second price and total rows are made visible only for "pmdNetAndGross", and a null
        // priceMode is checked first. Otherwise their visibility is left as the layout defines it.
        if (documentLine.priceMode != null && documentLine.priceMode.equals("pmdNetAndGross")) {
            final LinearLayout secondLinePriceLayout = (LinearLayout) view.findViewById(ViewIds.secondLinePriceLinearLayout);
            final LinearLayout secondLineTotalLayout = (LinearLayout) view.findViewById(ViewIds.secondLineTotalLinearLayout);
            secondLinePriceLayout.setVisibility(View.VISIBLE);
            secondLineTotalLayout.setVisibility(View.VISIBLE);
        }
        
        // On focus change, replace the watchers with one that stores an edited quantity
        quantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes on both gain and loss, so removing all watchers first keeps
                // exactly one watcher installed instead of stacking a new one each time.
                quantity.removeAllTextWatchers();
                quantity.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            String newText = quantity.getText().toString();
                            if (!StringUtils.isEmpty(newText)) {
                                // Compared numerically against the line's current quantity, so "2"
                                // and "2.0" count as unchanged; unparsable input throws and is
                                // ignored by the catch, leaving the line unchanged.
                                if (StringUtils.isEmpty(documentLine.getQuantity()) || !Double.valueOf(Double.parseDouble(documentLine.getQuantity())).equals(Double.parseDouble(newText))) {
                                    documentLine.setQuantity(newText);
                                    // The instanceof test is also false for a null listener, and
                                    // no onDataChanged call is made for typed edits.
                                    if (listener instanceof BaseDocumentItemCartFragment) {
                                        ((BaseDocumentItemCartFragment) listener).needPreviewDocument = true;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                });
            }
        });
        
        // The item code and quantity keep their default colour; only the description and the four
        // price/total texts change.
        if (documentLine.isAlternative()) {
        	int color = ResourceUtil.getColor(ColorIds.B1Color5);
            itemDescription.setTextColor(color);
            firstLinePrice.setTextColor(color);
            firstLineTotal.setTextColor(color);
            secondLinePrice.setTextColor(color);
            secondLineTotal.setTextColor(color);
        }

        ImageButton minusButton = (ImageButton) view.findViewById(ViewIds.minusButton);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentLine documentLine = getData();
                // The parsed quantity is truncated to an int, so "2.7" becomes 2 and the minus
                // click sets it to 1; an empty quantity reads as 0 and is left unchanged.
                int newQuantity = StringUtils.isEmpty(documentLine.getQuantity()) ? 0 : (int) Double.parseDouble(documentLine.getQuantity());
                // Never goes below 1, but the listener is still notified even when nothing
                // changed.
                if (newQuantity > 1) {
                    newQuantity -= 1;
                    documentLine.setQuantity(String.valueOf(newQuantity));
                    quantity.setText(documentLine.getQuantity());
                }

                if (listener != null) listener.onDataChanged(null, DocumentLineEditDecorator.this);
            }
        });

        ImageButton plusButton = (ImageButton) view.findViewById(ViewIds.plusButton);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentLine documentLine = getData();
                // Same truncation as minus: "2.5" becomes 3 after the increment, and an empty
                // quantity becomes 1.
                int newQuantity = StringUtils.isEmpty(documentLine.getQuantity()) ? 0 : (int) Double.parseDouble(documentLine.getQuantity());
                newQuantity += 1;
                documentLine.setQuantity(String.valueOf(newQuantity));
                // If the focus watcher is installed, this setText fires it, but the line already
                // holds the same number, so the watcher changes nothing.
                quantity.setText(documentLine.getQuantity());

                if (listener != null) listener.onDataChanged(null, DocumentLineEditDecorator.this);
            }
        });

        View deleteButton = view.findViewById(ViewIds.deleteButton);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike plus and minus, the line itself is passed as the first argument, which
                // the listener can treat as a delete; nothing happens without a listener.
                if (listener != null) {
                    DocumentLine removedLine = getData();
                    listener.onDataChanged(removedLine, DocumentLineEditDecorator.this);
                }
            }
        });

    }

}
