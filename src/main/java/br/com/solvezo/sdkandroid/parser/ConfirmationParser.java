/*
 * Reads a SOAP confirmation reply. It finds the first IntegrarResult element, steps into its child
 * when that child is the only node, and scans for a:Corpo. Content in a:Corpo sets status to "0"
 * and message to its text. With no parsed document or no IntegrarResult, message comes from
 * parseFault.
 */
package br.com.solvezo.sdkandroid.parser;

import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfirmationParser extends SoapResponseParser {
	/**
	 * Left at "-1" unless a:Corpo with content is found, and never reset, so a reused instance
	 * keeps the earlier value.
	 */
	public String status = "-1";
	public String message = "";

	public void parseConfirmation(String xml) {
		Element doc = super.parseXml(xml);
		if (doc != null) {
			NodeList moResultsNode = doc.getElementsByTagName("IntegrarResult");
			if (moResultsNode != null) {
				if (moResultsNode.getLength() > 0) { // tem nó resultado
					NodeList tempresultNodes = moResultsNode.item(0).getChildNodes();
					NodeList resultNodes = tempresultNodes;
					if (tempresultNodes.getLength() == 1) {
						resultNodes = tempresultNodes.item(0).getChildNodes();
					}
					for (int i=0; i<resultNodes.getLength(); i++) {
						Node n = resultNodes.item(i);
						String nodeName = n.getNodeName();
						Log.i("PARSER", nodeName);

						if (nodeName.equalsIgnoreCase("a:Corpo")) { // nó contendo a mensagem da confirmação
							if (n.getFirstChild() != null) {
								// o sucesso depende apenas de o nó Corpo vir com conteúdo
								status = "0";
								message = n.getTextContent();
								Log.i("PARSER", message);
							}
						}
					}
				}else {
					message = super.parseFault(xml);
				}
			}
		}else {
			message = super.parseFault(xml);
		}
	}
	
}
