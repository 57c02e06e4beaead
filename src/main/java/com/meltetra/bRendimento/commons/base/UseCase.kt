package com.meltetra.bRendimento.commons.base

/**
 * Base class of a use case that runs with its request values and reports to its callback.
 *
 * @param <Q> the request type
 * @param <P> the response type
 */
abstract class UseCase<Q : UseCase.RequestValues?, P : UseCase.ResponseValue?> {
    private var requestValues: Q? = null
    private var useCaseCallback: UseCaseCallback<P>? = null
    /**
     * Returns this, so request values and callback can be chained before run().
     */
    fun setRequestValues(requestValues: Q): UseCase<Q, P> {
        this.requestValues = requestValues
        return this
    }

    fun getRequestValues(): Q? {
        return requestValues
    }

    
    fun getUseCaseCallback(): UseCaseCallback<P>? {
        return useCaseCallback
    }

    /**
     * The return type drops the type parameters, so call this last in a chain.
     */
    fun setUseCaseCallback(useCaseCallback: UseCaseCallback<P>?): UseCase<*, *> {
        this.useCaseCallback = useCaseCallback
        return this
    }


    /**
     * Passes whatever was stored, which is null if setRequestValues was never called.
     */
    fun run() {
        executeUseCase(requestValues)
    }

    protected abstract fun executeUseCase(requestValues: Q?)
    
    interface RequestValues

    /** Told of the use case's outcome. */
    interface UseCaseCallback<R>
    
    interface ResponseValue
}
