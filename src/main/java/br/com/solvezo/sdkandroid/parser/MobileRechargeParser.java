/*
 * Turns SOAP response XML from the mobile-recharge calls into model objects, with one parse method
 * per response kind, each storing its result in a field that the matching getter returns. Every
 * parse method runs the same walk: parseXml yields the root element, the first IntegrarResult
 * element is located, a lone wrapper child is stepped into, and then the a:Corpo (or, for status,
 * a:Cabecalho) children are scanned by name, case-insensitively. statusCode and errorMessage are
 * public state shared by all the parse methods. statusCode starts at "-1" and moves to "0" when
 * the expected payload is found, while errorMessage is filled from parseFault when the XML yields
 * no root or no IntegrarResult. Neither is reset when a parse starts, so a value written by an
 * earlier call on the same instance remains.
 */
package br.com.solvezo.sdkandroid.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import br.com.solvezo.sdkandroid.model.ChargeInformation;
import br.com.solvezo.sdkandroid.model.ChargeOption;
import br.com.solvezo.sdkandroid.model.ChargeResult;
import br.com.solvezo.sdkandroid.model.ChargeValue;
import br.com.solvezo.sdkandroid.util.FormatUtil;

public class MobileRechargeParser extends SoapResponseParser {
	/**
	 * Read by callers after a parse: "-1" means nothing was recognised, "0" means the expected
	 * element was found, and "1" is written by some parse methods when an a:Corpo child has no
	 * child nodes.
	 */
	public String statusCode = "-1";
	/**
	 * Stays empty unless a parse falls back to parseFault.
	 */
	public String errorMessage = "";
	
	/**
	 * Filled only by parseReceipt; stays null until a ReciboRecargaCelular element is seen.
	 */
	private ChargeResult receipt;
	/**
	 * Each of these lists is created anew only when its array element is found, so after a
	 * response without one it stays null or keeps the list from an earlier call on this instance.
	 */
	private List<ChargeResult> rechargeHistory;
	private List<ChargeValue> phones;
	private List<ChargeOption> serviceCatalog;
	private List<ChargeInformation> operators;
	
	public ChargeResult getReceipt() {
		return receipt;
	}

	public List<ChargeResult> getRechargeHistory() {
		return rechargeHistory;
	}

	public List<ChargeValue> getPhones() {
		return phones;
	}

	public List<ChargeOption> getServiceCatalog() {
		return serviceCatalog;
	}

	public List<ChargeInformation> getOperators() {
		return operators;
	}

	/**
	 * Reads only the a:Cabecalho section: statusCode becomes "0" when an a:Status child's first
	 * child has the value "Sucesso", compared case-sensitively, unlike the element names. Any
	 * other status text leaves statusCode as it was, and a:Corpo is not read.
	 */
	public void parseStatus(String xmldoc) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			// getElementsByTagName searches all descendants for the exact tag name, and only the
			// first match is used.
			NodeList nodeList = rootElement.getElementsByTagName("IntegrarResult");
			
