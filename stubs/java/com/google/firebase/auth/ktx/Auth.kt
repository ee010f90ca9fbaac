// Stand-in for com.google.firebase:firebase-auth-ktx: Firebase.auth gives the process's in-memory
// FirebaseAuth.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
