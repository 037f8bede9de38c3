/*
 * Parses a form snippet as XML and copies into public fields the form's action and method, plus
 * the values of inputs named SAMLRequest, RelayState and SAMLResponse. success is set only when
 * every step ran without an exception. getSldPath then reduces the stored action URL to its
 * scheme, host and any explicit port.
 */
package saml;

import java.io.ByteArrayInputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SamlParams {

    public String method;
    public String url;
    public String samlRequest;
    public String samlResponse;
    public String relayState;
    /**
     * A failure partway through leaves earlier fields set, so hasForm can be true while success is
     * false.
     */
    public boolean success = false;
    public boolean hasForm = false;

    public SamlParams(String htmlForm) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Keep external entities out wherever the parser allows turning them off.
        try {
            // If the first feature is rejected, the second is skipped; either way parsing goes
            // ahead.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            // Input that is not well-formed XML, as plain HTML often is not, makes parse throw and
            // leaves success false.
            Document doc = db.parse(new InputSource(new ByteArrayInputStream(htmlForm.getBytes("utf-8"))));
            NodeList formNodes = doc.getElementsByTagName("form");
            Node formNode = formNodes.item(0);
            this.hasForm = formNode != null;
            // With no form element, formNode is null, so this throws and the constructor ends with
            // success false; a missing action or method attribute fails the same way.
            NamedNodeMap formNodeAttrs = formNode.getAttributes();
            this.url = formNodeAttrs.getNamedItem("action").getNodeValue();
            this.method = formNodeAttrs.getNamedItem("method").getNodeValue();
            NodeList inputNodes = doc.getElementsByTagName("input");

            for (int i = 0; i < inputNodes.getLength(); i++) {
                Node inputNode = inputNodes.item(i);
                // Unnamed inputs are skipped. A matching name without a value attribute throws,
                // and a repeated name keeps the last value.
                if (inputNode.getAttributes().getNamedItem("name") == null) {
                    continue;
                }
                if (inputNode.getAttributes().getNamedItem("name").getNodeValue().equals("SAMLRequest")) {
                    this.samlRequest = inputNode.getAttributes().getNamedItem("value").getNodeValue();
                }
                if (inputNode.getAttributes().getNamedItem("name").getNodeValue().equals("RelayState")) {
                    this.relayState = inputNode.getAttributes().getNamedItem("value").getNodeValue();
                }
                if (inputNode.getAttributes().getNamedItem("name").getNodeValue().equals("SAMLResponse")) {
                    this.samlResponse = inputNode.getAttributes().getNamedItem("value").getNodeValue();
                }
            }
            this.success = true;
        } catch (Exception e) {
            this.success = false;
        }
    }


    public String getSldPath() {
        String origin;
        try {
            URL dest = new URL(this.url);
            // getPort is -1 when the URL names no port, so only an explicit port appears; path and
            // query are always dropped.
            if (dest.getPort() >= 0) {
                origin = String.format("%s://%s:%s", dest.getProtocol(), dest.getHost(), dest.getPort());
            } else {
                origin = String.format("%s://%s", dest.getProtocol(), dest.getHost());
            }
        } catch (Exception e) {
            // A null or malformed url gives null.
            origin = null;
        }
        return origin;
    }

}
