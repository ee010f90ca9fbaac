// Stand-in for firebase-database-ktx: Firebase.database and the reified DataSnapshot.getValue<T>().
package com.google.firebase.database.ktx

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()

/** The value if it is a T (String, Boolean, Long, Double, Map, List), else null. */
inline fun <reified T> DataSnapshot.getValue(): T? = getValue() as? T
