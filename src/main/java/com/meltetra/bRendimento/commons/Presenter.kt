package com.meltetra.bRendimento.commons

/**
 * Contract between a presenter and the single view it represents; V may be nullable.
 */
interface Presenter<V : BaseCallback?> {

    /**
     * Binds presenter with a view
     * @param view View which is represented by this presenter
     */
    fun attachView(view: V)

    /**
     * Drops the reference to the view
     */
    fun detachView()
}
