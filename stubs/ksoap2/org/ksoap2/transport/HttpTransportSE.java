/*
 * Stand-in for ksoap2-android's HttpTransportSE (see org.ksoap2.SoapEnvelope): posts the envelope
 * to the URL with its SOAPAction and parses the reply into the envelope.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        // This cast means only a SoapSerializationEnvelope can be sent here, whereas ksoap2's
        // HttpTransportSE writes any SoapEnvelope.
        byte[] body = ((SoapSerializationEnvelope) envelope).writeRequest().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + status);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root;
        try (InputStream reply = in) {
            root = factory.newDocumentBuilder().parse(reply).getDocumentElement();
        }
        Element operation = firstChild(firstChild(root, "Body"));
        if (operation == null) {
            throw new IOException("empty SOAP body");
        }
        if ("Fault".equals(operation.getLocalName())) {
            Element reason = firstChild(operation, "faultstring");
            envelope.bodyIn = new SoapFault(reason == null ? "fault" : reason.getTextContent());
            return;
        }
        Element result = firstChild(operation);
        if (result == null || "true".equals(result.getAttributeNS(SoapEnvelope.XSI, "nil"))) {
            envelope.bodyIn = null;
        } else if (firstChild(result) != null) {
            // A complex result becomes an empty SoapObject that keeps only the element's namespace
            // and name, whereas ksoap2 fills it with the parsed child properties.
            envelope.bodyIn = new SoapObject(result.getNamespaceURI(), result.getLocalName());
        } else {
            envelope.bodyIn = new SoapPrimitive(result.getTextContent());
        }
    }

    private static Element firstChild(Element parent) {
        return firstChild(parent, null);
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }
}
