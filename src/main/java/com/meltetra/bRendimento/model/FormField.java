/*
 * Pairs a form key with the View that holds its input and a stored value, and maps view tags to
 * the key strings a form submits. fieldNameForTag turns a tag such as "do_cep" into its key.
 * readFormattedValue reads the view live and normalises phone, date and document text through
 * FormatUtil, while readViewText decides how each widget kind yields text. The stored value field
 * is set only by the constructor and setValue, never from the view.
 */
package com.meltetra.bRendimento.model;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import br.com.solvezo.sdkandroid.model.ProductModel;
import br.com.solvezo.sdkandroid.util.FormatUtil;

/**
 * Holds form data from views
 */
public class FormField {
    /**
     * RG_ISSUER, REFERENCE_NUMBER and PROXY have no tag mapped to them in fieldNameForTag, so they
     * reach a FormField only through the constructor or setKey.
     */
    public static final String RG_ISSUER = "OrgaoExpedidorRG";
    public static final String RG_ISSUE_DATE = "DataDeEmissaoRG";
    public static final String COMMERCIAL_ZIP_CODE = "CepComercial";
    public static final String COMMERCIAL_ADDRESS = "EnderecoComercial";
    public static final String COMMERCIAL_COMPLEMENT = "ComplementoComercial";
    public static final String COMMERCIAL_CITY = "CidadeComercial";
    public static final String COMMERCIAL_STATE = "EstadoComercial";
    public static final String COMMERCIAL_COUNTRY = "PaisComercial";
    public static final String COMMERCIAL_PHONE = "TelefoneComercial";
    public static final String NIF = "NIF";
    public static final String IDENTIFICATION = "Identificacao";
    public static final String PROFESSION_CBO = "CBOProfissao";
    public static final String REFERENCE_NUMBER = "NumeroReferencia";
    public static final String PROXY = "Proxy";

    public static final String FIRST_NAME = "Nome";
    public static final String LAST_NAME = "Sobrenome";
    public static final String BIRTH_DATE = "DataNascimento";
    public static final String CPF = "CPF";
    public static final String ZIP_CODE = "CEP";
    public static final String ADDRESS = "Endereco";
    public static final String ADDRESS_NUMBER = "NumeroDoEndereco";
    public static final String COMPLEMENT = "Complemento";
    public static final String NEIGHBORHOOD = "Bairro";
    public static final String CITY = "Cidade";
    public static final String STATE = "Estado";
    public static final String COUNTRY = "Pais";
    public static final String RESIDENTIAL_PHONE = "TelefoneResidencial";
    public static final String MOBILE_PHONE = "TelefoneCelular";
    public static final String EMAIL = "Email";
    public static final String PASSWORD = "Contrasenha";
    public static final String MOTHER_NAME = "NomeDaMae";
    public static final String FATHER_NAME = "NomeDoPai";
    public static final String NATIONALITY = "Nacionalidade";
    public static final String NATURALITY = "Naturalidade";
    public static final String RG = "RG";

    private String key;
    private String value;
    /**
     * The input widget. readFormattedValue and readViewText dereference it and its tag, so it must
     * be set before either is called.
     */
    private View view;

    public FormField(String key, View view, String value) {
        this.key = key;
        this.view = view;
        this.value = value;
    }

