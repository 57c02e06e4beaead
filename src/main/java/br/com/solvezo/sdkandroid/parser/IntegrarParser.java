/*
 * Reads XML response text and copies values found under the first IntegrarResult element into
 * public fields and into Boleto objects. Each parse method follows the same path: parseXml gives a
 * root element, and the children of IntegrarResult (or of its single wrapper child) are scanned
 * for a:Corpo or a:Cabecalho, whose matching child elements are then copied field by field. A null
 * root or a missing IntegrarResult sends the text to parseFault and stores the result in message.
 * parseRegistroResponse creates the static Boleto that parseBoletoResponse later fills, so the two
 * must run in that order. parseBoletoList builds separate Boleto objects in boletos, and
 * parseStatusResponse reads only the header status.
 */
package br.com.solvezo.sdkandroid.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import br.com.solvezo.sdkandroid.model.Boleto;
import br.com.solvezo.sdkandroid.util.FormatUtil;

/**
 * Each method fills statusCode, message, boleto or boletos instead of returning a value. Nothing
 * resets statusCode or message at the start of a parse, so reusing an instance carries old values
 * over.
 */
public class IntegrarParser extends SoapResponseParser {
	/**
	 * Static, so one Boleto is shared by every instance. parseRegistroResponse creates a new one
	 * for each registration and parseBoletoResponse fills it.
	 */
	private static Boleto boleto;	
	
	/**
	 * Only parseBoletoList sets this field, replacing it with a new list for each non-empty
	 * ArrayOfBoleto. It is null until then, and the other methods leave it unchanged.
	 */
	private List<Boleto> boletos;
	/**
	 * "-1" means no success branch has run yet. Every parse method sets "0" on its success branch,
	 * and only parseBoletoList sets "1", for a Corpo child that has no children.
	 */
	public String statusCode = "-1";
	/**
	 * Only parseStatusResponse and the fault branches write message, so a successful boleto or
	 * registration parse leaves its old value in place.
	 */
	public String message = "";

	/**
	 * Returns the static Boleto, so every instance sees the one created by the latest
	 * parseRegistroResponse on any instance. It is null before the first such call.
	 */
	public Boleto getBoleto() {
		return boleto;
	}

	/**
	 * Returns the list field itself, so changes the caller makes to it show up in this parser's
	 * state.
	 */
	public List<Boleto> getBoletos() {
		return boletos;
	}

