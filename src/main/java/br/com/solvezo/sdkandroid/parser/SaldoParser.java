package br.com.solvezo.sdkandroid.parser;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import br.com.solvezo.sdkandroid.prefs.LoginPrefs;

/**
 * Results are left in resultCode and resultMessage rather than returned. resultCode stays "-1" and
 * resultMessage stays empty when nothing matches, and a reused instance keeps the values from its
 * previous parse.
 */
public class SaldoParser extends SoapResponseParser {
	public String resultCode = "-1";
	public String resultMessage = "";
	private String saldo = "";
    private String moeda = "";

    /**
     * Returns false only when saldo or moeda is null, which happens when the matching node's first
     * child is not a text node. Before any successful parse both are empty strings, and those are
     * still saved.
     */
    public boolean saveBalance(final Context context)
    {
        if (saldo == null || moeda == null)
            return false;

        final Map<String, String> item = new HashMap<String, String>();
        item.put("saldo", saldo);
        item.put("moeda", moeda);
        LoginPrefs.saveLoginState(context, item, true);

        return true;
    }

	public void parseSaldoResponse(String xml)
	{
		Element root = this.parseXml(xml);

		if (root != null)
		{
			// Recuperar o nó "SaldoResult"
			NodeList listaSaldoResult = root.getElementsByTagName("SaldoResult");

			if (listaSaldoResult != null)
			{

				// With no SaldoResult, the empty list itself is iterated, so the loop does
				// nothing. Only the direct children of the first SaldoResult are read.
				NodeList listaSaldoResultItens = (listaSaldoResult.getLength() > 0) ? listaSaldoResult.item(0).getChildNodes() : listaSaldoResult;

				for (int t = 0; t < listaSaldoResultItens.getLength(); t++)
				{
					Node tempNode = listaSaldoResultItens.item(t);
					String tempNodeName = tempNode.getNodeName();
					Log.i("PARSER", tempNodeName);

					// Names match case-insensitively with no prefix handling, so a child named
					// "a:Saldo" is not matched. A repeated child overwrites the earlier value.
					if (tempNodeName.equalsIgnoreCase("Retorno")) {
                        if (tempNode.getFirstChild() != null)
                        {
                            resultCode = tempNode.getFirstChild().getNodeValue();
                        }
                    }
                    if (tempNodeName.equalsIgnoreCase("Mensagem")) {
                        if (tempNode.getFirstChild() != null)
                        {
                            resultMessage = tempNode.getFirstChild().getNodeValue();
                        }
                    }
                    if (tempNodeName.equalsIgnoreCase("Moeda")) {
                        if (tempNode.getFirstChild() != null)
                        {
                            moeda = tempNode.getFirstChild().getNodeValue();
                        }
                    }
                    if (tempNodeName.equalsIgnoreCase("Saldo")) {
                        if (tempNode.getFirstChild() != null)
                        {
                            saldo = tempNode.getFirstChild().getNodeValue();
                        }
                    }


				} // loop dos itens dentro de "SaldoResult"
			} // nó "SaldoResult"

		}
		else{
			// No parsable root, so resultMessage takes whatever parseFault returns and resultCode
			// keeps its previous value.
			resultMessage = super.parseFault(xml);
		}
	}
}
