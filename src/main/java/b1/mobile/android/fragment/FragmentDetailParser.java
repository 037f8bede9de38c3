/*
 * Turns a layout XML document into a FragmentDetail tree by walking an XmlPullParser in recursive
 * descent. Each parseX method starts with the parser on its element's start tag, steps forward
 * with next(), fills its object from child tags, and returns when it reaches its own end tag. The
 * caller therefore resumes just after that element and never sees the child's inner tags; a
 * Section's Type, for example, is handled by parseSection and is not taken as the detail's Type.
 * readText pulls the text of simple value elements. The public entry points create a fresh parser
 * through setInput and turn any exception into a null result.
 */
package b1.mobile.android.fragment;

import android.util.Pair;
import android.util.Xml;

import app.mobile.util.ResourceUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FragmentDetailParser {
	/**
	 * Shared by every parse method and replaced on each setInput, so one instance must not parse
	 * two documents at once.
	 */
	private XmlPullParser parser;
	FragmentDetail detail = null;
	
	/**
	 * Text elements here use continue, so the event returned by readText is examined on the next
	 * pass without another next() call.
	 */
	private FragmentCell parseCell() throws IOException, XmlPullParserException {
		int type = parser.next();
		FragmentCell cell = new FragmentCell();
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.END_TAG) {
				if (parser.getName().equals("Cell"))
					return cell;
			} else 	if (type == XmlPullParser.START_TAG) {
				if (parser.getName().equals("KVO")) {
					KVO kvo = parseKvo();
					cell.addKVO(kvo);
				} else 
				if ( parser.getName().equals("Title")) {
					Pair<Integer,String> result = readText();
					type = result.first;
					cell.setTitle(result.second);
					continue;
				} else 
				if (parser.getName().equals("CellType")) {
					Pair<Integer,String> result = readText();
					type = result.first;
					// valueOf throws IllegalArgumentException for a name outside the enum.
					// parseFile and parseRawResource catch it, so the whole document then yields
					// null.
					cell.setCellType(FragmentCell.CellType.valueOf(result.second));
					continue;
				} else 
				if (parser.getName().equals("ActType")) {
					Pair<Integer,String> result = readText();
					type = result.first;
					cell.setActionType(FragmentCell.ActionType.valueOf(result.second));
					continue;
				}  else 
				if (parser.getName().equals("Localization")) {
					Pair<Integer,String> result = readText();
					type = result.first;
					cell.setLocalzations(result.second);	
					continue;
				} else 
				if (parser.getName().equals("Placeholder")) {
					// The Need text is passed on as it is, which is null when Placeholder has no
					// Need child.
					String text = parsePlaceholder();
					cell.setIsNeed(text);
				} else 
				if (parser.getName().equals("ActChild")) {
					FragmentCellChild child = parseChild();
					cell.setChild(child);
				}
			}
			type = parser.next();
		}
		return cell;

	}
	
	/**
	 * Returns null if the document ends before the closing ActChild tag.
	 */
	private FragmentCellChild parseChild() throws IOException, XmlPullParserException {
		int type = parser.next();
		String boName = null;
		String childXMLName = null;
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.END_TAG) {
				if (parser.getName().equals("ActChild"))
					return new FragmentCellChild(boName, childXMLName);
			} else if (type == XmlPullParser.START_TAG) {
				if (parser.getName().equals("BOName")) {
					Pair<Integer, String> result = readText();
					type = result.first;
					boName = result.second;
				} else if (parser.getName().equals("ChildXMLName")) {
					Pair<Integer, String> result = readText();
					type = result.first;
					childXMLName = result.second;
				}
			}
			type = parser.next();
		}
		return null;
	}
	

	/**
	 * Scans the whole document for a Root start tag; if more than one appears, the last parsed
	 * body is kept.
	 */
	private FragmentDetail parseDetail() throws IOException, XmlPullParserException {

		Map<String, FragmentCellChild> children = new HashMap<String, FragmentCellChild>();

		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				if (parser.getName().equals("Root")) {
					detail = parseDetailBody();
				}
			}
			event = parser.next();
		}
		return detail;
	}

	private FragmentDetail parseDetailBody() throws IOException, XmlPullParserException {
		FragmentDetail detail = new FragmentDetail();
		// Starts from the current event, the Root start tag, instead of calling next(). That tag
		// matches no branch, so the first pass simply moves on.
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.END_TAG) {
				// parseHeader and parseSegment consume their elements through the end tags, so
				// nested Title or Type tags never reach the checks below.
				if (parser.getName().equals("Root"))
					return detail;
			} else if (event == XmlPullParser.START_TAG) {
				if (parser.getName().equals("Header")) {
					FragmentHeader header = parseHeader();
					if (header != null)
						detail.setHeader(header);
				} else if (parser.getName().equals("Segment")) {
					FragmentSegment segment = parseSegment();
					if (segment != null)
						detail.addSegment(segment);
				} else if (parser.getName().equals("Title")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					detail.setTitle(result.second);
				} else if (parser.getName().equals("Type")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					detail.setType(result.second);
				} else if (parser.getName().equals("SegmentType")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					detail.setSegmentType(result.second);
				}
			}
			event = parser.next();
		}
		return detail;
	}

	private FragmentHeader parseHeader()throws IOException, XmlPullParserException {
		int event = parser.next();
		FragmentHeader header = new FragmentHeader();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.END_TAG) {
				if (parser.getName().equals("Header"))
					return header;
			} else if (event == XmlPullParser.START_TAG) {
				if (parser.getName().equals("KVO")) {
					KVO kvo = parseKvo();
					header.addKVO(kvo);
				} else if (parser.getName().equals("HeaderType")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					header.setHeaderType(FragmentHeader.HeaderType.valueOf(result.second));
					continue;
				}
			}
			event = parser.next();
		}
		return header;
	}

	/**
	 * A missing Key, Value or Observe child leaves that field null in the KVO; the method returns
	 * null only if the document ends first.
	 */
	private KVO parseKvo() throws IOException, XmlPullParserException {
		int event = parser.next();
		String key = null;
		String value = null;
		String observe = null;
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.END_TAG) {
				if (parser.getName().equals("KVO"))
					return new KVO(key, value, observe);
			} else if (event == XmlPullParser.START_TAG) {
				if (parser.getName().equals("Key")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					key = result.second;
				} else if (parser.getName().equals("Value")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					value = result.second;
				} else if (parser.getName().equals("Observe")) {
					Pair<Integer, String> result = readText();
					event = result.first;
					observe = result.second;
				}
			}
			event = parser.next();
		}
		return null;
	}
	
	private String parsePlaceholder() throws IOException, XmlPullParserException {
		int type = parser.next();
		String need = null;
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.END_TAG) {
				if (parser.getName().equals("Placeholder"))
					return need;
			} else if (type == XmlPullParser.START_TAG) {
				if (parser.getName().equals("Need")) {
					Pair<Integer, String> result = readText();
					type = result.first;
					need = result.second;
				} 
			}
			type = parser.next();
		}
		return "";
	}

	private FragmentSection parseSection() throws IOException, XmlPullParserException {
		int type = parser.next();
		FragmentSection section = new FragmentSection();
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.END_TAG) {
				if (parser.getName().equals("Section"))
					return section;
			} else if (type == XmlPullParser.START_TAG) {
				if (parser.getName().equals("Cell")) {
					FragmentCell cell = parseCell();
					section.addCell(cell);
				} else if (parser.getName().equals("Type")) {
					Pair<Integer, String> result = readText();
					type = result.first;
					section.setSectionType(FragmentSection.SectionType.valueOf(result.second));
				} else if (parser.getName().equals("ListBindValue")) {
					Pair<Integer, String> result = readText();
					type = result.first;
					section.setListBindValue(result.second);
				} else if (parser.getName().equals("Reorder")) {
					Pair<Integer, String> result = readText();
					type = result.first;
					section.setReorder(result.second);
				}
			}
			type = parser.next();
		}
		return section;
	}

	private FragmentSegment parseSegment() throws IOException, XmlPullParserException {
		int type = parser.next();
		FragmentSegment segment = new FragmentSegment();
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.END_TAG) {
				if (parser.getName().equals("Segment"))
					return segment;
			} else if (type == XmlPullParser.START_TAG) {
				if (parser.getName().equals("Section")) {
					FragmentSection section = parseSection();
					segment.addSection(section);
				}
			}
			type = parser.next();
		}
		return segment;
	}
		
	/**
	 * Advances exactly one event. For <Title>Leads</Title> it returns (TEXT, "Leads") with the
	 * parser on the text. For an empty <Title/> it returns (END_TAG, null) with the parser already
	 * on the end tag. A caller that then calls next() skips the event after the text, normally the
	 * element's own end tag.
	 */
	private Pair<Integer, String> readText() throws IOException, XmlPullParserException {
		String result = null;
		int type = parser.next();
		if (type == XmlPullParser.TEXT) {
			result = parser.getText();
		}
		return new Pair<Integer, String>(type, result);
	}
	
	/**
	 * Each call creates a new pull parser that reads the stream as UTF-8.
	 */
	private void setInput(InputStream in) {
		parser = Xml.newPullParser();
		try {
			parser.setInput(in, "UTF-8");
		} catch (XmlPullParserException e) {
		}
	}
	
	public FragmentDetail parseRawResource(int resourceId) {
		try {
			setInput(ResourceUtil.getResources2().openRawResource(resourceId));

			// Any exception, including malformed XML or an unknown enum name, gives null.
			return parseDetail();
		} catch (Exception ex) {
		}
		return null;
	}
	
	/**
	 * Any failure, including a missing file, gives null. The stream is closed before returning.
	 */
	public FragmentDetail parseFile(String filename) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(filename);
			setInput(in);
			in.toString();
			// parseDetail runs while the stream is still open; the finally block closes it after
			// the result is built.
			return parseDetail();
		} catch (Exception ex) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}	
}
