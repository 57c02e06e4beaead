package com.meltetra.bRendimento.commons

/**
 * Holds the attached view; the presenter reaches it through view, which is null once detached.
 */
open class BasePresenter<V : BaseCallback?> : Presenter<V> {

    var view: V? = null
        private set

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
