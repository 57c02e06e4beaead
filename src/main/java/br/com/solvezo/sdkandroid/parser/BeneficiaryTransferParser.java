/*
 * Reads SOAP replies whose payload sits under an IntegrarResult element and turns them into
 * BeneficiaryTransfer objects plus a status string that callers read afterwards. Each public parse
 * method does its own walk. The superclass's parseXml yields the root, and the children of the
 * first IntegrarResult are scanned for a header or body element; those children are unwrapped one
 * level when there is exactly one. Matching child elements are then copied field by field into the
 * model. statusCode starts at "-1" and becomes "0" only when the expected header status or body
 * element turns up, while a missing root or IntegrarResult fills errorMessage from parseFault
 * instead. None of the three methods resets the shared fields, so values from an earlier call on
 * the same instance stay visible.
 */
package br.com.solvezo.sdkandroid.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import br.com.solvezo.sdkandroid.model.BeneficiaryTransfer;
import br.com.solvezo.sdkandroid.util.FormatUtil;

/**
 * Holds the outcome of the last parse as instance state: call one of the parse methods first, then
 * read statusCode, errorMessage, getBeneficiary or getBeneficiaries.
 */
public class BeneficiaryTransferParser extends SoapResponseParser {
    /**
     * Only "-1" (the starting value) or "0" are ever written here by this class, and nothing sets
     * it back to "-1" once it becomes "0".
     */
    public String statusCode = "-1";
    /**
     * Stays empty unless a parse finds no root or no IntegrarResult, in which case it receives
     * whatever parseFault returns.
     */
    public String errorMessage = "";
    /**
     * Null until parseTransferList finds an ArrayOfBeneficiarioTransferencia element.
     */
    private List<BeneficiaryTransfer> beneficiaries;
    /**
     * Null until parseTransfer finds a BeneficiarioTransferencia element; if the body holds
     * several, each one replaces the previous, so the last is kept.
     */
    private BeneficiaryTransfer beneficiary;

    /**
     * Returns the parser's own list reference, so a caller that adds or removes items changes what
     * later callers of this getter see.
     */
    public List<BeneficiaryTransfer> getBeneficiaries() {
        return beneficiaries;
    }

    /**
     * May still be null after parseTransfer if the body had no BeneficiarioTransferencia element.
     */
    public BeneficiaryTransfer getBeneficiary() {
        return beneficiary;
    }

