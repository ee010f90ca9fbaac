/*
 * Contract for sources that load a list from Firebase, given optional query parameters in a
 * Bundle.
 */
package com.caldevia.convoy.common.data.network.dataSource

import android.os.Bundle

interface BaseFirebaseDataSource<T> {
    suspend fun loadFromFirebase(params: Bundle?): List<out T>
}
