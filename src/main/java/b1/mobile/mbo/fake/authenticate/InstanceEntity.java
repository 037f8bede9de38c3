/*
 * Models an instance choice and builds a list of them from XML. Each m:properties element becomes
 * one InstanceEntity filled from its d:ID and d:Name children, and toString picks the label.
 */
package b1.mobile.mbo.fake.authenticate;

import android.text.TextUtils;

import b1.mobile.mbo.base.BaseBusinessObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class InstanceEntity extends BaseBusinessObject
{
	public String instanceId;
	public String instanceName;
	
	@Override
	public String getKeyValue()
	{
		// The key is the name, not the ID, so two instances with the same name share a key.
		return instanceName;
	}
	
	@Override
	public String toString()
	{
		String s = "";
		// Falls back to the ID when the name is empty or null; for example, ID "7" with no name
		// shows "7".
		if (TextUtils.isEmpty(instanceName))
		{
			s = instanceId;
		}
		else
		{
			s = instanceName;
		}
		return s;
	}
	
	public static final ArrayList<InstanceEntity> generateInstanceList(String xml)
	{
		ArrayList<InstanceEntity> res = new ArrayList<>();
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException e)
		{
			// parser does not support the feature; it is left as it is
		}
		
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
			
			NodeList nodes = doc.getElementsByTagName("m:properties");
			
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node item = nodes.item(i);
				
				NodeList nodes2 = item.getChildNodes();
				InstanceEntity entity = new InstanceEntity();
				// Only direct children are read. A missing child leaves its field null, and a
				// repeated one keeps the last value.
				for (int j = 0; j < nodes2.getLength(); j++)
				{
					Node item2 = nodes2.item(j);
					if (item2.getNodeName().equals("d:ID"))
					{
						entity.instanceId = item2.getTextContent();
					}
					if (item2.getNodeName().equals("d:Name"))
					{
						entity.instanceName = item2.getTextContent();
					}
				}
				res.add(entity);
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a null xml or text that is not well-formed, gives an empty list
			// and drops the entries built so far.
			res = new ArrayList<>();
		}
		return res;
	}
}
