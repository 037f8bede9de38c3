/*
 * Section of a segment: an ordered list of cells plus an optional list binding, reorder flag and
 * section type, serialized as a Section element whose optional children come before the cells.
 */
package b1.mobile.android.fragment;

import app.mobile.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class FragmentSection implements Serializable {
	public static final String	LIST_SECTION_UDFS	= "udfs";

	public enum SectionType {
		Section_List, None
	};

	private ArrayList<FragmentCell>	fragmentCells	= new ArrayList<FragmentCell>();
	private String					listBindValue;
	private String					reorder;
	/**
	 * Defaults to None, which is never written out; only Section_List produces a Type element.
	 */
	private SectionType				sectionType		= SectionType.None;

	public void addCell(FragmentCell fragmentCell) {
		this.fragmentCells.add(fragmentCell);
	}

	public ArrayList<FragmentCell> getFragmentCells() {
		return this.fragmentCells;
	}

	public String getListBindValue() {
		return this.listBindValue;
	}

	public SectionType getSectionType() {
		return this.sectionType;
	}

	/**
	 * True only when the reorder string is exactly "1"; null, empty or any other text such as
	 * "true" gives false.
	 */
	public boolean isReorder() {
		return reorder != null && reorder.equalsIgnoreCase("1");
	}

	public void serialize(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "Section");

		// The raw reorder string is written as is, so a value like "0" is still emitted even
		// though isReorder reports false for it.
		if (!StringUtils.isEmpty(this.reorder)) {
			serializer.startTag(null, "Reorder");
			serializer.text(this.reorder.toString());
			serializer.endTag(null, "Reorder");
		}

		// list section
		if (sectionType != null && sectionType.toString().equals(SectionType.Section_List.toString())) {
			// type
			serializer.startTag(null, "Type");
			// Reached only for Section_List, because the check compares toString values; a None or
			// null type leaves out the Type element.
			serializer.text(this.sectionType.toString());
			serializer.endTag(null, "Type");
		}

		// list bind value
		if (!StringUtils.isEmpty(listBindValue)) {
			serializer.startTag(null, "ListBindValue");
			serializer.text(listBindValue);
			serializer.endTag(null, "ListBindValue");
		}

		// Cells are written last, after all optional elements, in list order.
		for (FragmentCell cell : fragmentCells) {
			cell.serialize(serializer);
		}

		serializer.endTag(null, "Section");
	}

	/**
	 * Stores the given list itself, so later addCell calls add to the caller's list.
	 */
	public void setFragmentCells(ArrayList<FragmentCell> fragmentCells) {
		this.fragmentCells = fragmentCells;
	}

	public void setListBindValue(String listBindValue) {
		this.listBindValue = listBindValue;
	}

	public void setReorder(String reorder) {
		this.reorder = reorder;
	}

	public void setSectionType(SectionType sectionType) {
		this.sectionType = sectionType;
	}

}
