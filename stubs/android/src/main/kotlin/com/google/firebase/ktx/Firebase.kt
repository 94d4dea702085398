// Stand-in for Firebase's ktx entry object (Firebase can't be reached here): receiver of Firebase.crashlytics.
package com.google.firebase.ktx

object Firebase
