/*
 * Runs the pre-account form and sends it through AddressViewModel. onCreate sets masks on the
 * document, birth date and phone fields and fills the state spinner from a resource array. It
 * registers the observers and only then asks for the country list. The zip search fills street,
 * neighbourhood, city and state from the address LiveData. send checks the EditTexts, collects the
 * form's tagged children into a map keyed by FormField, adds the card number and hands the map to
 * saveAddress. Each request opens a progress dialog that its success or failure observer closes.
 */
package com.meltetra.bRendimento.activity.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import br.com.solvezo.sdkandroid.model.AddressModel
import br.com.solvezo.sdkandroid.model.CardInfo
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.model.FormField
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.viewmodel.AddressViewModel

/**
 * Pré-cadastro do portador de um cartão ainda sem cadastro: dados pessoais, endereço (preenchido
 * pelo CEP) e país. Cada campo do formulário tem como tag o seu nome (do_*), que [FormField]
 * traduz na chave enviada com o cartão.
 */
class PreAccountActivity : BaseActivity() {

    /**
     * Holds the form fields, found by tag. It must be assigned before field() or send() runs,
     * since both search it.
     */
    private lateinit var form: LinearLayout
    /**
     * Null when the intent has no "itemCard" extra; send() then puts null under FormField.PROXY.
     */
    private var itemCard: CardInfo? = null

    /**
     * Built on first use, which is the first observe call in onCreate, so that call must follow
     * setContentView.
     */
    private val viewModel: AddressViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(this)).get(AddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_account)
        setupToolbar()
        enableHomeButton()
        findViewById<TextView>(R.id.toolbar_title)!!.text = getString(R.string.pre_account)
        // The nullable cast turns a missing extra into null instead of an exception.
        itemCard = intent.getSerializableExtra("itemCard") as CardInfo?

        form = findViewById(R.id.llFormPreAccount)!!
        field<EditText>("do_documento").addTextChangedListener(
            FieldValidator.maskWatcher(FieldValidator.DOCUMENT_MASK, field<EditText>("do_documento")))
        field<EditText>("do_data_nascimento").addTextChangedListener(
            FieldValidator.maskWatcher(FieldValidator.dateMask, field<EditText>("do_data_nascimento")))
        field<EditText>("do_celular").addTextChangedListener(FieldValidator.createPhoneMask(field<EditText>("do_celular")))
        // The spinner's positions match the indexes of pre_account_states, which showAddress
        // relies on when it selects the state.
        field<Spinner>("do_estado").adapter =
            ArrayAdapter.createFromResource(this, R.array.pre_account_states, android.R.layout.simple_spinner_item)

        viewModel.address.observe(this) { showAddress(it) }
        viewModel.countryList.observe(this) {
            // The country spinner has no adapter until this list arrives.
            field<Spinner>("do_pais").adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, it)
        }
        viewModel.messageFailed.observe(this) {
            dismissProgressDialog()
            showAlertDialog(getString(R.string.alert), it, null)
        }
        viewModel.messageSuccess.observe(this) {
            dismissProgressDialog()
            // A saved pre-account closes the screen once the user acknowledges the alert.
            showAlertDialog(null, it, null) { finish() }
        }

        findViewById<View>(R.id.btnSearchZipCode)!!.setOnClickListener { searchZipCode() }
        findViewById<View>(R.id.btnSendPreAccount)!!.setOnClickListener { send() }
        // Runs after every observer is attached, so the result always reaches the spinner.
        viewModel.fetchCountries()
    }

    /**
     * findViewWithTag searches the whole subtree of form. A missing tag throws here, and a view of
     * another type fails at the caller's cast.
     */
    private fun <T : View> field(tag: String): T = form.findViewWithTag(tag)!!

    private fun searchZipCode() {
        // When the zip fails validation, no dialog opens and no request is made.
        if (FieldValidator.validateField(field<EditText>("do_cep"), getString(R.string.pre_account_required_field))) {
            showProgressDialog(null, getString(R.string.wait))
            viewModel.fetchAddressByZip(field<EditText>("do_cep").text.toString())
        }
    }

    private fun showAddress(address: AddressModel) {
        dismissProgressDialog()
        field<EditText>("do_endereco").setText(address.street)
        field<EditText>("do_bairro").setText(address.neighborhood)
        field<EditText>("do_cidade").setText(address.city)
        // The state is matched by exact text against the same array that fed the spinner's
        // adapter, so the index found is the spinner position.
        field<Spinner>("do_estado").setSelection(resources.getStringArray(R.array.pre_account_states).indexOf(address.state))
    }

    /** Every field but the complement is required; the birth date must be a real date. */
    private fun send() {
        // Only direct children with a tag are collected; tagged views nested deeper in the layout
        // are not sent.
        val fields = (0 until form.childCount).map { form.getChildAt(it) }.filter { it.tag != null }
            .map { FormField(FormField.fieldNameForTag(it.tag.toString()), it, null) }
        for (view in fields.map { it.view }.filterIsInstance<EditText>()) {
            // Checks stop at the first failing EditText in layout order, and do_complemento may
            // stay empty. Spinners are not checked.
            if (view.tag != "do_complemento" && !FieldValidator.validateField(view, getString(R.string.pre_account_required_field))) {
                return
            }
        }
        val birthDate = field<EditText>("do_data_nascimento")
        // The date is checked only after every required field passes, so an empty birth date
        // reports "required" rather than "invalid".
        if (!FieldValidator.isValidDate(birthDate.text.toString())) {
            birthDate.error = getString(R.string.pre_account_invalid_date)
            return
        }

        val values = HashMap<String, String?>()
        // If two tags map to the same key, the later child in layout order overwrites the earlier
        // one.
        fields.forEach { values[it.key] = it.readFormattedValue() }
        // Written after the fields, so the card number wins over any field that maps to the PROXY
        // key.
        values[FormField.PROXY] = itemCard?.cardNumber
        showProgressDialog(null, getString(R.string.wait))
        viewModel.saveAddress(values)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The item still goes to super after finishing.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
