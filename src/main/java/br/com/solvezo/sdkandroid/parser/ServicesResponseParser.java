/*
 * Turns the XML response of a services query into a list of PaymentService objects, following the
 * same walk as the other SOAP parsers: parseXml, the first IntegrarResult, an optional step into a
 * lone wrapper child, and then the a:Corpo section. statusCode and errorMessage are public fields
 * that the caller reads after parseServices; they start at "-1" and empty and are not reset
 * between calls.
 */
package br.com.solvezo.sdkandroid.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import br.com.solvezo.sdkandroid.model.PaymentService;
import br.com.solvezo.sdkandroid.util.FormatUtil;

public class ServicesResponseParser extends SoapResponseParser {
	public String statusCode = "-1";
	public String errorMessage = "";
	
	/**
	 * Null until an ArrayOfServicosIC element is found; replaced by a new list each time one is
	 * found.
	 */
	private List<PaymentService> services;
	
	public List<PaymentService> getServices() {
		return services;
	}

	public void parseServices(String xmldoc) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			NodeList list = rootElement.getElementsByTagName("IntegrarResult");
			
			if (list != null) {
				if (list.getLength() > 0) {
					Node root = list.item(0);
					NodeList children = root.getChildNodes();
					
					// a single child is a wrapper element; descend into it
					if (children.getLength() == 1) {
						children = children.item(0).getChildNodes();
					}
					
					for (int i = 0; i < children.getLength(); i++) {
						Node childNode = children.item(i);
						String childName = childNode.getNodeName();
						
						Log.i("PARSER", childName);
						if (childName.equalsIgnoreCase("a:Corpo")) {
							NodeList corpoChildNodes = childNode.getChildNodes();
							
							for (int j = 0; j < corpoChildNodes.getLength(); j++) {
								Node corpoChildNode = corpoChildNodes.item(j);
								String corpoChildNodeName = corpoChildNode.getNodeName();
								
								// A child of a:Corpo with no child nodes, a whitespace text node
								// included, sets statusCode to "1". A later ArrayOfServicosIC sets
								// it to "0" again, so document order decides the final value.
								if (corpoChildNode.getFirstChild() != null) {
									if (corpoChildNodeName.equalsIgnoreCase("ArrayOfServicosIC")) {
										NodeList childList = corpoChildNode.getChildNodes();
										
										PaymentService item;
										services = new ArrayList<PaymentService>();
										// Set on finding the array even when it has no ServicosIC
										// entries, so "0" with an empty list is possible.
										this.statusCode = "0";
										
										for (int k = 0; k < childList.getLength(); k++) {
											Node arrayNode = childList.item(k);
											
											if (arrayNode.getNodeName().equalsIgnoreCase("ServicosIC")) {
												NodeList elementChildList = arrayNode.getChildNodes();
												
												item = new PaymentService();
												
												for (int l = 0; l < elementChildList.getLength(); l++) {
													Node childItemNode = elementChildList.item(l);
													String childItemName = childItemNode.getNodeName();
													
													Log.i("PARSER", childItemName);
													if (childItemName.equalsIgnoreCase("ServicoPagamentoId")) {
														if (childItemNode.getFirstChild() != null) {
															item.setServiceId(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Descricao")) {
														if (childItemNode.getFirstChild() != null) {
															item.setDescription(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("UserInclusaoId")) {
														if (childItemNode.getFirstChild() != null) {
															item.setUserInclusionId(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("DataInclusao")) {
														if (childItemNode.getFirstChild() != null) {
															// Both DataInclusao and DataAlteracao go through
															// isoDateTimeToBr and are kept only as converted
															// strings.
															item.setInclusionDate(FormatUtil.isoDateTimeToBr(childItemNode.getFirstChild().getNodeValue()));
														}
													} else if (childItemName.equalsIgnoreCase("UserAlteracaoId")) {
														if (childItemNode.getFirstChild() != null) {
															item.setUserChangeId(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("DataAlteracao")) {
														if (childItemNode.getFirstChild() != null) {
															item.setChangeDate(FormatUtil.isoDateTimeToBr(childItemNode.getFirstChild().getNodeValue()));
														}
													} else if (childItemName.equalsIgnoreCase("Status")) {
														if (childItemNode.getFirstChild() != null) {
															item.setStatus(childItemNode.getFirstChild().getNodeValue());
														}
													}
												}
												
												// Every ServicosIC entry is added in document order,
												// and fields it lacks stay unset.
												services.add(item);
											}
										}
									}
								} else {
									this.statusCode = "1";
								}
							}
						}
					}
				} else {
					// No IntegrarResult was found, so errorMessage takes whatever parseFault
					// returns for the full document text.
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
}
