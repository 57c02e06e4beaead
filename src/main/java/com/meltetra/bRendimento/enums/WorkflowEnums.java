/*
 * Groups enum constants that screens pass to name a workflow step or an action, such as
 * DocumentAction for charge card requests and PhoneAction for phone recharge requests.
 */
package com.meltetra.bRendimento.enums;

public class WorkflowEnums {
    public enum PasswordRecoveryAction { CHECK_EMAIL_PHONE, SEND_PASSWORD_BY, CHANGE_PASSWORD }
    public enum FinishAction { ACTION_FINISH }
    public enum ProcessStep { STEP_ONE, STEP_TWO, STEP_THREE }
    public enum TaxOperation { CALCULATE_TAX, TRANSFER_OPERATION }
    public enum FlowStep { STEP_ONE, STEP_TWO }
    public enum PaymentAction { CHECK_PAYMENT, PAY }
    public enum DocumentAction { CALCULATE_TAX, GET_REGISTER, CHECK_PAYMENT, SEND_EMAIL }
    /**
     * FavoriteRemoveTask keeps these constants' ordinals, so STEP_ONE gives 0.
     */
    public enum PhoneFlowStep { STEP_ONE, STEP_TWO, STEP_THREE }
    public enum PhoneAction { LOAD_INFORMATIONS, LOAD_VALUES, REMOVE_PHONE, CHARGE_PHONE }
    public enum BeneficiaryAction { LIST_BENEFICIARIES, ADD_BENEFICIARY, EXCLUDE_BENEFICIARY, EDIT_BENEFICIARY, VALID_BENEFICIARY }
}
