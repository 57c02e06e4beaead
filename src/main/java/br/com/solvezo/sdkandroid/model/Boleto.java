/*
 * Holds a boleto's fields as strings, plus a parsed creation date used for ordering. Unlike
 * BillItem, it never parses a date itself. Whoever fills it must set listaDataDeCriacaoParsed
 * alongside date, or the boleto counts as undated and sorts before every dated one. Most of the
 * remaining fields keep the platform's Portuguese names and raw text.
 */
package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A card top-up boleto: the one just registered (Metodo 181/182) or one of the card's history
 * (Metodo 184). Boletos order by their creation date.
 */
public class Boleto implements Serializable, Comparable<Boleto> {

    /** NumeroDeReferencia. */
    private String code;
    /** DataDeCriacao, as shown. */
    private String date;
    /**
     * compareTo reads only this field and never the date string, so the two must be set to agree.
     */
    private Date listaDataDeCriacaoParsed;
    private String dueDate;
    /** LinhaDigitavel. */
    private String barcode;
    /** ValorCobrado. */
    private String value;
    private String nossoNumero;
    private String numero;
    /**
     * Stored as text; nothing here computes it from dueDate or keeps the two in step.
     */
    private String diasParaVencimento;
    private String instrucaoDePagamento;
    /**
     * The document value, deductions and additions are text, so no total or check against value is
     * worked out here.
     */
    private String valorDoDocumento;
    private String desconto;
    private String outraDeducao;
    private String multaDeMora;
    private String outroAcrescimo;
    private String sacado;
    private String enderecoDoSacado;
    private String campoLivre;
    /**
     * Kept apart from barcode, which holds LinhaDigitavel; neither is derived from the other here.
     */
    private String codigoDeBarra;

    @Override
    public int compareTo(Boleto other) {
        if (listaDataDeCriacaoParsed == null || other.listaDataDeCriacaoParsed == null) {
            // If this boleto is undated and the other is dated, the result is -1 and this one goes
            // first. If both are undated, the result is 0. If only the other is undated, the
            // result is 1.
            return listaDataDeCriacaoParsed == null ? (other.listaDataDeCriacaoParsed == null ? 0 : -1) : 1;
        }
        // The order is ascending by creation date, so the earliest boleto comes first.
        return listaDataDeCriacaoParsed.compareTo(other.listaDataDeCriacaoParsed);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getListaDataDeCriacaoParsed() {
        return listaDataDeCriacaoParsed;
    }

    public void setListaDataDeCriacaoParsed(Date listaDataDeCriacaoParsed) {
        // Accepts null, which makes the boleto sort as undated.
        this.listaDataDeCriacaoParsed = listaDataDeCriacaoParsed;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNossoNumero() {
        return nossoNumero;
    }

    public void setNossoNumero(String nossoNumero) {
        this.nossoNumero = nossoNumero;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getDiasParaVencimento() {
        return diasParaVencimento;
    }

    public void setDiasParaVencimento(String diasParaVencimento) {
        this.diasParaVencimento = diasParaVencimento;
    }

    public String getInstrucaoDePagamento() {
        return instrucaoDePagamento;
    }

    public void setInstrucaoDePagamento(String instrucaoDePagamento) {
        this.instrucaoDePagamento = instrucaoDePagamento;
    }

    public String getValorDoDocumento() {
        return valorDoDocumento;
    }

    public void setValorDoDocumento(String valorDoDocumento) {
        this.valorDoDocumento = valorDoDocumento;
    }

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }

    public String getOutraDeducao() {
        return outraDeducao;
    }

    public void setOutraDeducao(String outraDeducao) {
        this.outraDeducao = outraDeducao;
    }

    public String getMultaDeMora() {
        return multaDeMora;
    }

    public void setMultaDeMora(String multaDeMora) {
        this.multaDeMora = multaDeMora;
    }

    public String getOutroAcrescimo() {
        return outroAcrescimo;
    }

    public void setOutroAcrescimo(String outroAcrescimo) {
        this.outroAcrescimo = outroAcrescimo;
    }

    public String getSacado() {
        return sacado;
    }

    public void setSacado(String sacado) {
        this.sacado = sacado;
    }

    public String getEnderecoDoSacado() {
        return enderecoDoSacado;
    }

    public void setEnderecoDoSacado(String enderecoDoSacado) {
        this.enderecoDoSacado = enderecoDoSacado;
    }

    public String getCampoLivre() {
        return campoLivre;
    }

    public void setCampoLivre(String campoLivre) {
        this.campoLivre = campoLivre;
    }

    public String getCodigoDeBarra() {
        return codigoDeBarra;
    }

    public void setCodigoDeBarra(String codigoDeBarra) {
        this.codigoDeBarra = codigoDeBarra;
    }
}
