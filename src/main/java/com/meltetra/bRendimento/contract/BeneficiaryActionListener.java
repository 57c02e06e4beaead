package com.meltetra.bRendimento.contract;

import java.io.Serializable;

/** Told when the action icon of a list row (edit or remove) is tapped, with the row's item. */
public interface BeneficiaryActionListener {
    void onItemAction(int position, Serializable item);
}
