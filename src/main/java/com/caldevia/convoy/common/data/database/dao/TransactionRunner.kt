/*
 * Contract for invoking a suspending block, implemented by TransactionRunnerDao.
 */
package com.caldevia.convoy.common.data.database.dao

interface TransactionRunner {
    suspend operator fun invoke(tx: suspend () -> Unit)
}
