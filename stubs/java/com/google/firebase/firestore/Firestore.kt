// Stand-in for com.google.firebase:firebase-firestore's Kotlin extension: Firebase.firestore gives
// the process's in-memory FirebaseFirestore.
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
