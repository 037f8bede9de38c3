package mobile.android.widget.indexedlist;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import app.mobile.util.AppLogger;

import java.text.DecimalFormat;

/**
 * List item that supports an index key used to determine how the item is sorted or divided into sections in an 
 * IndexedListItemCollection.
 */
public abstract class IndexedListItem<T> extends GenericListItem<T> {
	/**
	 * Carries out the algorithm to determine the indexKey for this list item.
	 */
	private IndexKeyStrategy strategy;

	public IndexedListItem(T data, int viewType, boolean enabled) {
		super(data, viewType, enabled);
	}

	/**
	 * converter to a string with 1 decimal digits
	 * @param amount
	 * @return
	 */
	public String generateAmountByString(String amount) {
		// The "0.0" pattern keeps one decimal digit, e.g. 2500 becomes "2.5K" and 1500000 becomes
		// "1.5M".
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		String twoDecimalsVal = null;
		try {
			Double amountByDouble = Double.parseDouble(amount);
			// Values above 100 are already shown in thousands, so 150 becomes "0.2K"; 100 and
			// below are shown as the plain number.
			if(100 < amountByDouble && amountByDouble < 1000000){
				twoDecimalsVal = String.format("%s%s", decimalFormat.format(amountByDouble/1000), "K");
			}else if(1000000 <= amountByDouble && amountByDouble < 1000000000){
				twoDecimalsVal = String.format("%s%s", decimalFormat.format(amountByDouble/1000000), "M");
			}else if(amountByDouble >= 1000000000){
				twoDecimalsVal = String.format("%s%s", decimalFormat.format(amountByDouble/1000000000), "B");
			}else{
				twoDecimalsVal = decimalFormat.format(amountByDouble);
			}
		} catch(NullPointerException e) {
			AppLogger.debug(e.getMessage());
		} catch (ArithmeticException e) {
			AppLogger.debug(e.getMessage());
		} catch (IllegalArgumentException e) {
			AppLogger.debug(e.getMessage());
		}
		return twoDecimalsVal;
	}

	/**
	 * This key is also used to generate sort separators etc.
	 */
	public Comparable getIndexKey() {
		// Without a strategy the key is null, and the collection calls toString and compareTo on
		// it when adding items.
		return strategy != null ? strategy.computeIndexKey(getData()) : null;
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	public void setColorForTextView(TextView codeText, String searchHint,String firstColor, String secondColor)
	{
		SpannableStringBuilder card = new SpannableStringBuilder(codeText.getText().toString());
		final String str = codeText.getText().toString();
		// If the hint is not found, indexOf gives -1, so the first span is empty and the whole
		// text takes the second colour.
		int firstWordEndIndex = str.indexOf(searchHint);
		ForegroundColorSpan fcsBlue = new ForegroundColorSpan(Color.parseColor(firstColor));
		// The first colour covers the text up to and including the first character of the hint.
		card.setSpan(fcsBlue, 0, firstWordEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		final ForegroundColorSpan fcsGray = new ForegroundColorSpan(Color.parseColor(secondColor));
		card.setSpan(fcsGray, firstWordEndIndex + 1,codeText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		codeText.setText(card);
	}

	/**
	 * Referenced by our collection.
	 * @param indexStrategy
	 */
	public void setIndexStrategy(IndexKeyStrategy indexStrategy) {
		strategy = indexStrategy;
	}

}
