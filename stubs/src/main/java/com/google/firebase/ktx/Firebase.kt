// Plain stand-in for the Firebase entry object of firebase-common-ktx.
package com.google.firebase.ktx

object Firebase