			if (nodeList != null) {
				if (nodeList.getLength() > 0) {
					Node root = nodeList.item(0);
					NodeList children = root.getChildNodes();
					
					// a single child is a wrapper element; descend into it
					if (children.getLength() == 1) {
						children = children.item(0).getChildNodes();
					}
					
					// The single-child count includes text nodes, so whitespace around a wrapper
					// stops the descent and this loop then scans IntegrarResult's own children.
					for (int i = 0; i < children.getLength(); i++) {
						Node node = children.item(i);
						
						// Names are matched with the literal "a:" prefix, so the same element
						// under another prefix is not recognised.
						if (node.getNodeName().equalsIgnoreCase("a:Cabecalho")) {
							NodeList cabecalhoChildNodes = node.getChildNodes();

							for (int j = 0; j < cabecalhoChildNodes.getLength(); j++) {
								Node cabecalhoChildNode = cabecalhoChildNodes.item(j);
								String cabecalhoNodeName = cabecalhoChildNode.getNodeName();
								
								Log.i("PARSER", cabecalhoNodeName);
								if (cabecalhoNodeName.equalsIgnoreCase("a:Status")) {
									// An empty a:Status element has no first child and is skipped,
									// leaving statusCode unchanged.
									if (cabecalhoChildNode.getFirstChild() != null) {
										if (cabecalhoChildNode.getFirstChild().getNodeValue().equals("Sucesso")) {
											this.statusCode = "0";
										}
									}
								} 
							}
						}
					}
				} else {
					// The XML parsed but holds no IntegrarResult element, so the whole document
					// text goes to parseFault and its return becomes errorMessage.
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			// Also taken when parseXml returns no root element.
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
	
	/**
	 * Builds rechargeHistory from each ListarHistoricoRecarga element inside
	 * ArrayOfListarHistoricoRecarga and formats every Valor with the given currencyCode. Fields
	 * missing from an entry stay unset on its ChargeResult, and unknown children are ignored.
	 */
	public void parseRechargeHistory(String xmldoc, String currencyCode) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			NodeList list = rootElement.getElementsByTagName("IntegrarResult");
			
			if (list != null) {
				if (list.getLength() > 0) {
					Node root = list.item(0);
					NodeList children = root.getChildNodes();
					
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
								
								// Every a:Corpo child is checked here, text nodes included. A
								// child with no child nodes sets statusCode to "1", and a later
								// array element sets it back to "0", so the last such child in
								// document order decides the final value.
								if (corpoChildNode.getFirstChild() != null) {
									if (corpoChildNodeName.equalsIgnoreCase("ArrayOfListarHistoricoRecarga")) { 
										NodeList childList = corpoChildNode.getChildNodes();
										
										ChargeResult item;
										// A new list replaces any earlier one each time the array
										// element is met, so if there are two arrays, only the
										// entries of the last are kept.
										this.rechargeHistory = new ArrayList<ChargeResult>();

										this.statusCode = "0";
										
										for (int k = 0; k < childList.getLength(); k++) {
											Node arrayNode = childList.item(k);
											
											// Whitespace text nodes between entries fail this name
											// test and are skipped.
											if (arrayNode.getNodeName().equalsIgnoreCase("ListarHistoricoRecarga")) {
												NodeList elementChildList = arrayNode.getChildNodes();
												
												item = new ChargeResult();
												
												for (int l = 0; l < elementChildList.getLength(); l++) {
													Node childItemNode = elementChildList.item(l);
													String childItemName = childItemNode.getNodeName();
													
													Log.i("PARSER", childItemName);
													if (childItemName.equalsIgnoreCase("Id")) {
														if (childItemNode.getFirstChild() != null) {
															// The value comes from the first child only; for a
															// text child that is its text, while an element
															// child would give null.
															item.setId(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Data")) {
														if (childItemNode.getFirstChild() != null) {
															
															// The same raw text feeds both fields:
															// isoDateTimeToBr gives the string kept in date, and
															// parseDate gives the value kept in dateObject.
															item.setDate(FormatUtil.isoDateTimeToBr(childItemNode.getFirstChild().getNodeValue()));
															item.setDateObject(FormatUtil.parseDate(childItemNode.getFirstChild().getNodeValue()));
														}
													} else if (childItemName.equalsIgnoreCase("Numero")) {
														if (childItemNode.getFirstChild() != null) {
															item.setPhoneNumber(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Operadora")) {
														if (childItemNode.getFirstChild() != null) {
															item.setOperator(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Valor")) {
														if (childItemNode.getFirstChild() != null) {
															// Unlike catalog and receipt values, which are
															// stored as received, history values pass through
															// formatCurrencyWithCode with the caller's
															// currencyCode.
															item.setValue(FormatUtil.formatCurrencyWithCode(currencyCode, childItemNode.getFirstChild().getNodeValue()));
														}
													}
												}
												
												// Added even when none of its fields matched, so an
												// entry with no known children still appears as an
												// empty ChargeResult.
												this.rechargeHistory.add(item);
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
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
	
	/**
	 * Builds serviceCatalog from each CatalogoDeServicoDeOperadora entry and stores its text
	 * values as received. Unlike the history and operator parsers, a childless a:Corpo child here
	 * leaves statusCode untouched rather than setting "1".
	 */
	public void parseServiceCatalog(String xmldoc) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			NodeList list = rootElement.getElementsByTagName("IntegrarResult");
			
			if (list != null) {
				if (list.getLength() > 0) {
					Node root = list.item(0);
					NodeList children = root.getChildNodes();
					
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
								
								if (corpoChildNode.getFirstChild() != null) {
									if (corpoChildNodeName.equalsIgnoreCase("ArrayOfCatalogoDeServicoDeOperadora")) {
										NodeList childList = corpoChildNode.getChildNodes();
										
										ChargeOption item;
										this.serviceCatalog = new ArrayList<ChargeOption>();
										// Set as soon as the array element is found, even when it
										// holds no entries, so "0" with an empty list means an
										// empty catalog.
										this.statusCode = "0";
										
										for (int k = 0; k < childList.getLength(); k++) {
											Node arrayNode = childList.item(k);
											
											if (arrayNode.getNodeName().equalsIgnoreCase("CatalogoDeServicoDeOperadora")) {
												NodeList elementChildList = arrayNode.getChildNodes();
												
												item = new ChargeOption();
												
												for (int l = 0; l < elementChildList.getLength(); l++) {
													Node childItemNode = elementChildList.item(l);
													String childItemName = childItemNode.getNodeName();
													
													Log.i("PARSER", childItemName);
													if (childItemName.equalsIgnoreCase("Ativo")) {
														if (childItemNode.getFirstChild() != null) {
															item.setActive(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Valor")) {
														if (childItemNode.getFirstChild() != null) {
															// Kept as the raw string; no currency formatting is
															// applied here.
															item.setValue(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("IdProduto")) {
														if (childItemNode.getFirstChild() != null) {
															item.setProductId(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Descricao")) {
														if (childItemNode.getFirstChild() != null) {
															item.setLabel(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Taxa")) {
														if (childItemNode.getFirstChild() != null) {
															item.setFee(childItemNode.getFirstChild().getNodeValue());
														}
													}
												}
												
												this.serviceCatalog.add(item);
											}
										}
									}
								}
							}
						}
					}
				} else {
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
	
	/**
	 * Builds operators from ListarOperadoras entries, each carrying only its Operadora text. The
	 * status rules match parseRechargeHistory, including "1" for a childless a:Corpo child.
	 */
	public void parseOperators(String xmldoc) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			NodeList list = rootElement.getElementsByTagName("IntegrarResult");
			
			if (list != null) {
				if (list.getLength() > 0) {
					Node root = list.item(0);
					NodeList children = root.getChildNodes();
					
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
								
								if (corpoChildNode.getFirstChild() != null) {
									if (corpoChildNodeName.equalsIgnoreCase("ArrayOfListarOperadoras")) {
										NodeList childList = corpoChildNode.getChildNodes();
										
										ChargeInformation item;
										operators = new ArrayList<ChargeInformation> ();
										this.statusCode = "0";
										
										for (int k = 0; k < childList.getLength(); k++) {
											Node arrayNode = childList.item(k);
											
											if (arrayNode.getNodeName().equalsIgnoreCase("ListarOperadoras")) {
												NodeList elementChildList = arrayNode.getChildNodes();
												
												item = new ChargeInformation();
												
												for (int l = 0; l < elementChildList.getLength(); l++) {
													Node childItemNode = elementChildList.item(l);
													String childItemName = childItemNode.getNodeName();
													
													Log.i("PARSER", childItemName);
													if (childItemName.equalsIgnoreCase("Operadora")) {
														if (childItemNode.getFirstChild() != null) {
															item.setOperator(childItemNode.getFirstChild().getNodeValue());
														}
													}
												}
												
												// One ChargeInformation per entry, in document
												// order; two entries with the same operator give two
												// items.
												operators.add(item);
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
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
	
	/**
	 * Fills a single receipt from ReciboRecargaCelular. The element is not checked for children
	 * before use, so an empty receipt element still yields a new ChargeResult and statusCode "0",
	 * and this method never sets "1".
	 */
	public void parseReceipt(String xmldoc) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			NodeList list = rootElement.getElementsByTagName("IntegrarResult");
			
			if (list != null) {
				if (list.getLength() > 0) {
					Node root = list.item(0);
					NodeList children = root.getChildNodes();
					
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
								
								if (corpoChildNodeName.equalsIgnoreCase("ReciboRecargaCelular")) {
									NodeList childList = corpoChildNode.getChildNodes();
									
									// A second ReciboRecargaCelular would replace this object, and
									// the first one's fields would be lost.
									this.receipt = new ChargeResult();
									this.statusCode = "0";
									
									for (int l = 0; l < childList.getLength(); l++) {
										Node childItemNode = childList.item(l);
										String childItemName = childItemNode.getNodeName();
										
										Log.i("PARSER", childItemName);
										if (childItemName.equalsIgnoreCase("NumeroTelefone")) {
											if (childItemNode.getFirstChild() != null) {
												this.receipt.setPhoneNumber(childItemNode.getFirstChild().getNodeValue());
											}
										} else if (childItemName.equalsIgnoreCase("Operadora")) {
											if (childItemNode.getFirstChild() != null) {
												this.receipt.setOperator(childItemNode.getFirstChild().getNodeValue());
											}
										} else if (childItemName.equalsIgnoreCase("DataDaOperacao")) {
											if (childItemNode.getFirstChild() != null) {
												// Only the converted string is stored; unlike
												// history entries, no dateObject is set.
												this.receipt.setDate(FormatUtil.isoDateTimeToBr(childItemNode.getFirstChild().getNodeValue()));
											}
										} else if (childItemName.equalsIgnoreCase("ValorDaRecarga")) {
											if (childItemNode.getFirstChild() != null) {
												// The value is stored raw, with no currency code
												// applied.
												this.receipt.setValue(childItemNode.getFirstChild().getNodeValue());
											}
										} else if (childItemName.equalsIgnoreCase("IdDaTransacao")) {
											if (childItemNode.getFirstChild() != null) {
												this.receipt.setId(childItemNode.getFirstChild().getNodeValue());
											}
										} 
									}
								}
							}
						}
					}
				} else {
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
	
	/**
	 * Builds phones from TelefonesRecargaCelular entries inside ArrayOfTelefonesRecargaCelular.
	 * Like the catalog parser, it sets no "1" status for a childless a:Corpo child.
	 */
	public void parsePhones(String xmldoc) {
		Element rootElement = parseXml(xmldoc);
		
		if (rootElement != null) {
			NodeList list = rootElement.getElementsByTagName("IntegrarResult");
			
			if (list != null) {
				if (list.getLength() > 0) {
					Node root = list.item(0);
					NodeList children = root.getChildNodes();
					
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
								
								if (corpoChildNode.getFirstChild() != null) {
									if (corpoChildNodeName.equalsIgnoreCase("ArrayOfTelefonesRecargaCelular")) {
										NodeList childList = corpoChildNode.getChildNodes();
										
										ChargeValue item;
										phones = new ArrayList<ChargeValue> ();
										this.statusCode = "0";
										
										for (int k = 0; k < childList.getLength(); k++) {
											Node arrayNode = childList.item(k);
											
											if (arrayNode.getNodeName().equalsIgnoreCase("TelefonesRecargaCelular")) {
												NodeList elementChildList = arrayNode.getChildNodes();
												
												item = new ChargeValue();
												
												for (int l = 0; l < elementChildList.getLength(); l++) {
													Node childItemNode = elementChildList.item(l);
													String childItemName = childItemNode.getNodeName();
													
													Log.i("PARSER", childItemName);
													if (childItemName.equalsIgnoreCase("Id")) {
														if (childItemNode.getFirstChild() != null) {
															item.setId(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Numero")) {
														if (childItemNode.getFirstChild() != null) {
															item.setPhoneNumber(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Operadora")) {
														if (childItemNode.getFirstChild() != null) {
															item.setOperator(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("estado")) {
														if (childItemNode.getFirstChild() != null) {
															item.setStatus(childItemNode.getFirstChild().getNodeValue());
														}
													} else if (childItemName.equalsIgnoreCase("Descricao")) {
														// Descricao fills the name field, not a description.
														if (childItemNode.getFirstChild() != null) {
															item.setName(childItemNode.getFirstChild().getNodeValue());
														}
													}
												}
												
												phones.add(item);
											}
										}
									}
								}
							}
						}
					}
				} else {
					this.errorMessage = super.parseFault(xmldoc);
				}
			}
		} else {
			this.errorMessage = super.parseFault(xmldoc);
		}
	}
}
