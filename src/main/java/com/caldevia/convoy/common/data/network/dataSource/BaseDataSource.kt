/*
 * Contract for sources that fetch a list using an API token and an optional Bundle of parameters,
 * then persist it.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle

interface BaseDataSource<T> {
    suspend fun loadFromNetwork(apiToken: String, params: Bundle?): List<out T>

    suspend fun saveToDisk(list: List<T>)
}
