package com.meltetra.bRendimento.activity.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import br.com.solvezo.sdkandroid.model.CardInfo
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.contract.ErrorContract
import com.meltetra.bRendimento.contract.NavigationCallback
import com.meltetra.bRendimento.databinding.ActivityCheckCardBinding
import com.meltetra.bRendimento.enums.WorkflowEnums
import com.meltetra.bRendimento.events.ApiEvents
import com.meltetra.bRendimento.util.DeviceUtil
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.viewmodel.CheckCardViewModel

/**
 * Primeiro acesso do usuário.
 * São exigidos o número do cartão e o documento.
 */
class CheckCardActivity : BaseActivity(), ErrorContract, NavigationCallback {

    /**
     * Assigned in onCreate before the listeners and observers that read it are set up. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCheckCardBinding

    /**
     * Holds a fresh instance until cardInfo emits. Whatever it holds when a navigation result
     * arrives is what gets sent to the next screen.
     */
    private var itemCheckCard = CardInfo()

    /** Ação de fim de fluxo solicitada pela ViewModel, executada ao fechar a mensagem. */
    private var finishAction: WorkflowEnums.FinishAction? = null

    /**
     * Lazy because the factory reads activity.application, which is not yet set while the property
     * initializers run. The first use happens in observeViewModel, during onCreate.
     */
    private val viewModel: CheckCardViewModel by lazy {
        ViewModelProvider(this, CheckCardViewModelFactory(this)).get(CheckCardViewModel::class.java)
    }

    /* -------------------
    *  Workflow methods
    * -------------------*/

    /**
     * Habilita o botão de envio apenas se o número do cartão e o documento estiverem preenchidos.
     */
    private fun updateSubmitEnabled() {
        // isNotEmpty is true for whitespace too, so blank-looking input still enables the button.
        // Full validation happens only on click.
        binding.btnCheck.isEnabled = binding.edtCardNumberAccount.text.isNotEmpty()
                && binding.edtDocument.text.isNotEmpty()
    }

    /**
     * Configura os listeners de interação da tela (máscaras, botão enviar e validação de campos).
     */
    private fun setupListeners() {
        // Mascaras
        with(binding.edtDocument) {
            // Registered before the enabling watcher below, so the mask handles each edit before
            // the button state is recomputed.
            addTextChangedListener(FieldValidator.maskWatcher(FieldValidator.DOCUMENT_MASK, this))
        }

        // Botão enviar
        with(binding.btnCheck) {
            // Connectivity is checked first, so an offline user gets only the tooltip and no field
            // errors.
            setOnClickListener { view ->
                // Check se existe rede disponível
                if (DeviceUtil.isNetworkConnected(this@CheckCardActivity.hostContext)) {
                    // Valida campos preenchidos
                    if (isValidFillInfo()) {
                        // Exibe mensagem de espera
                        showProgressDialog(null, getString(R.string.wait))
                        // Chama ViewModel para enviar os dados
                        viewModel.checkCard(
                            binding.edtCardNumberAccount.text
                                .toString(),
                            binding.edtDocument.text.toString(),
                        )
                    }
                } else {
                    // Exibe mensagem de erro de conexão
                    showTooltip(
                        binding.rootLayout,
                        getString(R.string.error_conn),
                    )
                }
            }
        }

        // EditTexts — habilitam o botão de envio conforme campos forem preenchidos
        with(binding.edtCardNumberAccount) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Both fields call the same check, so an edit in either one re-evaluates
                        // both.
                        updateSubmitEnabled()
                    }

