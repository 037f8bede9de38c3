/*
 * Header of a detail: a header type plus an ordered list of key/value/observe entries, written as
 * a Header element with a HeaderType child followed by one KVO element for each entry.
 */
package b1.mobile.android.fragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class FragmentHeader implements Serializable {

	private HeaderType	headerType;
	private List<KVO>	kvoList	= new ArrayList<KVO>();

	public void addKVO(KVO kvo) {
		this.kvoList.add(kvo);
	}

	public HeaderType getHeaderType() {
		return headerType;
	}

	public List<KVO> getKVOList() {
		return this.kvoList;
	}

	/**
	 * headerType must be set before this is called, since its toString supplies the HeaderType
	 * text; unlike the optional elements elsewhere, HeaderType is always written.
	 */
	public void serialize(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "Header");
		serializer.startTag(null, "HeaderType");
		serializer.text(headerType.toString());
		serializer.endTag(null, "HeaderType");

		for (KVO kvo : kvoList) {
			kvo.serialize(serializer);
		}
		serializer.endTag(null, "Header");
	}

	public void setHeaderType(HeaderType headerType) {
		this.headerType = headerType;
	}

	public enum HeaderType {
		ActivityDetailType, Header_Detail
	}
}