    /**
     * A String switch throws NullPointerException on a null tag, so callers must pass a non-null
     * one. Any unlisted tag yields an empty string rather than an error, e.g. "do_cep" gives "CEP"
     * but "do_cpf" gives "".
     */
    public static String fieldNameForTag(String tag) {
        switch (tag) {
            case "do_nome":
                return FIRST_NAME;
            case "do_sobrenome":
                return LAST_NAME;
            case "do_data_nascimento":
                return BIRTH_DATE;
            case "do_documento":
                return CPF;
            case "do_cep":
                return ZIP_CODE;
            case "do_endereco":
                return ADDRESS;
            case "do_numero":
                return ADDRESS_NUMBER;
            case "do_complemento":
                return COMPLEMENT;
            case "do_bairro":
                return NEIGHBORHOOD;
            case "do_cidade":
                return CITY;
            case "do_estado":
                return STATE;
            case "do_pais":
                return COUNTRY;
            case "do_telefone_residencial":
                return RESIDENTIAL_PHONE;
            case "do_celular":
                return MOBILE_PHONE;
            case "do_email":
                return EMAIL;
            case "do_contrasenha":
                return PASSWORD;
            case "do_nome_mae":
                return MOTHER_NAME;
            case "do_nome_pai":
                return FATHER_NAME;
            case "do_nacionalidade":
                return NATIONALITY;
            case "do_naturalidade":
                return NATURALITY;
            case "do_rg":
                return RG;
            case "do_data_emissao":
                return RG_ISSUE_DATE;
            case "do_cep_comercial":
                return COMMERCIAL_ZIP_CODE;
            case "do_endereco_comercial":
                return COMMERCIAL_ADDRESS;
            case "do_complemento_comercial":
                return COMMERCIAL_COMPLEMENT;
            case "do_cidade_comercial":
                return COMMERCIAL_CITY;
            case "do_estado_comercial":
                return COMMERCIAL_STATE;
            case "do_pais_comercial":
                return COMMERCIAL_COUNTRY;
            case "do_telefone_comercial":
                return COMMERCIAL_PHONE;
            case "do_nif":
                return NIF;
            case "do_identificacao":
                return IDENTIFICATION;
            case "do_profissao":
                return PROFESSION_CBO;
            default:
                return "";
        }
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Reads the widget's current content on every call instead of returning the stored value.
     * String.valueOf turns a null tag into "null", which falls to the default branch. The phone
     * tags go through stripPhoneMask, the two date tags through compactDateToIso and the document
     * tag through stripDocumentMask.
     */
    public String readFormattedValue() {
        // This local shadows the field, so the field is left unchanged.
        String value;
        switch (String.valueOf(view.getTag())) {
            case "do_telefone_comercial":
                value = FormatUtil.stripPhoneMask(readViewText());
                break;
            case "do_telefone_residencial":
                value = FormatUtil.stripPhoneMask(readViewText());
                break;
            case "do_data_emissao":
                value = FormatUtil.compactDateToIso(readViewText());
                break;
            case "do_data_nascimento":
                value = FormatUtil.compactDateToIso(readViewText());
                break;
            case "do_celular":
                value = FormatUtil.stripPhoneMask(readViewText());
                break;
            case "do_documento":
                value = FormatUtil.stripDocumentMask(readViewText());
                break;
            default:
                value = readViewText();
                break;
        }
        return value;
    }

    @NonNull
    private String readViewText() {
        String text;
        if (view instanceof EditText) {
            text = ((EditText) view).getText().toString();
        } else if (view instanceof Spinner) {
            // A selected ProductModel supplies its own value; otherwise the tag decides. The next
            // branch calls getTag().equals, so a Spinner whose item is not a ProductModel needs a
            // non-null tag.
            if (((Spinner) view).getSelectedItem() instanceof ProductModel) {
                text = ((ProductModel) ((Spinner) view).getSelectedItem()).getValue();
            } else if (view.getTag().equals("do_estado")) {
                // For the state spinner the item's text is used, and a null selection becomes the
                // string "null".
                text = String.valueOf(((Spinner) view).getSelectedItem());
            } else {
                // Any other spinner yields its position as text, e.g. the third entry gives "2"
                // and no selection gives "-1" (AdapterView.INVALID_POSITION).
                text = String.valueOf(((Spinner) view).getSelectedItemPosition());
            }
        } else {
            // Views that are neither an EditText nor a Spinner contribute an empty string.
            text = "";
        }
        return text;
    }

    public View getView() {
        return view;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setView(View view) {
        this.view = view;
    }
}
