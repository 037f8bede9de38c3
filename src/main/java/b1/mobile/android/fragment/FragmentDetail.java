/*
 * Root of a detail definition: an optional header plus an ordered list of segments, each holding
 * sections of cells, which can be written out as an XML document. save opens the document and the
 * Root element, adds the version attribute and the Type, Title and SegmentType elements only when
 * they are non-empty, then calls serialize to emit the header followed by each segment in list
 * order. The isModified flag is only stored and returned here and never reaches the XML.
 */
package b1.mobile.android.fragment;

import android.util.Xml;

import app.mobile.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class FragmentDetail implements Serializable {
	private ArrayList<FragmentSegment>	segments = new ArrayList<FragmentSegment>();
	private String						type;
	private String						title;
	private String						segmentType;
	private String						rootVersion;
	private FragmentHeader				header;
	private boolean						isModified;

	public void addSegment(FragmentSegment detailSegment) {
		segments.add(detailSegment);
	}

	public FragmentHeader getHeader() {
		return header;
	}

	public String getRootVersion() {
		return rootVersion;
	}

	public String getSegmentType() {
		return segmentType;
	}

	public ArrayList<FragmentSegment> getSegments() {
		return segments;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public boolean isModified() {
		return isModified;
	}

	/**
	 * Writes a complete UTF-8 standalone document and then flushes and closes the given stream, so
	 * the caller cannot write anything more to output after this returns.
	 */
	public void save(OutputStream output) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		String encoding = "UTF-8";

		serializer.setOutput(output, encoding);
		serializer.startDocument(null, true);

		// root
		serializer.startTag(null, "Root");

		// The version attribute has to come directly after the Root start tag, because
		// XmlSerializer accepts attributes only before any child element or text is written.
		if (!StringUtils.isEmpty(rootVersion)) {
			serializer.attribute(null, "version", rootVersion);
		}

		// type
		if (!StringUtils.isEmpty(type)) {
			serializer.startTag(null, "Type");
			serializer.text(type);
			serializer.endTag(null, "Type");
		}

		// title
		if (!StringUtils.isEmpty(title)) {
			serializer.startTag(null, "Title");
			serializer.text(title);
			serializer.endTag(null, "Title");
		}

		// segment type
		if (!StringUtils.isEmpty(segmentType)) {
			serializer.startTag(null, "SegmentType");
			serializer.text(segmentType);
			serializer.endTag(null, "SegmentType");
		}

		// Header and segments are nested inside Root, after the optional Type, Title and
		// SegmentType elements.
		this.serialize(serializer);

		// end tag
		serializer.endTag(null, "Root");

		serializer.endDocument();
		output.flush();
		output.close();
	}

	/**
	 * Writes only the body, header first and then the segments, without document or Root tags, so
	 * it expects a serializer that already has an open element; a null header is skipped and an
	 * empty segment list writes nothing.
	 */
	public void serialize(XmlSerializer serializer) throws IOException {
		// Header
		if (header != null) {
			header.serialize(serializer);
		}

		for (FragmentSegment segment : segments) {
			segment.serialize(serializer);
		}
	}

	public void setHeader(FragmentHeader header) {
		this.header = header;
	}

	public void setModified(boolean isModified) {
		this.isModified = isModified;
	}

	public void setRootVersion(String rootVersion) {
		this.rootVersion = rootVersion;
	}

	public void setSegmentType(String segmentType) {
		this.segmentType = segmentType;
	}

	public void setSegments(ArrayList<FragmentSegment> segments) {
		this.segments = segments;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
