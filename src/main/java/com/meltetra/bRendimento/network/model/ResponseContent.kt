package com.meltetra.bRendimento.network.model

/**
 * The content of an answer of the password API; the tasks read none of it (an error answer's
 * messages are in ResponseModel.erros).
 */
class ResponseContent
