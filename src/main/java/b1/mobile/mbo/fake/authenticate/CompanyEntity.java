/*
 * Models a company choice and builds a list of them from XML. generateCompanyList turns each
 * m:properties element into one CompanyEntity, and toString gives its label.
 */
package b1.mobile.mbo.fake.authenticate;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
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

public class CompanyEntity extends BaseBusinessObject
{
	@BaseApi.ApiProperty("company")
	public String company;
	@BaseApi.ApiProperty("localization")
	public String localization;
	@BaseApi.ApiProperty("companyName")
	public String companyName;
	
	@Override
	public String getKeyValue()
	{
		return company;
	}
	
	@Override
	public String toString()
	{
		// With companyName empty or null, the label is the bare company code. Otherwise, for
		// companyName "North" and company "N01", it is "North (N01)".
		String s = "";
		if (TextUtils.isEmpty(companyName))
		{
			s = company;
		}
		else
		{
			s = String.format("%s (%s)", companyName, company);
		}
		return s;
	}
	
	public static final ArrayList<CompanyEntity> generateCompanyList(String xml)
	{
		ArrayList<CompanyEntity> res = new ArrayList<>();
		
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
			
			// Elements are matched by their full prefixed name, so only ones written exactly as
			// m:properties count.
			NodeList nodes = doc.getElementsByTagName("m:properties");
			
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node item = nodes.item(i);
				
				NodeList nodes2 = item.getChildNodes();
				CompanyEntity entity = new CompanyEntity();
				// Only direct children are read. A missing d:Name or d:Localization leaves that
				// field null, a repeated one keeps the last value, and companyName is never set
				// here.
				for (int j = 0; j < nodes2.getLength(); j++)
				{
					Node item2 = nodes2.item(j);
					if (item2.getNodeName().equals("d:Name"))
					{
						entity.company = item2.getTextContent();
					}
					if (item2.getNodeName().equals("d:Localization"))
					{
						entity.localization = item2.getTextContent();
					}
				}
				res.add(entity);
			}
		}
		catch (Exception e)
		{
			// Any failure, a null xml included, gives an empty list and drops the entries already
			// built.
			res = new ArrayList<>();
		}
		return res;
	}
}