	/**
	 * Fills the shared boleto from the a:Corpo/Boleto children of the first IntegrarResult. If
	 * boleto is null, every Boleto element is skipped. With several Boleto elements, all of them
	 * write into the same object and later values overwrite earlier ones.
	 */
	public void parseBoletoResponse(String xml) {

		Element root = this.parseXml(xml);

		if (root != null) {
			// Recuperar o nó "IntegrarResult"
			NodeList listaIntegrarResult = root
					.getElementsByTagName("IntegrarResult");

			if (listaIntegrarResult != null) {

				if (listaIntegrarResult.getLength() > 0) {
					// item(0) takes the first IntegrarResult in document order, even if it is
					// nested deep; any further matches are ignored.
					NodeList tempNodes = listaIntegrarResult.item(0)
							.getChildNodes();

					// há wrappers para a resposta
					NodeList listaIntegrarResultItens = (tempNodes.getLength() == 1) ? tempNodes
							.item(0).getChildNodes() : tempNodes;

					// Example: an IntegrarResult with one wrapper child that holds a:Cabecalho and
					// a:Corpo gives those two nodes as the items. With two or more direct children
					// the children are scanned as they are, and with none the loop does not run.
					for (int t = 0; t < listaIntegrarResultItens.getLength(); t++) {

						Node tempNode = listaIntegrarResultItens.item(t);
						String tempNodeName = tempNode.getNodeName();
						// Logs the name of every child under the tag PARSER, text nodes included.
						Log.i("PARSER", tempNodeName);
						// getNodeName includes the namespace prefix, so only a Corpo element
						// written with the prefix a, in either letter case, matches; the same
						// element under another prefix is skipped.
						if (tempNodeName.equalsIgnoreCase("a:Corpo")) {
							NodeList corpoItens = tempNode.getChildNodes();

							for (int w = 0; w < corpoItens.getLength(); w++) {
								Node corpoItem = corpoItens.item(w);

								// Boleto and its field names are matched without a prefix, so a
								// prefixed child name falls through every branch below.
								if (corpoItem.getNodeName().equalsIgnoreCase(
										"Boleto")) {
									NodeList boletoXML = corpoItem
											.getChildNodes();

									// se ja houver um boleto na memoria inicia
									// o processo de parse
									if (boleto != null) {

										for (int h = 0; h < boletoXML
												.getLength(); h++) {
											Node item = boletoXML.item(h);
											String nodeName = item.getNodeName();
											Log.i("PARSER", nodeName);

											// TODO: QUESTIONAR SE SÃO TODOS NECESSÁRIOS
											
											if (nodeName
													.equalsIgnoreCase("DataDeCriacao")) {
												// getFirstChild().getNodeValue() reads only the
												// first child. Text split into several nodes keeps
												// only its first piece, and if that first child is
												// an element its node value is null, and that null
												// is what gets stored.
												if (item.getFirstChild() != null) {
													// statusCode becomes "0" only here, so a Boleto without
													// DataDeCriacao leaves it unchanged even if other
													// fields were filled.
													statusCode = "0";
													String dateReturnedISO = item
															.getFirstChild()
															.getNodeValue();
													// The ISO date-time text is stored after
													// isoDateTimeToBr converts it, whereas
													// DataDeVencimento below goes through convertDate.
													boleto.setDate(FormatUtil
															.isoDateTimeToBr(dateReturnedISO));
												}
											}

											else if (nodeName
													.equalsIgnoreCase("NossoNumero")) {
												if (item.getFirstChild() != null) {
													boleto.setNossoNumero(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("Numero")) {
												if (item.getFirstChild() != null) {
													boleto.setNumero(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("DiasParaVencimento")) {
												if (item.getFirstChild() != null) {
													boleto.setDiasParaVencimento(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("DataDeVencimento")) {
												if (item.getFirstChild() != null) {
													boleto.setDueDate(FormatUtil.convertDate(item
															.getFirstChild()
															.getNodeValue()));
												}
											}

											else if (nodeName
													.equalsIgnoreCase("InstrucaoDePagamento")) {
												if (item.getFirstChild() != null) {
													boleto.setInstrucaoDePagamento(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("ValorDoDocumento")) {
												if (item.getFirstChild() != null) {
													boleto.setValorDoDocumento(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("Desconto")) {
												if (item.getFirstChild() != null) {
													boleto.setDesconto(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("OutraDeducao")) {
												if (item.getFirstChild() != null) {
													boleto.setOutraDeducao(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("MultaDeMora")) {
												if (item.getFirstChild() != null) {
													boleto.setMultaDeMora(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("OutroAcrescimo")) {
												if (item.getFirstChild() != null) {
													boleto.setOutroAcrescimo(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("ValorCobrado")) {
												if (item.getFirstChild() != null) {
													// ValorCobrado is stored here exactly as read, while
													// parseBoletoList formats it with a currency code
													// first.
													boleto.setValue(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("Sacado")) {
												if (item.getFirstChild() != null) {
													boleto.setSacado(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("EnderecoDoSacado")) {
												if (item.getFirstChild() != null) {
													boleto.setEnderecoDoSacado(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("CampoLivre")) {
												if (item.getFirstChild() != null) {
													boleto.setCampoLivre(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("CodigoDeBarra")) {
												if (item.getFirstChild() != null) {
													boleto.setCodigoDeBarra(item
															.getFirstChild()
															.getNodeValue());
												}
											}

											else if (nodeName
													.equalsIgnoreCase("LinhaDigitavel")) {
												if (item.getFirstChild() != null) {
													// LinhaDigitavel goes to setBarcode and
													// CodigoDeBarra goes to setCodigoDeBarra, so the two
													// values land in separate properties.
													boleto.setBarcode(item
															.getFirstChild()
															.getNodeValue());
												}
											}
										}

									}
								}
							}
						}

					} // loop dos itens dentro de "IntegrarResult"
				}
				else{
					// The document parsed but has no IntegrarResult, so message takes the fault text
					// from the same response.
					message = super.parseFault(xml);
				}
			} // nó "IntegrarResult"

		} else {

			// Reached when parseXml returns null. statusCode is not touched, so after a fault it
			// keeps its previous value, which is "-1" on a fresh instance.
			message = super.parseFault(xml);
		}

	}
	
	/**
	 * Reads IntegrarResult/Cabecalho/Status into message. A later Status with content overwrites an
	 * earlier one.
	 */
	public void parseStatusResponse(String xml) {

		// Uses the same lookup and wrapper rule as parseBoletoResponse, but scans only a:Cabecalho
		// and ignores a:Corpo.
		Element root = this.parseXml(xml);

		if (root != null) {
			// Recuperar o nó "IntegrarResult"
			NodeList listaIntegrarResult = root
					.getElementsByTagName("IntegrarResult");

			if (listaIntegrarResult != null) {

				if(listaIntegrarResult.getLength()>0){
					
					NodeList tempNodes = listaIntegrarResult.item(0)
							.getChildNodes();

					// há wrappers para a resposta
					NodeList listaIntegrarResultItens = (tempNodes.getLength() == 1) ? tempNodes
							.item(0).getChildNodes() : tempNodes;

					for (int t = 0; t < listaIntegrarResultItens.getLength(); t++) {
						Node tempNode = listaIntegrarResultItens.item(t);
						String tempNodeName = tempNode.getNodeName();
						Log.i("PARSER", tempNodeName);
						if (tempNodeName.equalsIgnoreCase("a:Cabecalho")) {
							NodeList cabecalhoItens = tempNode.getChildNodes();
							for (int j = 0; j < cabecalhoItens.getLength(); j++) {
								Node cabecalhoItem = cabecalhoItens.item(j);
								// An empty Status element is skipped and leaves statusCode and message as they
								// were.
								if (cabecalhoItem.getNodeName().equalsIgnoreCase("a:Status") && cabecalhoItem.getFirstChild() != null) {
									// Any non-empty Status gives "0" regardless of what its text
									// says, so message is the only place the actual status shows.
									statusCode = "0";
									message = cabecalhoItem.getFirstChild().getNodeValue();
								}
							}
						}
					}
				}
				else{
					// The document parsed but has no IntegrarResult, so message takes the fault
					// text and statusCode is left unchanged.
					message = super.parseFault(xml);
				}
			}

		}
		else{

			message = super.parseFault(xml);
		}

	}

	/**
	 * Builds a new Boleto for each Boleto element under a:Corpo/ArrayOfBoleto and copies four
	 * fields into it; currency is passed along to format each ValorCobrado. This method never
	 * reads or replaces the shared static boleto.
	 */
	public void parseBoletoList(String xml, String currency) {

		Element root = this.parseXml(xml);
		if (root != null) {
			// Recuperar o nó "IntegrarResult"
			NodeList listaIntegrarResult = root
					.getElementsByTagName("IntegrarResult");

			if (listaIntegrarResult != null) {

				if (listaIntegrarResult.getLength() > 0) {

					NodeList tempNodes = listaIntegrarResult.item(0)
							.getChildNodes();

					NodeList listaIntegrarResultItens = (tempNodes.getLength() == 1) ? tempNodes
							.item(0).getChildNodes() : tempNodes;

					for (int t = 0; t < listaIntegrarResultItens.getLength(); t++) {
						Node tempNode = listaIntegrarResultItens.item(t);
						String tempNodeName = tempNode.getNodeName();
						Log.i("PARSER", tempNodeName);
						if (tempNodeName.equalsIgnoreCase("a:Corpo")) {
							NodeList corpoItens = tempNode.getChildNodes();
							for (int w = 0; w < corpoItens.getLength(); w++) {
								Node corpoItem = corpoItens.item(w);
								// A Corpo child with no children sets statusCode to "1". A later
								// ArrayOfBoleto with children sets it back to "0", so the last one
								// seen decides.
								if (corpoItem.getFirstChild() != null) {
									if (corpoItem.getNodeName().equalsIgnoreCase(
											"ArrayOfBoleto")) {
										NodeList arrayOfBoleto = corpoItem
												.getChildNodes();
										// Each matching ArrayOfBoleto gets a new list, so with two
										// non-empty ArrayOfBoleto elements only the entries of the
										// last one remain. If none is found, boletos keeps its
										// earlier value.
										boletos = new ArrayList<Boleto>();
										statusCode = "0";
										// Example: an ArrayOfBoleto holding two Boleto elements
										// gives a list of two items and statusCode "0", while an
										// empty ArrayOfBoleto gives "1" and leaves boletos as it
										// was.
										for (int h = 0; h < arrayOfBoleto
												.getLength(); h++) {
											Node item = arrayOfBoleto.item(h);
											if (item.getNodeName().equalsIgnoreCase(
													"Boleto")) {
												NodeList boletoXML = item
														.getChildNodes();
												// Each Boleto element gets its own object, so list
												// entries share no state; this loop sets only
												// DataDeCriacao, DataDeVencimento, LinhaDigitavel
												// and ValorCobrado.
												Boleto newBoleto = new Boleto();
												for (int k = 0; k < boletoXML
														.getLength(); k++) {
													Node field = boletoXML
															.item(k);
													String nodeName = field
															.getNodeName();
													Log.i("PARSER", nodeName);
													// recupera informação do nó
													if (nodeName
															.equalsIgnoreCase("DataDeCriacao")) {
														if (field.getFirstChild() != null) {
															// DataDeCriacao is stored twice: as the text from
															// isoDateTimeToBr and as the result of parseDate on
															// the same raw value.
															newBoleto
																	.setDate(FormatUtil.isoDateTimeToBr(field
																			.getFirstChild()
																			.getNodeValue()));
															newBoleto
																	.setListaDataDeCriacaoParsed(FormatUtil.parseDate(field
																			.getFirstChild()
																			.getNodeValue()));
														}
													}

													else if (nodeName
															.equalsIgnoreCase("DataDeVencimento")) {
														if (field.getFirstChild() != null) {
															String dateReturnedISO = field
																	.getFirstChild()
																	.getNodeValue();
															newBoleto
																	.setDueDate(FormatUtil.convertDate(dateReturnedISO));

														}
													}

													else if (nodeName
															.equalsIgnoreCase("LinhaDigitavel")) {
														if (field.getFirstChild() != null) {
															newBoleto
																	.setBarcode(field
																			.getFirstChild()
																			.getNodeValue());
														}
													}

													else if (nodeName
															.equalsIgnoreCase("ValorCobrado")) {
														if (field.getFirstChild() != null) {
															// formatCurrencyWithCode receives currency exactly
															// as the caller passed it.
															newBoleto.setValue(FormatUtil.formatCurrencyWithCode(currency, field.getFirstChild().getNodeValue()));
														}
													}
												}

												// The object is added after all fields are read,
												// even if none of them matched, so a Boleto element
												// with no known fields still adds an entry.
												boletos.add(newBoleto);

											}
										}
									}
								} else {
									statusCode = "1";
								}

							}

						}

					} // loop dos itens dentro de "IntegrarResult"
				} else {
					// No IntegrarResult was found: message takes the fault text, and both
					// statusCode and boletos are left unchanged.
					message = super.parseFault(xml);
				}
			} // nó "IntegrarResult"

		} else {

			// Reached when parseXml returns null; as in the other methods, only message changes.
			message = super.parseFault(xml);
		}

	}

	/**
	 * Creates a new shared boleto and stores NumeroDeReferencia in it. statusCode
	 * becomes "0" as soon as a RegistroDeBoleto is found, even if it holds no reference number.
	 */
	public void parseRegistroResponse(String xml) {

		// Follows the same lookup path as the other methods, but looks for RegistroDeBoleto under
		// a:Corpo.
		Element root = this.parseXml(xml);

		if (root != null) {
			// Recuperar o nó "IntegrarResult"
			NodeList listaIntegrarResult = root.getElementsByTagName("IntegrarResult");

			if (listaIntegrarResult != null) {

				if (listaIntegrarResult.getLength() > 0) {
					NodeList tempNodes = listaIntegrarResult.item(0).getChildNodes();

					// há wrappers para a resposta
					NodeList listaIntegrarResultItens = (tempNodes.getLength() == 1) ? tempNodes
							.item(0).getChildNodes() : tempNodes;

					for (int t = 0; t < listaIntegrarResultItens.getLength(); t++) {
						Node tempNode = listaIntegrarResultItens.item(t);
						String tempNodeName = tempNode.getNodeName();
						Log.i("PARSER", tempNodeName);
						if (tempNodeName.equalsIgnoreCase("a:Corpo")) {
							NodeList corpoItens = tempNode.getChildNodes();
							for (int w = 0; w < corpoItens.getLength(); w++) {
								Node corpoItem = corpoItens.item(w);
								if (corpoItem.getNodeName().equalsIgnoreCase("RegistroDeBoleto")) {
									NodeList registroDeBoletoNode = corpoItem.getChildNodes();

									// Replaces the static boleto for all instances, so any Boleto
									// filled earlier by parseBoletoResponse is no longer returned
									// by getBoleto. With several RegistroDeBoleto elements, only
									// the last one survives.
									boleto = new Boleto();
									statusCode = "0";
									for (int k = 0; k < registroDeBoletoNode.getLength(); k++) {
										// pegar os itens dentro de "RegistroDeBoleto"
										Node field = registroDeBoletoNode.item(k);
										String nodeName = field.getNodeName();
										Log.i("PARSER", nodeName);
										// nó com numero de referencia
										if (nodeName.equalsIgnoreCase("NumeroDeReferencia")) {
											if (field.getFirstChild() != null) {
												// NumeroDeReferencia is stored through setCode; the
												// other children of RegistroDeBoleto are logged and
												// skipped.
												boleto
														.setCode(field.getFirstChild()
																.getNodeValue());
											}
										}

									}
								}
							}

						}

					} // loop dos itens dentro de "IntegrarResult"
				}
				else{
					// No IntegrarResult was found, so boleto and statusCode keep their previous
					// values and only message changes.
					message = super.parseFault(xml);
				}

			}

		} else {

			// Reached when parseXml returns null; the shared boleto is not replaced.
			message = super.parseFault(xml);
		}

	}
}
