/*
 * Titled group of sections; serialize writes a Segment element that wraps each section in list
 * order. The title is only stored and read here and is never written to the XML.
 */
package b1.mobile.android.fragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class FragmentSegment implements Serializable {
	private ArrayList<FragmentSection>	sections	= new ArrayList<FragmentSection>();
	private String						title;

	public void addSection(FragmentSection section) {
		sections.add(section);
	}

	public ArrayList<FragmentSection> getSections() {
		return this.sections;
	}

	public String getTitle() {
		return this.title;
	}

	public void serialize(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "Segment");

		for (FragmentSection section : this.sections) {
			section.serialize(serializer);
		}

		serializer.endTag(null, "Segment");
	}

	/**
	 * Stores the given list itself, so later addSection calls add to the caller's list.
	 */
	public void setSections(ArrayList<FragmentSection> sections) {
		this.sections = sections;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