    /**
     * Expects a single beneficiary record directly inside a:Corpo; replies holding an array of
     * records need parseTransferList instead.
     */
    public void parseTransfer(String res) {
        // A null root means the text could not be read as XML, which sends control to the else
        // branch that asks parseFault for the error text.
        Element root = super.parseXml(res);
        if (root != null) {
            // getElementsByTagName searches the whole tree at any depth, and only the first match
            // is used below.
            NodeList nlResult = root.getElementsByTagName("IntegrarResult");
            if (nlResult != null) {
                // An empty match list means the reply carries no normal result, so the fault text
                // is extracted instead.
                if (nlResult.getLength() > 0) {
                    NodeList nlResponse = nlResult.item(0).getChildNodes();
                    // A lone child is treated as a wrapper and its children are scanned instead;
                    // e.g. IntegrarResult → wrapper → {a:Cabecalho, a:Corpo} yields those two
                    // nodes. If whitespace text sits beside the wrapper, the count exceeds one and
                    // no unwrapping happens.
                    if (nlResponse.getLength() == 1)
                        nlResponse = nlResponse.item(0).getChildNodes();
                    for (int i = 0; i < nlResponse.getLength(); i++) {
                        Node response = nlResponse.item(i);
                        String name = response.getNodeName();
                        // Logs every node name at info level, including text nodes, which appear
                        // as "#text".
                        Log.i("PARSER", name);
                        // For elements, getNodeName returns the qualified name, so the prefix must
                        // literally be "a" (in any letter case); the same element under another
                        // prefix is ignored.
                        if (name.equalsIgnoreCase("a:Corpo")) {
                            NodeList nlBody = response.getChildNodes();
                            // Get Body
                            for (int j = 0; j < nlBody.getLength(); j++) {
                                Node body = nlBody.item(j);
                                // Unlike the a:Corpo check, this name carries no prefix.
                                if (body.getNodeName().equalsIgnoreCase("BeneficiarioTransferencia")) {
                                    NodeList nlBenef = body.getChildNodes();
                                    beneficiary = new BeneficiaryTransfer();
                                    // Success is recorded as soon as the element is found, before
                                    // any field is read, so a record with no recognised children
                                    // still yields "0".
                                    statusCode = "0";
                                    // Get Beneficiario
                                    for (int l = 0; l < nlBenef.getLength(); l++) {
                                        Node benef = nlBenef.item(l);
                                        String benefName = benef.getNodeName();
                                        Log.i("PARSER", benefName);
                                        if (benefName.equalsIgnoreCase("BeneficiarioTransferenciaID")) {
                                            // An empty element has no first child, so the setter
                                            // is skipped and the field keeps the value a new
                                            // BeneficiaryTransfer starts with. Only the first
                                            // child node's value is read; for an element child,
                                            // DOM returns null here.
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setId(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("ProxyOrigem")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setProxyOrigin(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("ProxyBeneficiario")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setProxyBeneficiary(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("TransferenciaCartao")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setCardTransfer(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("TransferenciaCC")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setCcTransfer(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("NomeBeneficiario")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setName(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("CPF")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setDocument(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("CodigoBanco")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setBankCode(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("Agencia")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setAgency(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("ContaCorrente")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setAccount(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("DataInclusao")) {
                                            if (benef.getFirstChild() != null) {
                                                // Dates are stored after conversion by
                                                // FormatUtil.convertDate (dd/MM/yyyy), not in the form received.
                                                beneficiary.setInclusionDate(FormatUtil.convertDate(benef.getFirstChild().getNodeValue()));
                                            }
                                        } else if (benefName.equalsIgnoreCase("DataAlteracao")) {
                                            // Goes through the same date conversion as
                                            // DataInclusao.
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setChangeDate(FormatUtil.convertDate(benef.getFirstChild().getNodeValue()));
                                            }
                                        } else if (benefName.equalsIgnoreCase("UsuarioInclusao")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setInclusionUser(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("UsuarioAlteracao")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setChangeUser(benef.getFirstChild().getNodeValue());
                                            }
                                        } else if (benefName.equalsIgnoreCase("Status")) {
                                            if (benef.getFirstChild() != null) {
                                                beneficiary.setStatus(benef.getFirstChild().getNodeValue());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Reached when IntegrarResult is absent; statusCode is left untouched, so it
                    // keeps its previous value.
                    errorMessage = super.parseFault(res);
                }

            }
        } else {
            // Reached when parseXml gave no root; beneficiary and statusCode keep whatever earlier
            // calls left.
            errorMessage = super.parseFault(res);
        }
    }

    /**
     * Only updates statusCode (or errorMessage); it never touches beneficiary or beneficiaries, so
     * it can run before or after a body parse on the same reply.
     */
    public void parseHeader(String res) {
        Element root = super.parseXml(res);
        if (root != null) {
            NodeList nlResult = root.getElementsByTagName("IntegrarResult");
            if (nlResult != null) {
                if (nlResult.getLength() > 0) {
                    // Uses the same one-level unwrapping rule as parseTransfer.
                    NodeList nlResponse = nlResult.item(0).getChildNodes();
                    if (nlResponse.getLength() == 1)
                        nlResponse = nlResponse.item(0).getChildNodes();
                    for (int i = 0; i < nlResponse.getLength(); i++) {
                        Node response = nlResponse.item(i);
                        // The prefix must literally be "a", as with a:Corpo.
                        if (response.getNodeName().equalsIgnoreCase("a:Cabecalho")) {
                            NodeList nlHeader = response.getChildNodes();
                            for (int j = 0; j < nlHeader.getLength(); j++) {
                                Node header = nlHeader.item(j);
                                String headerName = header.getNodeName();
                                Log.i("PARSER", headerName);
                                // The header status is matched with its prefix, whereas a
                                // beneficiary's Status child is matched without one.
                                if (headerName.equalsIgnoreCase("a:Status")) {
                                    if (header.getFirstChild() != null) {
                                        String status = header.getFirstChild().getNodeValue();
                                        // The comparison is exact and case-sensitive, so "sucesso"
                                        // or a padded value leaves statusCode unchanged rather
                                        // than setting it to an error value.
                                        if (status.equals("Sucesso")) {
                                            statusCode = "0";
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No IntegrarResult means statusCode stays as it was and the fault text is
                    // recorded.
                    errorMessage = super.parseFault(res);
                }

            }
        } else {
            // Unreadable XML takes the same fault route as in the other parse methods.
            errorMessage = super.parseFault(res);
        }
    }

    /**
     * Builds a list of records from an ArrayOfBeneficiarioTransferencia element inside a:Corpo,
     * using the same field mapping as parseTransfer.
     */
    public void parseTransferList(String res) {
        Element root = super.parseXml(res);
        if (root != null) {
            NodeList nlResult = root.getElementsByTagName("IntegrarResult");
            if (nlResult != null) {
                if (nlResult.getLength() > 0) {
                    NodeList nlResponse = nlResult.item(0).getChildNodes();
                    if (nlResponse.getLength() == 1)
                        nlResponse = nlResponse.item(0).getChildNodes();
                    for (int i = 0; i < nlResponse.getLength(); i++) {
                        Node response = nlResponse.item(i);
                        String name = response.getNodeName();
                        Log.i("PARSER", name);
                        if (name.equalsIgnoreCase("a:Corpo")) {
                            NodeList nlBody = response.getChildNodes();
                            // Get Body
                            for (int j = 0; j < nlBody.getLength(); j++) {
                                Node body = nlBody.item(j);
                                // The array element itself is unprefixed, matched ignoring case.
                                if (body.getNodeName().equalsIgnoreCase("ArrayOfBeneficiarioTransferencia")) {
                                    NodeList nlArray = body.getChildNodes();
                                    // A fresh list is made for each array element found, dropping
                                    // any earlier list; an empty array still yields an empty list
                                    // with statusCode "0".
                                    beneficiaries = new ArrayList<BeneficiaryTransfer>();
                                    statusCode = "0";
                                    // Get Beneficiarios
                                    for (int k = 0; k < nlArray.getLength(); k++) {
                                        Node beneficiaryArray = nlArray.item(k);
                                        // Filtering by name skips whitespace text nodes and any
                                        // other children between records.
                                        if (beneficiaryArray.getNodeName().equalsIgnoreCase("BeneficiarioTransferencia")) {
                                            NodeList nlBenef = beneficiaryArray.getChildNodes();
                                            // A new object per record keeps field values from
                                            // carrying over between records.
                                            BeneficiaryTransfer transfer = new BeneficiaryTransfer();
                                            // Get Beneficiario
                                            for (int l = 0; l < nlBenef.getLength(); l++) {
                                                Node benef = nlBenef.item(l);
                                                String benefName = benef.getNodeName();
                                                Log.i("PARSER", benefName);
                                                if (benefName.equalsIgnoreCase("BeneficiarioTransferenciaID")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setId(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("ProxyOrigem")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setProxyOrigin(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("ProxyBeneficiario")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setProxyBeneficiary(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("TransferenciaCartao")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setCardTransfer(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("TransferenciaCC")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setCcTransfer(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("NomeBeneficiario")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setName(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("CPF")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setDocument(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("CodigoBanco")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setBankCode(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("Agencia")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setAgency(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("ContaCorrente")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setAccount(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("DataInclusao")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setInclusionDate(FormatUtil.convertDate(benef.getFirstChild().getNodeValue()));
                                                    }
                                                } else if (benefName.equalsIgnoreCase("DataAlteracao")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setChangeDate(FormatUtil.convertDate(benef.getFirstChild().getNodeValue()));
                                                    }
                                                } else if (benefName.equalsIgnoreCase("UsuarioInclusao")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setInclusionUser(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("UsuarioAlteracao")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setChangeUser(benef.getFirstChild().getNodeValue());
                                                    }
                                                } else if (benefName.equalsIgnoreCase("Status")) {
                                                    if (benef.getFirstChild() != null) {
                                                        transfer.setStatus(benef.getFirstChild().getNodeValue());
                                                    }
                                                }
                                            }
                                            // Added only after all its children are read, even if
                                            // none matched, so the list keeps document order and
                                            // one entry per record element.
                                            beneficiaries.add(transfer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // As in the other parse methods, a missing IntegrarResult records the fault
                    // text and leaves beneficiaries and statusCode unchanged.
                    errorMessage = super.parseFault(res);
                }

            }
        } else {
            // When parseXml gives no root, the previous list, if any, is kept and only
            // errorMessage is updated.
            errorMessage = super.parseFault(res);
        }
    }

}
