/*
 * Turns the payment service's SOAP replies into a status, a message and BillItem objects. Each
 * parse method walks the same path: the first IntegrarResult element, unwrapped when it has a
 * single child, then a:Cabecalho or a:Corpo, then the element that method expects, whose child
 * texts are copied into BillItem setters. Results stay in the instance and are read after the call
 * through the public fields and getters. Nothing resets them between calls, so a reused instance
 * keeps any values a new reply does not overwrite.
 */
package br.com.solvezo.sdkandroid.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import br.com.solvezo.sdkandroid.model.BillItem;
import br.com.solvezo.sdkandroid.util.FormatUtil;

public class PaymentParser extends SoapResponseParser {
	/**
	 * Replaced each time parsePayment or parseValidation reaches its result element; null until
	 * then.
	 */
	private BillItem payment;
	/**
	 * Created anew by parsePayments for each ArrayOfPagamento element; null if none was seen.
	 */
	private List<BillItem> payments;
	/**
	 * "-1" means no expected result element was reached, or the payment was reported as not done.
	 * Each parse method writes "0" on reaching its result element.
	 */
	public String status = "-1";
	public String message = "";
	
	public BillItem getPayment() {
		return payment;
	}
	
	public List<BillItem> getPayments() {
		return payments;
	}
	
	/**
	 * Sets status to "0" and message to the text of a:Status under a:Cabecalho; if there are
	 * several a:Status nodes, the last one wins.
	 */
	public void parseHeader(String xml) {
		Element doc = super.parseXml(xml);
		if (doc != null) {
			NodeList moResultsNode = doc.getElementsByTagName("IntegrarResult");
			if (moResultsNode != null) {
				if (moResultsNode.getLength() > 0) { // tem nó resultado
					// Text nodes count as children, so the single-child unwrap below happens only
					// when the wrapper element has no whitespace around it.
					NodeList tempresultNodes = moResultsNode.item(0).getChildNodes();
					NodeList resultNodes = tempresultNodes;
					if (tempresultNodes.getLength() == 1) {
						resultNodes = tempresultNodes.item(0).getChildNodes();
						
					}
					
					for (int i=0; i<resultNodes.getLength(); i++) {
						Node n = resultNodes.item(i);
						String nodeName = n.getNodeName();
						Log.i("PARSER", nodeName);

						// getNodeName returns the qualified name, so this match depends on the
						// reply using the prefix a for this element.
						if (nodeName.equalsIgnoreCase("a:Cabecalho")) {
							NodeList headerNodes = n.getChildNodes();
							for (int j=0; j<headerNodes.getLength(); j++) {
								n = headerNodes.item(j);
								if (n.getNodeName().equalsIgnoreCase("a:Status")) {
									status = "0";
									message = n.getTextContent();
								}
							}
						}
					}
				}else {
					// IntegrarResult missing: the fault text goes to message and status keeps
					// whatever it held before.
					message = super.parseFault(xml);
				}
			}
		}else {
			message = super.parseFault(xml);
		}
	}
	
