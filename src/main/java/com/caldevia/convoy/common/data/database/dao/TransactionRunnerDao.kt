/*
 * Runs a caller's suspending block inside a Room transaction, so its DAO calls commit or roll back
 * together.
 */
package com.caldevia.convoy.common.data.database.dao

import androidx.room.Dao
import androidx.room.Transaction

@Dao
abstract class TransactionRunnerDao : TransactionRunner {

    @Transaction
    override suspend operator fun invoke(tx: suspend () -> Unit) {
        // Delegates to a second @Transaction method, which joins the same transaction.
        runInTransaction(tx)
    }

    @Transaction
    protected open suspend fun runInTransaction(tx: suspend () -> Unit) {
        tx()
    }
}
