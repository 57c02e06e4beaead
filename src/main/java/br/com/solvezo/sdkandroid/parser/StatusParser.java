package br.com.solvezo.sdkandroid.parser;

import android.content.Context;
import android.util.Log;

import br.com.solvezo.sdkandroid.prefs.LoginPrefs;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.HashMap;

/**
 * Reads the status-query response. Code stays "-1" and message stays empty until the matching
 * nodes are found.
 */
public class StatusParser extends SoapResponseParser {
	public String code = "-1";
	public String message = "";
	private String statusCode = "";
	private String statusName = "";

	/**
	 * Saves the status code and name read, as BlockStatusParser saves a block's, and returns true.
	 * Returns false and saves nothing when no status code was read.
	 */
	public boolean saveStatus(Context context) {
		if (statusCode.isEmpty()) {
			return false;
		}
		HashMap<String, String> user = new HashMap<>();
		user.put(LoginPrefs.STATUS_CODE, statusCode);
		user.put(LoginPrefs.STATUS_NAME, statusName);
		LoginPrefs.saveLoginState(context, user, true);
		return true;
	}

	public void parseStatus(String xml) {
		Element doc = super.parseXml(xml);
		if (doc != null) {
			NodeList moResultsNode = doc.getElementsByTagName("StatusConsultarResult");
			if (moResultsNode != null) {
				NodeList resultNodes;
				// Without a result node the empty list is scanned, so nothing changes and
				// parseFault is not called.
				if (moResultsNode.getLength() > 0) { // tem nó resultado
					resultNodes = moResultsNode.item(0).getChildNodes();
				}else {
					resultNodes = moResultsNode;
				}
				
				// Repeated elements overwrite earlier ones, so the last one wins.
				for (int i=0; i<resultNodes.getLength(); i++) {
					Node n = resultNodes.item(i);
					String nodeName = n.getNodeName();
					Log.i("PARSER", nodeName);

					if (nodeName.equalsIgnoreCase("Retorno")) { // status do retorno da consulta
						if (n.getFirstChild() != null) {
							code = n.getFirstChild().getNodeValue();
						}
					}
					if (nodeName.equalsIgnoreCase("Mensagem")) { // mensagem do status
						if (n.getFirstChild() != null) {
							message = n.getFirstChild().getNodeValue();
						}
					}
					if (nodeName.equalsIgnoreCase("StatusCodigo")) { // código do status
						if (n.getFirstChild() != null) {
							statusCode = n.getFirstChild().getNodeValue();
						}
					}
					if (nodeName.equalsIgnoreCase("StatusNome")) { // descrição do status
						if (n.getFirstChild() != null) {
							statusName = n.getFirstChild().getNodeValue();
						}
					}
				}
			}
		}else {
			message = super.parseFault(xml);
		}
	}
}
