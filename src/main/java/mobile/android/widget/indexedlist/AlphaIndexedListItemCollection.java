/*
 * Turns the sorted item list inherited from IndexedListItemCollection into a section index. A
 * LinkedHashMap maps each distinct index-key string to the first position where it appears, and
 * sections holds those keys in list order. Both are rebuilt lazily whenever sections is null,
 * which the parent's setDirty causes after every change.
 */
package mobile.android.widget.indexedlist;

import android.widget.SectionIndexer;

import app.mobile.util.PinyinHelper;
import app.mobile.util.StringUtils;

import java.util.LinkedHashMap;

/** Adds sections to an IndexedListItemCollection based on the index keys of the items in the list. */

public class AlphaIndexedListItemCollection<T extends IndexedListItem> extends IndexedListItemCollection<T> implements SectionIndexer{

	public static class AlphaIndexedListSectionHeader extends IndexedListSectionHeader {

		AlphaIndexedListSectionHeader(Comparable letter) {
			super(letter);
		}	
	}

	/**
	 * Gets the text's first character in upper case, using its pinyin letter where one is known.
	 * If blank returns '#'.
	 * @param label
	 * @return Either '#' or the indexed character
	 */
	public static Character getInitialLetter(String label) {
		Character alphaCharacter;
		if (label != null) {
			label = label.trim();
		}
		// A null or all-blank label gives '#'; "  lemon" trims to "lemon" and gives 'L' unless a
		// pinyin letter is found for its first character.
		if (StringUtils.isEmpty(label))
			alphaCharacter = '#';
		else {
			Character pinyin = PinyinHelper.getInstance().getPinyinChar(label.charAt(0));
			alphaCharacter = pinyin != null ? Character.toUpperCase(pinyin) : label.toUpperCase().charAt(0);
		}
		return alphaCharacter;
	}

	void buildAlphaIndexer() {
		sectionIndexer = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < list.size(); i++) {
			String name = list.get(i).getIndexKey().toString();
			if (!sectionIndexer.containsKey(name)) {
				// Only the first position of a key is kept, so with headers shown it points at the
				// section header, which addItem inserts before its items.
				sectionIndexer.put(name, new Integer(i));
			}
		}
		sections = new String[sectionIndexer.size()];
		sectionIndexer.keySet().toArray(sections);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sections == null)
			buildAlphaIndexer();

		// Out-of-range indexes are clamped; with no sections the index becomes -1, but the empty
		// check below returns 0 before it is used.
		if (sectionIndex >= sections.length) {
			sectionIndex = sections.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}

		if (this.sectionIndexer.size() == 0) {
			return 0;
		} else {
			return this.sectionIndexer.get(sections[sectionIndex]).intValue();
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		if (sections == null)
			buildAlphaIndexer();
		
		int last = 0;
		// Finds the section starting closest below position: with starts 0, 5, 9 and position 7
		// the result is 1; a position before all starts gives 0.
		int lastDifference = Integer.MAX_VALUE;
		for (int i = 0; i < sections.length; i++) {
			int sectionPosition = this.sectionIndexer.get(sections[i]).intValue();
			if (sectionPosition == position)
				return i;
			
			if (sectionPosition < position) {
				int difference = position - sectionPosition;
				if (difference < lastDifference) {
					lastDifference = difference;
					last = i;
				}	
			}
		}
		return last;
	}

	@Override
	public Object[] getSections() {
		if (sections == null)
			buildAlphaIndexer();
		return sections;
	}


}