                    override fun afterTextChanged(s: Editable) {}
                },
            )
        }

        with(binding.edtDocument) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        updateSubmitEnabled()
                    }

                    override fun afterTextChanged(s: Editable) {}
                },
            )
        }
    }

    /* --------------------
    *  View model methods
    * --------------------*/

    /**
     * Registra os observers da ViewModel para reagir às mudanças de estado e eventos.
     */
    private fun observeViewModel() {
        // Atualiza os dados do cartão retornados pela ViewModel
        val cardData = viewModel.cardInfo()
        // Observers are bound to this activity's lifecycle and are registered once, from onCreate.
        cardData.observe(this) { data ->
            itemCheckCard = data
        }

        // Exibe mensagem de erro
        val errorData = viewModel.errorMessage()
        errorData.observe(this) { message -> showError(message) }

        // Registra ação do workflow; executada ao fechar a mensagem exibida
        val actionData = viewModel.finishAction()
        // Stored here and in showActionMessage, and acted on only when a dialog shown with this
        // activity as callback is dismissed.
        actionData.observe(this) { action -> finishAction = action }

        // Abre a tela de cadastro [CreateAccountActivity]
        val createAccountData = viewModel.createAccountResult()
        // The card number is read from the field when the result arrives, not when it was
        // submitted, so edits made meanwhile are what get sent.
        createAccountData.observe(this) { result ->
            if (result) {
                // Adiciona número do cartão ao modelo
                itemCheckCard.cardNumber = binding.edtCardNumberAccount.text.toString()

                dismissProgressDialog()
                val intent = Intent(this, CreateAccountActivity::class.java)
                intent.putExtra("itemCard", itemCheckCard)
                startActivity(intent)
                // Finished after starting the next screen, so going back from it does not return
                // here.
                finish()
            }
        }
        // Abre a tela de pré-cadastro [PreAccountActivity]
        val preAccountData = viewModel.preAccountResult()
        preAccountData.observe(this) { result ->
            if (result) {
                dismissProgressDialog()

                // Adiciona número do cartão ao modelo
                itemCheckCard.cardNumber = binding.edtCardNumberAccount.text.toString()

                val intent = Intent(this, PreAccountActivity::class.java)
                intent.putExtra("itemCard", itemCheckCard)
                startActivity(intent)
                finish()
            }
        }
    }

    /*---------------------------
     * Interface methods
     *---------------------------*/

    /**
     * Valida os campos obrigatórios (número do cartão e documento).
     *
     * @return `true` se todos os campos estiverem preenchidos e válidos, `false` caso contrário.
     */
    fun isValidFillInfo(): Boolean {
        // && short-circuits, so the document is validated, and its error shown, only once the card
        // number passes.
        return (
            FieldValidator.validateField(
                view = binding.edtCardNumberAccount,
                message =
                getString(R.string.cardnumber_account_error),
            ) &&
                FieldValidator.validateField(
                    view = binding.edtDocument,
                    message =
                    getString(R.string.document_attendance_error),
                )
        )
    }

    /**
     * Exibe uma mensagem de erro e lida com ações específicas com base na mensagem recebida.
     *
     * Este método executa as seguintes verificações e ações:
     * 1. Chama `dismissProgressDialog()`.
     * 2. Verifica se a mensagem corresponde a `SESSION_EXPIRATED`:
     *    - Exibe um alerta sem título com a mensagem.
     *    - Ao fechar o alerta, chama `onBackPressed()` para voltar ao Login.
     * 3. Para outras mensagens:
     *    - Exibe um alerta com o título de alerta e a mensagem, sem ação específica.
     *
     * @param message Mensagem de erro de retorno da API
     */
    override fun showError(message: String) {
        // Runs for every error, including session expiry, before any alert is shown.
        dismissProgressDialog()
        when (message) {
            // Exact string comparison, so any other text for the same condition falls into the
            // generic alert.
            ApiEvents.SessionEvent.SESSION_EXPIRATED.value ->
                showAlertDialog(
                    title = null,
                    message,
                    buttonText = null,
                ) {
                    // Leads to Login with the task cleared and the "logado" preference removed.
                    onBackPressed()
                }

            else ->
                showAlertDialog(
                    title =
                    getString(R.string.alert),
                    message,
                    buttonText = null,
                )
        }
    }

    /**
     * Registra a ação de fim de fluxo e exibe a mensagem.
     * @param finishAction Ação executada após o fechamento da mensagem
     * @param message Mensagem de retorno da API
     */
    fun showActionMessage(
        finishAction: WorkflowEnums.FinishAction?,
        message: String,
    ) {
        // Set before the dialog opens, so onDialogClosed sees the new value.
        this.finishAction = finishAction
        showMessage(message)
    }

    /**
     * A ação é então executada, após o modal de mensagem ter fechado.
     */
    override fun onDialogClosed() {
        // finishAction is not reset here, so it stays in effect for any later dismissal until
        // something replaces it.
        if (finishAction == WorkflowEnums.FinishAction.ACTION_FINISH) {
            finish()
        }
    }

    /**
     * Mostra uma mensagem ao usuário, sem título.
     *
     * @param message Mensagem de retorno da API
     */
    override fun showMessage(message: String?) {
        dismissProgressDialog()
        // dismissProgressDialog has already run even when there is nothing to show.
        if (message == null) return

        // Passing this makes dismissal call onDialogClosed, where finishAction is applied.
        showAlertDialog(title = null, message = message, buttonText = null, callback = this)
    }

    /**
     * Intercepta o botão VOLTAR para sair do fluxo de Primeiro Acesso e retornar à tela de Login.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        removePreference("logado")
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the whole back stack, leaving Login as the only activity.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK,
        )
        startActivity(intent)
        finish()
    }

    /* -------------------
    *  Activity methods
    * -------------------*/

    /**
     * ao criar a tela de check card.
     *
     * @param savedInstanceState savedInstanceState is recreated.
     * @return Não retorna nenhum valor
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inicializando o ViewBinding
        binding = ActivityCheckCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configura a toolbar
        setupToolbar()
        enableHomeButton()
        // set title for toolbar
        val toolbarTitle = binding.root.findViewById<TextView>(R.id.toolbar_title)!!
        toolbarTitle.text = resources.getString(R.string.first_access)

        // Listeners and observers both use binding, so they must come after inflation.
        setupListeners()
        observeViewModel()
    }

    /**
     * Método que lida com itens do menu de opções selecionados.
     *
     * @param item O item de menu selecionado.
     * @return o resultado de `super.onOptionsItemSelected(item)`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button only finishes this screen. It skips onBackPressed, so the
        // preference is kept and no Login screen is started.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns super's result even when home was handled here.
        return super.onOptionsItemSelected(item)
    }
}