	/**
	 * Fills payments with one BillItem per Pagamento under a:Corpo/ArrayOfPagamento, formatting
	 * money fields with the given currency code.
	 */
	public void parsePayments(String xml, String currency) {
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

						if (nodeName.equalsIgnoreCase("a:Corpo")) {
							NodeList bodyNodes = n.getChildNodes();
							for (int j=0; j<bodyNodes.getLength(); j++) {
								n = bodyNodes.item(j);
								// Unlike a:Corpo, this name and the ones below are matched without
								// a prefix.
								if (n.getNodeName().equalsIgnoreCase("ArrayOfPagamento")) {
									NodeList listOfPaymentsNodes = n.getChildNodes();
									// status turns "0" once the array element exists, so an empty
									// ArrayOfPagamento yields success with an empty list.
									payments = new ArrayList<BillItem>();
									status = "0";
									for (int k=0; k<listOfPaymentsNodes.getLength(); k++) {
										n = listOfPaymentsNodes.item(k);
										if (n.getNodeName().equalsIgnoreCase("Pagamento")) {
											NodeList paymentNodes = n.getChildNodes();
											BillItem aBill = new BillItem();
											for (int l=0; l<paymentNodes.getLength(); l++) {
												n = paymentNodes.item(l);
												nodeName = n.getNodeName();
												Log.i("PARSER", nodeName);
												
												if (nodeName.equalsIgnoreCase("CodigoDoPagamento")) {
													// An empty element has no first child, so the field
													// is left unset rather than given an empty string;
													// the same holds for each field below.
													if (n.getFirstChild() != null) {
														aBill.setPaymentCode(n.getFirstChild().getNodeValue());
													}
												}else if (nodeName.equalsIgnoreCase("Proxy")) {
													if (n.getFirstChild() != null) {
														aBill.setProxy(n.getFirstChild().getNodeValue());
													}
												}else if (nodeName.equalsIgnoreCase("TipoDePagamento")) {
													if (n.getFirstChild() != null) {
														aBill.setPaymentType(n.getFirstChild().getNodeValue());
													}
												}else if (nodeName.equalsIgnoreCase("Descricao")) {
													if (n.getFirstChild() != null) {
														aBill.setDescription(n.getFirstChild().getNodeValue());
													}
												}else if (nodeName.equalsIgnoreCase("DataVencimento")) {
													if (n.getFirstChild() != null) {
														aBill.setDueDate(FormatUtil.convertDate(n.getFirstChild().getNodeValue()));
													}
												}else if (nodeName.equalsIgnoreCase("DataPagamento")) {
													if (n.getFirstChild() != null) {
														aBill.setPaymentDate(FormatUtil.convertDate(n.getFirstChild().getNodeValue()));
														// Only this method also stores the date-time form of
														// the payment date; parsePayment keeps just the
														// date.
														aBill.setPaymentDateTime(FormatUtil.isoDateTimeToBr(n.getFirstChild().getNodeValue()));
													}
												}else if (nodeName.equalsIgnoreCase("CodigoDeAutenticacao")) {
													if (n.getFirstChild() != null) {
														aBill.setAuthenticationCode(n.getFirstChild().getNodeValue());
													}
												}else if (nodeName.equalsIgnoreCase("NSU")) {
													if (n.getFirstChild() != null) {
														aBill.setNsu(n.getFirstChild().getNodeValue());
													}
												}else if (nodeName.equalsIgnoreCase("Valor")) {
													if (n.getFirstChild() != null) {
														aBill.setBillValue(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
													}
												}else if (nodeName.equalsIgnoreCase("Desconto")) {
													if (n.getFirstChild() != null) {
														aBill.setDiscount(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
													}
												}else if (nodeName.equalsIgnoreCase("Multa")) {
													if (n.getFirstChild() != null) {
														aBill.setPenalty(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
													}
												}else if (nodeName.equalsIgnoreCase("Juros")) {
													if (n.getFirstChild() != null) {
														aBill.setInterest(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
													}
												}else if (nodeName.equalsIgnoreCase("ValorTarifa")) {
													if (n.getFirstChild() != null) {
														aBill.setTax(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
														
														// propriedades "calculadas"
														if (aBill.getBillValue() != null && !(aBill.getPenalty() == null)) {
															// The total is worked out when ValorTarifa is
															// reached, from the fields set so far. Valor, Multa
															// and Desconto must therefore appear before
															// ValorTarifa in the reply to be counted. Example:
															// Valor 100.00, Multa 2.50 and Desconto 10.00 give
															// 100 + 2.5 - 10 = 92.5, and String.valueOf passes
															// "92.5" on to be formatted. Juros and ValorTarifa
															// do not enter the total.
															double amount = Double.parseDouble(FormatUtil.normalizeCurrency(aBill.getBillValue()));
															double penalty = Double.parseDouble(FormatUtil.normalizeCurrency(aBill.getPenalty()));
															double discount = Double.parseDouble(FormatUtil.normalizeCurrency(aBill.getDiscount()));
															
															String total = String.valueOf(amount + penalty - discount); 
															aBill.setTotal(FormatUtil.formatCurrencyWithCode(currency, total));
														}
													}
												}
											}
											// An item is added for every Pagamento element, even
											// when none of its children matched a known name.
											payments.add(aBill); // fim do parse, adiciona o objeto BillItem à lista
										}
									}
								}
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
	
	/**
	 * Fills payment from the Pagamento element under a:Corpo, with reference as its barcode. Apart
	 * from "Valor" and "Descricao", the element names are those used by parsePayments.
	 */
	public void parsePayment(String xml, String reference, String currency, String description) {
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

						if (nodeName.equalsIgnoreCase("a:Corpo")) {
							NodeList bodyNodes = n.getChildNodes();
							for (int j=0; j<bodyNodes.getLength(); j++) {
								n = bodyNodes.item(j);
								if (n.getNodeName().equalsIgnoreCase("Pagamento")) {
									NodeList listOfPaymentsNodes = n.getChildNodes();
									// Each Pagamento element replaces payment, so when there are
									// several, the last one is kept.
									payment = new BillItem();
									// Starts as success; later only PagamentoRealizadoComSucesso
									// can set it back to "-1".
									status = "0";
									payment.setBarcode(reference);
									// pré: descrição padrão, substituída pelo nó Descricao se houver
									payment.setDescription(description);
									for (int k=0; k<listOfPaymentsNodes.getLength(); k++) {
										n = listOfPaymentsNodes.item(k);
										nodeName = n.getNodeName();
										Log.i("PARSER", nodeName);
										
										if (nodeName.equalsIgnoreCase("CodigoDoPagamento")) {
											if (n.getFirstChild() != null) {
												payment.setPaymentCode(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("Proxy")) {
											if (n.getFirstChild() != null) {
												payment.setProxy(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("Descricao")) {
											if (n.getFirstChild() != null) {
												payment.setDescription(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("DescricaoErro")) {
											if (n.getFirstChild() != null) {
												// Error text goes to message without touching
												// status, so callers judge the outcome by status,
												// not by whether message is empty.
												message = n.getFirstChild().getNodeValue();
											}
										}else if (nodeName.equalsIgnoreCase("TipoDePagamento")) {
											if (n.getFirstChild() != null) {
												payment.setPaymentType(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("DataVencimento")) {
											if (n.getFirstChild() != null) {
												payment.setDueDate(FormatUtil.convertDate(n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("DataPagamento")) {
											if (n.getFirstChild() != null) {
												// No date-time form is stored here, unlike
												// parsePayments.
												payment.setPaymentDate(FormatUtil.convertDate(n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("CodigoDeAutenticacao")) {
											if (n.getFirstChild() != null) {
												payment.setAuthenticationCode(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("NSU")) {
											if (n.getFirstChild() != null) {
												payment.setNsu(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("Valor")) {
											if (n.getFirstChild() != null) {
												payment.setBillValue(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("Desconto")) {
											if (n.getFirstChild() != null) {
												payment.setDiscount(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("Multa")) {
											if (n.getFirstChild() != null) {
												payment.setPenalty(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("Juros")) {
											if (n.getFirstChild() != null) {
												payment.setInterest(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("ValorTarifa")) {
											if (n.getFirstChild() != null) {
												// No total is worked out in this method; only the
												// separate formatted amounts are stored.
												payment.setTax(FormatUtil.formatCurrencyWithCode(currency, n.getFirstChild().getNodeValue()));
											}
										}else if (nodeName.equalsIgnoreCase("PagamentoRealizadoComSucesso")) {
											if (n.getFirstChild() != null) {
												String success = n.getFirstChild().getNodeValue();
												// Boolean.parseBoolean is true only for "true" in
												// any letter case. So "True" keeps status "0", while
												// "1", "yes" or "false" set it to "-1".
												if (Boolean.parseBoolean(success) == false) {
													status = "-1";
												}
											}
										}
									}
								}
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
	
	/**
	 * Fills payment from ValidacaoDePagamento under a:Corpo, with reference as its barcode, and
	 * sets status to "0" once that element is found.
	 */
	public void parseValidation(String xml, String reference) {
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

						if (nodeName.equalsIgnoreCase("a:Corpo")) {
							NodeList bodyNodes = n.getChildNodes();
							for (int j=0; j<bodyNodes.getLength(); j++) {
								n = bodyNodes.item(j);
								if (n.getNodeName().equalsIgnoreCase("ValidacaoDePagamento")) {
									NodeList listOfPaymentsNodes = n.getChildNodes();
									payment = new BillItem();
									status = "0";
									payment.setBarcode(reference);
									for (int k=0; k<listOfPaymentsNodes.getLength(); k++) {
										n = listOfPaymentsNodes.item(k);
										nodeName = n.getNodeName();
										Log.i("PARSER", nodeName);
										
										if (nodeName.equalsIgnoreCase("PagamentoValido")) {
											if (n.getFirstChild() != null) {
												// The validity and editability flags are stored as
												// the raw strings received, not parsed into
												// booleans.
												payment.setValid(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("Motivo")) {
											if (n.getFirstChild() != null) {
												payment.setReason(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("TipoDePagamento")) {
											if (n.getFirstChild() != null) {
												payment.setPaymentType(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("CampoVencimentoLiberado")) {
											if (n.getFirstChild() != null) {
												payment.setDueDateEditable(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("CampoValorLiberado")) {
											if (n.getFirstChild() != null) {
												payment.setAmountEditable(n.getFirstChild().getNodeValue());
											}
										}else if (nodeName.equalsIgnoreCase("DataDeVencimento")) {
											if (n.getFirstChild() != null) {
												// DataDeVencimento is spelled differently from
												// DataVencimento in the other methods, and the date
												// is stored as received, without
												// FormatUtil.convertDate.
												payment.setDueDate(n.getFirstChild().getNodeValue()); 
											}
										}else if (nodeName.equalsIgnoreCase("Valor")) {
											if (n.getFirstChild() != null) {
												// The amount is also kept raw, without the currency
												// formatting that parsePayment applies.
												payment.setBillValue(n.getFirstChild().getNodeValue());
											}
										}
									}
								}
							}
						}
					}
				}else {
					// IntegrarResult missing: message takes the parseFault text, and payment and
					// status keep their earlier values.
					message = super.parseFault(xml);
				}
			}
		}else {
			message = super.parseFault(xml);
		}
	}
}
